/*
 * Shows the paged list of reminder messages, lets the user select and delete them, and marks them
 * all read when the screen opens. The first load, pull-to-refresh, load-more and a finished
 * deletion all ask the presenter for a page. The presenter answers through getRemindMsgData, which
 * replaces or appends the adapter's rows depending on the shared page field. The right title
 * button toggles the adapter's delete mode, where taps flip each row's selected flag. The bottom
 * bar turns either the flagged rows or every loaded row into an id array, which is sent only after
 * the dialog is confirmed, and a completed delete reloads from page one.
 */
package com.renneza.message.activity;

import android.text.TextUtils;
import android.util.Log;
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
import com.renneza.baselib.utils.DataUtils;
import com.renneza.message.R;
import com.renneza.message.adapter.ReminderMessageAdapter;
import com.renneza.message.bean.RefreshMsgBeanEvent;
import com.renneza.message.bean.ReminderMessageBean;
import com.renneza.message.bean.ReminderMessageBeanNew;
import com.renneza.message.body.ReminderMessageBody;
import com.renneza.message.contract.ReminderMessageContract;
import com.renneza.message.presenter.ReminderMessagePersenter;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.lihang.ShadowLayout;

import org.greenrobot.eventbus.EventBus;

public class ReminderMessageActivity extends BaseMVPActivity<ReminderMessagePersenter> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, ReminderMessageContract.View {

