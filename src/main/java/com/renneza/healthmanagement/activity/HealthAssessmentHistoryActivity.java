/*
 * Shows the assessment history as a paged list with pull-to-refresh and automatic load-more. page
 * and limit are the request parameters sent to the presenter. showHistoryList replaces the rows
 * for page 1 or appends them otherwise, then decides whether more pages remain. onLoadMore
 * advances page only while the page count computed from the last response allows it. Tapping a row
 * opens the result screen with that record's id, device type and readings.
 */
package com.renneza.healthmanagement.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.adapter.HealthAssessmentHistoryAdapter;
import com.renneza.healthmanagement.bean.HealthHistoryBean;
import com.renneza.healthmanagement.contract.HealthAssessmentHistoryContract;
import com.renneza.healthmanagement.presenter.HealthAssessmentHistoryPresenter;

public class HealthAssessmentHistoryActivity extends BaseMVPActivity<HealthAssessmentHistoryPresenter>
        implements View.OnClickListener, HealthAssessmentHistoryContract.View,
        OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    /**
     * One-based page number, reset to 1 by refresh; showHistoryList uses it to choose between
     * replacing and appending rows.
     */
    private int page = 1;
    /**
     * Rows per request, and also the divisor onLoadMore uses to count pages.
     */
    private int limit = 10;

    private RelativeLayout rl_back;
    private TextView tv_title;
    private SwipeRefreshLayout refresh;
    private RecyclerView recyclerView;
    private HealthAssessmentHistoryAdapter adapter;
    /**
     * Last response, kept so onLoadMore can read its total.
     */
    private HealthHistoryBean result;

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_assessment_history;
    }

    @Override
    public void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("评估记录");
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);

        initRecyclerView();

    }


    private void initRecyclerView() {
        refresh = findViewById(R.id.refresh);
        refresh.setOnRefreshListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new HealthAssessmentHistoryAdapter(R.layout.item_health_assessment_history, null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> quickAdapter, @NonNull View view, int position) {
                // Sends the record's device type as "type", together with its temperature, blood
                // oxygen and blood pressure readings.
                Intent intent = new Intent(mContext, HealthAssessmentResultActivity.class);
                intent.putExtra("id", adapter.getItem(position).getId());
                intent.putExtra("type", adapter.getItem(position).getDeviceType());
                intent.putExtra("temp", adapter.getItem(position).getTemperature());
                intent.putExtra("oxy", adapter.getItem(position).getBloodOxygen());
                intent.putExtra("blood", adapter.getItem(position).getBloodPressure());
                startActivity(intent);
            }
        });
        // Load-more fires on scrolling to the end, even when the first page does not fill the
        // screen.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getHistoryList(page, limit);
    }

    @Override
    protected HealthAssessmentHistoryPresenter createPresenter() {
        return new HealthAssessmentHistoryPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public void showHistoryList(HealthHistoryBean data) {
        result = data;
        if (result != null) {
            if (result.getRecords() != null && result.getRecords().size() > 0) {
                // Page 1, including after a refresh, replaces the rows, while later pages append.
                if (page == 1) {
                    adapter.setList(result.getRecords());
                } else {
                    adapter.addData(result.getRecords());
                }
            } else {
                // An empty first page clears the list and shows the empty view; an empty later
                // page changes nothing.
                if (page == 1) {
                    adapter.getData().clear();
                    setEmptyView();
                }
            }
        }

        // A missing response, or page reaching getPages(), ends load-more; otherwise it is
        // re-enabled for the next page.
        if (result == null || page >= result.getPages()) {
            adapter.getLoadMoreModule().loadMoreComplete();
            adapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // Stops the refresh spinner after both refresh and load-more responses.
        refresh.setRefreshing(false);
        adapter.notifyDataSetChanged();
    }

    private void setEmptyView() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_base, null);
        ImageView ivEmpty = emptyView.findViewById(com.renneza.baselib.R.id.iv_empty);
        TextView tvEmpty = emptyView.findViewById(com.renneza.baselib.R.id.tv_empty);
        ivEmpty.setImageResource(com.renneza.baselib.R.mipmap.empty_invoice);
        tvEmpty.setText("暂无历史记录");
        // Sized to fill the whole list area.
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
        ));
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onLoadMore() {
        if (result != null) {
            // The page count is the ceiling of total over limit. For a total of 25 and a limit of
            // 10 that is 2 full pages plus a remainder of 5, so 3 pages, and no request is made
            // once page + 1 would exceed 3. With no response yet, nothing is requested.
            int i = result.getTotal() % limit;
            int total = result.getTotal() / limit;
            if ((page + 1) <= (i != 0 ? (total + 1) : total)) {
                page++;
                presenter.getHistoryList(page, limit);
            }
        }

    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 so showHistoryList replaces the rows instead of appending them.
        page = 1;
        presenter.getHistoryList(page, limit);
    }


}
