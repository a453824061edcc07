/*
 * Shows the user's past diagnosis records in a vertical list loaded by the presenter. initData
 * requests the list, and showDiagnosisList fills the adapter, or shows an empty layout when the
 * list is null or empty; showError shows that same empty layout. Tapping a record opens its detail
 * screen with its diagId, and tapping its constraintLayout child opens the doctor page with its
 * doctorId.
 */
package com.renneza.healthmanagement.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.utils.NoFastClickUtils;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.adapter.HistoricalCasesAdapter;
import com.renneza.healthmanagement.bean.HistoricalCasesBean;
import com.renneza.healthmanagement.contract.HistoricalCasesContract;
import com.renneza.healthmanagement.manager.CenterLinearLayoutManager;
import com.renneza.healthmanagement.presenter.HistoricalCasesPresenter;

import java.util.List;

public class HistoricalCasesActivity extends BaseMVPActivity<HistoricalCasesPresenter> implements View.OnClickListener, HistoricalCasesContract.View {
    private RelativeLayout rl_back;
    private TextView tv_title;
    private RecyclerView recyclerView;
    private HistoricalCasesAdapter historicalCasesAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_historical_cases;
    }

    @Override
    public void initView() {
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("历史病例");

        initRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getDiagnosisList();
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new CenterLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        historicalCasesAdapter = new HistoricalCasesAdapter(R.layout.item_history_case_new, null);
        recyclerView.setAdapter(historicalCasesAdapter);
        //跳转医生主页
        historicalCasesAdapter.addChildClickViewIds(R.id.constraintLayout);
        historicalCasesAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String doctorId = historicalCasesAdapter.getItem(position).getDoctorId();
                // Passes the doctor id under the "content" extra; unlike the item tap, this
                // navigation has no fast-click guard.
                ARouter.getInstance().build("/baselib/DoctorMainActivity").withString("content", doctorId).navigation();
            }
        });
        //item 点击
        historicalCasesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Returns early when NoFastClickUtils reports a rapid repeat tap, so a double tap
                // does not open the detail screen twice.
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }
                String diagId = historicalCasesAdapter.getItem(position).getDiagId();
                // The record is identified to the detail screen by the "id" extra.
                ARouter.getInstance().build("/healthmanagement/HistoricalCasesDetailActivity/").withString("id", diagId).navigation();
            }
        });
    }

    @Override
    protected HistoricalCasesPresenter createPresenter() {
        return new HistoricalCasesPresenter();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    //展示病历列表
    @Override
    public void showDiagnosisList(List<HistoricalCasesBean> list) {
        // Only a non-empty list replaces the adapter data; null and empty both fall to the empty
        // layout.
        if (list != null && list.size() > 0) {
            historicalCasesAdapter.setList(list);
            historicalCasesAdapter.notifyDataSetChanged();
        } else {
            setEmptyView();
        }
    }

    @Override
    public void showError() {
        // A failed request shows the same empty layout as having no records.
        setEmptyView();
    }

    private void setEmptyView() {
        // Inflated with a null parent, so its layout params are not applied and must be set on the
        // next line.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.empty_historical_cases, null);
        //空布局铺满列表
        inflate.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        historicalCasesAdapter.setEmptyView(inflate);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }
}
