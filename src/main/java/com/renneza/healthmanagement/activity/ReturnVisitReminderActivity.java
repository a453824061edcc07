/*
 * Lists the user's return-visit reminders and sends the user to the edit screen to create or edit
 * one. Each onResume and each pull-to-refresh asks the presenter for a page using page and limit.
 * showReturnVisitList then replaces the adapter's rows when page is 1 and appends them otherwise.
 * Deletion takes two steps: the confirm button records deletePos and calls the presenter, and
 * showDeleteReturnVisit later removes that row. An empty view is installed when the first page has
 * no rows, when the response is null, or when the last row is deleted.
 */
package com.renneza.healthmanagement.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.utils.NoFastClickUtils;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.adapter.ReturnVisitReminderAdapter;
import com.renneza.healthmanagement.bean.ReturnVisitBean;
import com.renneza.healthmanagement.bean.ReturnVisitListBean;
import com.renneza.healthmanagement.body.PageBody;
import com.renneza.healthmanagement.contract.ReturnVisitReminderContract;
import com.renneza.healthmanagement.presenter.ReturnVisitReminderPresenter;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

public class ReturnVisitReminderActivity extends BaseMVPActivity<ReturnVisitReminderPresenter> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, ReturnVisitReminderContract.View {

    private RelativeLayout rl_back;
    private TextView tv_title;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ReturnVisitReminderAdapter adapter;
    /**
     * Page index sent with each list request; a value of 1 makes the response replace the list
     * instead of being appended to it.
     */
    private int page = 1;
    private int limit = 10;
    private TextView tvAddReturnVisit;
    /**
     * Index of the row waiting for the delete response; -1 means no row is recorded.
     */
    private int deletePos = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_return_visit_reminder;
    }

    @Override
    public void initView() {
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("复诊提醒");
        tvAddReturnVisit = findViewById(R.id.tvAddReturnVisit);
        tvAddReturnVisit.setOnClickListener(this);
        initRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Reloads every time the screen comes back, so changes saved in the edit screen show up after
     * it finishes. Uses the current page value.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PageBody body = new PageBody(page, limit);
        presenter.getReturnVisitList( body);
    }


    private void initRecyclerView() {
        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        recyclerView = findViewById(R.id.recyclerView);
        // Starts with no data; rows arrive through showReturnVisitList.
        adapter = new ReturnVisitReminderAdapter(R.layout.item_return_visit_reminder, null);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Taps that NoFastClickUtils reports as fast are ignored. Passing the row's bean
                // opens the editor in edit mode.
                if (!NoFastClickUtils.isFastClick()) {
                    ARouter.getInstance().build("/healthmanagement/ReturnAddVisitReminderActivity/")
                            .withParcelable("bean", ReturnVisitReminderActivity.this.adapter.getItem(position))
                            .navigation();
                }
            }
        });

        // Child-click views registered by the adapter open the delete confirmation for that row.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NoFastClickUtils.isFastClick()) {
                    showDeleteDialog(position);
                }
            }
        });

    }

    private void showDeleteDialog(int position) {
        CustomDialog.build(this, R.layout.base_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                TextView tvContent = (TextView) v.findViewById(R.id.tvContent);
                TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                TextView tvSure = (TextView) v.findViewById(R.id.tvSure);
                tvTitle.setText("删除复诊提醒");
                tvContent.setText("您确定要删除该条复诊提醒吗？");
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                        // Stored before the request so the success callback knows which row to
                        // drop; position is the index captured when the dialog was built.
                        deletePos = position;
                        presenter.deleteReturnVisit(((ReturnVisitBean) adapter.getItem(position)).getId());
                    }
                });
            }
        }).setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();
    }


    @Override
    protected ReturnVisitReminderPresenter createPresenter() {
        return new ReturnVisitReminderPresenter();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        } else if (view.getId() == R.id.tvAddReturnVisit) {
            ARouter.getInstance().build("/healthmanagement/ReturnAddVisitReminderActivity/").navigation();
        }
    }

    @Override
    public void onRefresh() {
        // Always requests the first page, so the response replaces the whole list.
        page = 1;
        PageBody body = new PageBody(1, limit);
        presenter.getReturnVisitList( body);
    }

    private void setEmptyView() {
        // Inflated on each call, so every call puts in a fresh empty view.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_return_visit, null);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showReturnVisitList(@org.jetbrains.annotations.Nullable ReturnVisitListBean data) {
        // Stops the refresh spinner for both manual refreshes and onResume loads.
        swipeRefreshLayout.setRefreshing(false);
        if (data != null) {
            if (data.getRecords() != null && data.getRecords().size() > 0) {
                if (page == 1) {
                    adapter.setList(data.getRecords());
                } else {
                    adapter.addData(data.getRecords());
                }
                adapter.notifyDataSetChanged();
            } else {
                // An empty later page keeps the rows already shown; only an empty first page
                // clears the list.
                if (page == 1) {
                    adapter.setList(null);
                    setEmptyView();
                }
            }
        } else {
            // A null response clears the list whatever the page is.
            adapter.setList(null);
            setEmptyView();
        }
    }

    @Override
    public void showDeleteReturnVisit(Object data) {
        // Removes the row from the adapter's backing list and then redraws. For example, with 10
        // rows and deletePos 3, row 3 is removed and 9 remain.
        if (deletePos != -1) {
            adapter.getData().remove(deletePos);
            adapter.notifyDataSetChanged();
        }
        // Runs even when no row was recorded, so the empty view appears once the last row is gone.
        if (adapter.getData().size() == 0) {
            setEmptyView();
        }
    }


}
