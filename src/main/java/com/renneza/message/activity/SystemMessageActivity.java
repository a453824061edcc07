/*
 * Shows the system messages with pull-to-refresh, load-more, selection and deletion, and marks
 * them all read when the screen opens. Requests go through the presenter and return in
 * getSysMsgData, where isRefresh decides whether the list is replaced or appended; every record
 * shown is also kept in lists. In delete mode a tap toggles a row's flag and keeps delList in
 * step. The bottom bar sends either the selected ids or every collected id straight to the
 * presenter, with no confirmation step. delMsgData then updates the rows locally, using isAllDel
 * to choose between clearing everything and removing only the matched rows.
 */
package com.renneza.message.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.bean.UnReadMessageCountBeanEvent;
import com.renneza.message.R;
import com.renneza.message.adapter.SysMessageAdapter;
import com.renneza.message.bean.SysMessageBean;
import com.renneza.message.body.SystemMessageBody;
import com.renneza.message.contract.SystemMessageContract;
import com.renneza.message.presenter.SystemMessagePersenter;
import com.lihang.ShadowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SystemMessageActivity extends BaseMVPActivity<SystemMessagePersenter> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, SystemMessageContract.View, OnLoadMoreListener {
    private RelativeLayout rl_back;
    private TextView tv_title;
    private RelativeLayout rl_tv_right;
    private TextView tv_right;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private SysMessageAdapter sysMessageAdapter;
    /**
     * Records gathered from loaded pages; delete-all sends every id collected here.
     */
    private List<SysMessageBean.RecordsBean> lists = new ArrayList<>();
    private LinearLayout linearBottom;
    private ShadowLayout shadowBottom;
    private TextView tvAllClear;
    private TextView tvDelete;
    /**
     * Records currently selected for deletion, in selection order; emptied after each deletion.
     */
    private List<SysMessageBean.RecordsBean> delList = new ArrayList<>();
    /**
     * Set by the bottom buttons just before sending, so delMsgData knows whether every row or only
     * delList's rows were deleted.
     */
    private boolean isAllDel = false;

    /**
     * True for the first load and after pull-to-refresh; load-more sets it to false, so responses
     * are appended until the next refresh.
     */
    private boolean isRefresh = true;
    /**
     * Page of the latest request, compared with the response's page count to close load-more.
     */
    private int CurrentPage = 1;
    /**
     * Requests ask for twice this size, 20 records; the value itself is the threshold below which
     * a refreshed first page ends load-more.
     */
    private int PageLimit = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    public void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("系统消息");
        rl_tv_right = (RelativeLayout) findViewById(R.id.rl_tv_right);
        rl_tv_right.setVisibility(View.VISIBLE);
        rl_tv_right.setOnClickListener(this);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setTextColor(getResources().getColor(R.color.blue_4A71EB));
        tv_right.setText("编辑");
        initRecyclerView();

        linearBottom = findViewById(R.id.linearBottom);
        shadowBottom = findViewById(R.id.shadowBottom);
        tvAllClear = findViewById(R.id.tvAllClear);
        tvAllClear.setOnClickListener(this);
        tvDelete = findViewById(R.id.tvDelete);
        tvDelete.setOnClickListener(this);

    }

    private void initRecyclerView() {
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        sysMessageAdapter = new SysMessageAdapter(R.layout.item_sys_message, null);
        recyclerView.setAdapter(sysMessageAdapter);
        sysMessageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In delete mode each tap flips the row's flag and adds or removes the same bean
                // in delList, so the list stays matched to the flags.
                if (sysMessageAdapter.isShowDelete()) {

                    SysMessageBean.RecordsBean bean = sysMessageAdapter.getItem(position);
                    if (bean.isSelected() == true) {
                        bean.setSelected(false);
                        delList.remove(bean);
                    } else {
                        bean.setSelected(true);
                        delList.add(bean);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // The activity is its own load-more listener; onLoadMore asks for the next page.
        sysMessageAdapter.getLoadMoreModule().setOnLoadMoreListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        // First request: page 1 with 20 records; isRefresh is still true from its initial value,
        // so the response replaces the list.
        SystemMessageBody systemMessageBody = new SystemMessageBody(1, PageLimit * 2);
        presenter.getSysMsgData(systemMessageBody);
        //消息已读
        presenter.allReaded();
    }

    @Override
    protected SystemMessagePersenter createPresenter() {
        return new SystemMessagePersenter();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.rl_tv_right) {
            // Toggles delete mode; the bottom bar is visible only while it is on.
            if (sysMessageAdapter.isShowDelete()) {
                sysMessageAdapter.setShowDelete(false);
                sysMessageAdapter.notifyDataSetChanged();
                tv_right.setText("删除");
                shadowBottom.setVisibility(View.GONE);
            } else {
                sysMessageAdapter.setShowDelete(true);
                sysMessageAdapter.notifyDataSetChanged();
                tv_right.setText("完成");
                shadowBottom.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.tvAllClear) {
            // Delete-all posts the unread-count event, marks the action as delete-all and adds
            // every collected record to delList before building the id string; the ids are sent at
            // once, without a dialog.
            EventBus.getDefault().post(new UnReadMessageCountBeanEvent());
            isAllDel = true;
            delList.addAll(lists);
            String types = "";

            // Joins the ids with commas and splits them back: ids 4, 5 and 8 become "4,5,8" and
            // then {"4", "5", "8"}. An empty result only shows a toast.
            for (int i = 0; i < delList.size(); i++) {
                if (i == 0) {
                    types = types + delList.get(i).getNoticeId();
                } else {
                    types = types + "," + delList.get(i).getNoticeId();
                }
            }
            if (TextUtils.isEmpty(types)) {
                ToastUtils.show("暂无消息");
            } else {
                String[] arr = types.split(",");
                presenter.delMsgData(arr);
            }

        } else if (v.getId() == R.id.tvDelete) {
            // Delete-selected sends only delList; with nothing selected it shows a toast and sends
            // nothing.
            isAllDel = false;
            if (delList.size() > 0) {
                String types = "";
                for (int i = 0; i < delList.size(); i++) {
                    if (i == 0) {
                        types = types + delList.get(i).getNoticeId();
                    } else {
                        types = types + "," + delList.get(i).getNoticeId();
                    }
                }
                if (TextUtils.isEmpty(types)) {
                    ToastUtils.show("暂无消息");
                } else {
                    String[] arr = types.split(",");
                    presenter.delMsgData(arr);
                }

            } else {
                ToastUtils.show("请选择要删除的消息");
            }
        }
    }

    @Override
    public void onRefresh() {
        // Reset so the response replaces lists and the adapter, and paging starts over at 1.
        isRefresh = true;
        CurrentPage = 1;
        SystemMessageBody systemMessageBody = new SystemMessageBody(1, PageLimit * 2);
        presenter.getSysMsgData(systemMessageBody);
    }

    private void setEmptyView() {
        View empty = LayoutInflater.from(mContext).inflate(R.layout.empty_base, null);
        ImageView iv_empty = empty.findViewById(R.id.iv_empty);
        TextView tv_empty = empty.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.mipmap.empty_message);
        tv_empty.setText("暂无收到消息");
        empty.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        sysMessageAdapter.setEmptyView(empty);
    }

    @Override
    public void getSysMsgData(SysMessageBean bean) {
        // The spinner stops for every response, including a null one, which then changes nothing
        // else.
        swipeRefresh.setRefreshing(false);
        if (bean == null) {
            return;
        }
        if (isRefresh) {
            // A refresh clears lists and the selection flags of incoming records, so earlier
            // selections do not carry over.
            lists.clear();
            if (bean.getRecords().size() > 0) {
                for (int i = 0; i < bean.getRecords().size(); i++) {
                    bean.getRecords().get(i).setSelected(false);
                }
                lists.addAll(bean.getRecords());

                sysMessageAdapter.setList(bean.getRecords());
                // A first page shorter than PageLimit already ends load-more here.
                if (bean.getRecords().size() < PageLimit) {
                    sysMessageAdapter.getLoadMoreModule().loadMoreEnd();
                    sysMessageAdapter.getLoadMoreModule().loadMoreEnd(false);
                }
            } else {
                sysMessageAdapter.setList(bean.getRecords());
                setEmptyView();
            }

        } else {
            // Load-more pages are appended to both lists and the adapter.
            lists.addAll(bean.getRecords());
            sysMessageAdapter.addData(bean.getRecords());
        }

        // With getPages() returning 3, the response to page 3 ends load-more, and passing false
        // leaves the end footer showing; the response to page 2 completes the load and keeps
        // load-more on.
        if (CurrentPage >= bean.getPages()) {
            sysMessageAdapter.getLoadMoreModule().loadMoreComplete();
            sysMessageAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            sysMessageAdapter.getLoadMoreModule().setEnableLoadMore(true);
            sysMessageAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void delMsgData(String bean) {
        ToastUtils.show("删除成功");
        // Delete-all clears every row and shows the placeholder; otherwise each row whose notice
        // id matches a delList entry is removed in place.
        if (isAllDel) {
            sysMessageAdapter.getData().clear();
            sysMessageAdapter.notifyDataSetChanged();
            setEmptyView();
        } else {
            // For rows with ids 1, 2 and 3 and delList holding 2, the row at index 1 is removed,
            // the index steps back, and the next pass checks id 3 at index 1.
            for (int i = 0; i < sysMessageAdapter.getData().size(); i++) {
                for (int j = 0; j < delList.size(); j++) {
                    if (sysMessageAdapter.getData().get(i).getNoticeId() == delList.get(j).getNoticeId()) {
                        sysMessageAdapter.getData().remove(i);
                        // re-check the item that moved into this index
                        i--;
                        break;
                    }
                }
            }
            sysMessageAdapter.notifyDataSetChanged();
        }
        // Deleted records leave the collected list, so a later delete-all does not send them again.
        lists.removeAll(delList);
        // The next selection starts empty.
        delList.clear();


    }

    @Override
    public void allReaded(String bean) {
        //刷新消息提示红点
        EventBus.getDefault().post(new UnReadMessageCountBeanEvent());
    }

    /**
     * Left empty; the swipe spinner is stopped in getSysMsgData.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        CurrentPage = CurrentPage + 1;
        SystemMessageBody systemMessageBody = new SystemMessageBody(CurrentPage, PageLimit * 2);
        presenter.getSysMsgData(systemMessageBody);
    }
}
