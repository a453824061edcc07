/*
 * Lists the health-history categories and opens a detail screen for the one tapped. initView
 * registers with EventBus and sets up an empty adapter. initData loads the list through the
 * presenter, and showHealthHistoryList puts it into the adapter. Whenever a
 * HealthHistoricalSaveBean is posted, onEvent reloads the list, so edits saved on another screen
 * appear here. The EventBus registration made in initView lasts until onDestroy.
 */
package com.renneza.healthmanagement.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.adapter.HealthHistoricalAdapter;
import com.renneza.healthmanagement.bean.HealthHistoricalBean;
import com.renneza.healthmanagement.bean.HealthHistoricalSaveBean;
import com.renneza.healthmanagement.contract.HealthHistoryContract;
import com.renneza.healthmanagement.presenter.HealthHistoryPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthHistoricalActivity extends BaseMVPActivity<HealthHistoryPresenter> implements View.OnClickListener, HealthHistoryContract.View {

    private RelativeLayout rl_back;
    private TextView tv_title;
    private RecyclerView recyclerView;
    private HealthHistoricalAdapter healthHistoricalAdapter;


    /**
     * Runs on the main thread, so the reload and the adapter update that follows happen on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HealthHistoricalSaveBean event) {
        presenter.getHealthHistoryList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_historical;
    }

    @Override
    public void initView() {

        // Registered here and unregistered in onDestroy. Registering twice on the same instance
        // would make EventBus throw.
        EventBus.getDefault().register(this);
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("健康史");
        initRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getHealthHistoryList();
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        // Starts with no data; rows arrive through showHealthHistoryList.
        healthHistoricalAdapter = new HealthHistoricalAdapter(R.layout.item_health_historical, null);
        recyclerView.setAdapter(healthHistoricalAdapter);
        healthHistoricalAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Passes the row's value as the detail screen title and its key to identify the
                // category.
                ARouter.getInstance().build("/healthmanagement/HealthHistoricalDetailActivity/")
                        .withString("title", healthHistoricalAdapter.getItem(position).getValue())
                        .withString("key", healthHistoricalAdapter.getItem(position).getKey())
                        .navigation();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected HealthHistoryPresenter createPresenter() {
        return new HealthHistoryPresenter();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();

        }
    }

    @Override
    public void showHealthHistoryList(HealthHistoricalBean healthHistoricalBean) {
        // A null bean leaves the current rows in place. A null or empty list clears them, so a
        // category removed on the server disappears.
        if (healthHistoricalBean != null) {
            if (healthHistoricalBean.getDictList() != null && healthHistoricalBean.getDictList().size() > 0) {
                healthHistoricalAdapter.setList(healthHistoricalBean.getDictList());
                healthHistoricalAdapter.notifyDataSetChanged();
            } else {
                healthHistoricalAdapter.getData().clear();
                healthHistoricalAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