    private RelativeLayout rl_back;
    private TextView tv_title;
    private RelativeLayout rl_tv_right;
    private TextView tv_right;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private ReminderMessageAdapter reminderMessageAdapter;
    private LinearLayout linearBottom;
    private ShadowLayout shadowBottom;
    private TextView tvAllClear;
    private TextView tvDelete;
    /**
     * Page number of the last request; getRemindMsgData reads it to choose between replacing and
     * appending, so it must be set before each request is sent.
     */
    private int page = 1;
    /**
     * Rows per page, used both in requests and in the page-count arithmetic.
     */
    private int limit = 20;
    /**
     * Last non-null response; its total drives the load-more checks, and load-more does nothing
     * until the first response has arrived.
     */
    private ReminderMessageBeanNew result;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reminder_message;
    }

    @Override
    public void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("提醒消息");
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

    /**
     * Wires pull-to-refresh, row selection and automatic load-more; the adapter starts with no
     * data and is filled by getRemindMsgData.
     */
    private void initRecyclerView() {
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        reminderMessageAdapter = new ReminderMessageAdapter(null);
        recyclerView.setAdapter(reminderMessageAdapter);
        reminderMessageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps only matter in delete mode, where they flip the row's own selected flag;
                // the delete button later reads these flags, so no separate selection list is
                // kept.
                if (reminderMessageAdapter.isShowDelete()) {
                    ReminderMessageBean bean = reminderMessageAdapter.getItem(position);
                    if (bean.isSelected() == true) {
                        bean.setSelected(false);
                    } else {
                        bean.setSelected(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        reminderMessageAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (result == null) {
                    return;
                }

                // Page count is the total divided by limit, rounded up: a total of 45 with limit
                // 20 gives 45 % 20 = 5, so 45 / 20 + 1 = 3 pages, while a total of 40 gives
                // exactly 2.
                int count = 0;//总页数
                int mod = result.getTotal() % limit;
                if (mod == 0) {
                    count = result.getTotal() / limit;
                } else {
                    count = result.getTotal() / limit + 1;
                }

                // From page 2 of 3 the next page, 3, is still in range, so page becomes 3 before
                // the request; from page 3 the method returns without asking the presenter.
                if (page + 1 > count) {
                    return;
                } else {
                    page++;
                    ReminderMessageBody reminderMessageBody = new ReminderMessageBody(page, limit);

                    presenter.getRemindMsgData(reminderMessageBody);
                }
            }
        });
        // Load-more fires as the end of the list is reached, even when the first page does not
        // fill the screen.
        reminderMessageAdapter.getLoadMoreModule().setAutoLoadMore(true);
        reminderMessageAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
    }

    @Override
    protected void initData() {
        super.initData();
        // page is still 1 here, so the first response replaces the list.
        ReminderMessageBody reminderMessageBody = new ReminderMessageBody(page, limit);
        presenter.getRemindMsgData(reminderMessageBody);
        //消息已读
        presenter.allReaded();
    }

    @Override
    protected ReminderMessagePersenter createPresenter() {
        return new ReminderMessagePersenter();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.rl_tv_right) {
            // Toggles delete mode: the adapter redraws to show or hide the selection controls, the
            // right label switches, and the bottom delete bar appears only while delete mode is
            // on.
            if (reminderMessageAdapter.isShowDelete()) {
                reminderMessageAdapter.setShowDelete(false);
                reminderMessageAdapter.notifyDataSetChanged();
                tv_right.setText("编辑");
                shadowBottom.setVisibility(View.GONE);
            } else {
                reminderMessageAdapter.setShowDelete(true);
                reminderMessageAdapter.notifyDataSetChanged();
                tv_right.setText("完成");
                shadowBottom.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.tvAllClear) {
            // This event is posted as soon as the button is tapped, ahead of the confirmation
            // dialog.
            EventBus.getDefault().post(new RefreshMsgBeanEvent());
            // Joins the notice id of every loaded row with commas and then splits the string back
            // into an array; ids 7 and 9 give "7,9" and then {"7", "9"}. Rows on pages not yet
            // loaded are not included.
            String types = "";
            for (int i = 0; i < reminderMessageAdapter.getData().size(); i++) {
                if (TextUtils.isEmpty(types)) {
                    types = types + reminderMessageAdapter.getData().get(i).getNoticeId();
                } else {
                    types = types + "," + reminderMessageAdapter.getData().get(i).getNoticeId();
                }
            }
            // With no loaded rows no dialog is shown.
            if (!TextUtils.isEmpty(types)) {
                String[] arr = types.split(",");
                showDeleteDialog(0, arr);
            }

        } else if (v.getId() == R.id.tvDelete) {
            // Same join as delete-all, but only for rows whose selected flag is set; an empty
            // result means nothing was selected, and a toast asks for a selection instead of
            // opening the dialog.
            String types = "";
            for (int i = 0; i < reminderMessageAdapter.getData().size(); i++) {
                if (reminderMessageAdapter.getData().get(i).isSelected()) {
                    if (TextUtils.isEmpty(types)) {
                        types = types + reminderMessageAdapter.getData().get(i).getNoticeId();
                    } else {
                        types = types + "," + reminderMessageAdapter.getData().get(i).getNoticeId();
                    }
                }
            }
            if (TextUtils.isEmpty(types)) {
                ToastUtils.show("请选择要删除的消息");
            } else {
                String[] arr = types.split(",");
                Log.i("based", types);
                showDeleteDialog(1, arr);
            }
        }
    }

    /**
     * type 0 means all loaded rows and any other value means the selected rows; it only changes
     * the message text, while arr is what gets deleted. The dialog cannot be cancelled by back or
     * outside taps, so it closes only through its two buttons.
     */
    private void showDeleteDialog(int type, String[] arr) {
        CustomDialog.build(this, R.layout.base_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                TextView tvContent = (TextView) v.findViewById(R.id.tvContent);
                TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                TextView tvSure = (TextView) v.findViewById(R.id.tvSure);

                tvTitle.setText("删除提醒消息");
                if (type == 0) {
                    tvContent.setText("是否确认删除全部提醒消息？\n删除后无法找回，请谨慎操作！");
                } else {
                    tvContent.setText("是否确认删除已选择的提醒消息？\n删除后无法找回，请谨慎操作！");
                }


                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });

                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The deletion is requested only on confirm; the list is reloaded later in
                        // delRemindData, when the presenter reports back.
                        presenter.delRemindData(arr);
                        dialog.doDismiss();
                    }
                });
            }
        }).setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCancelable(false).show();

    }


    @Override
    public void onRefresh() {
        // Resets paging so the response replaces the list instead of being appended to it.
        page = 1;
        ReminderMessageBody reminderMessageBody = new ReminderMessageBody(1, limit);
        presenter.getRemindMsgData(reminderMessageBody);

    }

    /**
     * Builds a full-size placeholder and hands it to the adapter, which shows it while it has no
     * rows.
     */
    private void setEmptyView() {
        View empty = LayoutInflater.from(mContext).inflate(R.layout.empty_base, null);
        ImageView iv_empty = empty.findViewById(R.id.iv_empty);
        TextView tv_empty = empty.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.mipmap.empty_message);
        tv_empty.setText("暂无收到消息");
        empty.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        reminderMessageAdapter.setEmptyView(empty);
    }

    @Override
    public void getRemindMsgData(ReminderMessageBeanNew bean) {
        if (bean != null) {
            result = bean;
            if (bean.getRecords() != null && bean.getRecords().size() > 0) {

                // The first page replaces the adapter's data; a later page is appended.
                if (page == 1) {
                    reminderMessageAdapter.setList(DataUtils.deepCopy(bean.getRecords()));
                } else {
                    reminderMessageAdapter.addData(DataUtils.deepCopy(bean.getRecords()));
                }
                reminderMessageAdapter.notifyDataSetChanged();
            } else {
                reminderMessageAdapter.getData().clear();
                reminderMessageAdapter.notifyDataSetChanged();
                setEmptyView();
            }
        }

        // Any reload leaves delete mode, so selection controls are hidden after a refresh, a page
        // load or a deletion.
        if (reminderMessageAdapter.isShowDelete()) {
            reminderMessageAdapter.setShowDelete(false);
            reminderMessageAdapter.notifyDataSetChanged();
            tv_right.setText("删除");
            shadowBottom.setVisibility(View.GONE);
        }

        // For the check below with total 45 and limit 20, page 2 gives 40 < 45 and load-more stays
        // open; page 3 gives 60, not below 45, so load-more ends.
        swipeRefresh.setRefreshing(false);
        // Load-more stays open while more records remain; otherwise it is ended and
        // loadMoreEnd(true) also hides the end footer.
        if (result != null && page * limit < result.getTotal()) {
            reminderMessageAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            reminderMessageAdapter.getLoadMoreModule().loadMoreEnd(true);
        }
    }

    @Override
    public void delRemindData(Object bean) {
        page = 1;
        ReminderMessageBody reminderMessageBody = new ReminderMessageBody(1, limit);
        presenter.getRemindMsgData(reminderMessageBody);
    }

    @Override
    public void allReaded(String bean) {
        //刷新消息提示红点
        EventBus.getDefault().post(new UnReadMessageCountBeanEvent());
    }

    /**
     * Loading indicators are left empty; the swipe spinner is stopped in getRemindMsgData instead.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
