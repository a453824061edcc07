/*
 * Shows diet suggestions for one meal type, picked by four tabs, with a button that re-requests
 * the list. Each request is built from the page, limit and type fields and sent through the
 * presenter, which answers through showDietaryList. The title bar fades from transparent with
 * white content to a white bar with dark content as the page scrolls. EventBus events carrying a
 * DietaryBean update the star value of the matching item in the list. The activity registers with
 * EventBus in initView and unregisters in onDestroy.
 */
package com.renneza.healthmanagement.activity;

import android.graphics.Color;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.bean.DietaryBean;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.adapter.DietaryAdviceAdapter;
import com.renneza.healthmanagement.bean.DietaryListBean;
import com.renneza.healthmanagement.body.DietaryBody;
import com.renneza.healthmanagement.contract.DietaryAdviceContract;
import com.renneza.healthmanagement.presenter.DietaryAdvicePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DietaryAdviceActivity extends BaseMVPActivity<DietaryAdvicePresenter> implements View.OnClickListener, DietaryAdviceContract.View {
    private RelativeLayout relaTitle;
    private ImageView ivBack;
    private TextView tvChange;
    private RecyclerView recyclerView;
    private DietaryAdviceAdapter dietaryAdviceAdapter;
    private NestedScrollView scrollView;
    private TextView tvTitle;
    /**
     * Every request in this class uses page 1 and three items. The type is the meal tab, numbered
     * 1 to 4.
     */
    private int page = 1, limit = 3, type = 1;
    private String mTitle;

    /**
     * Runs on the main thread. It looks for the item with the same id and copies the new star
     * value into it. On a match the method returns straight after the update. A null id makes
     * equals throw, and the catch prints the error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DietaryBean event) {
        try {
            List<DietaryBean> list = dietaryAdviceAdapter.getData();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(event.getId())) {
                    list.get(i).setStar(event.getStar());
                    return;
                }
            }
            dietaryAdviceAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dietary_advice;
    }

    @Override
    public void initView() {
        // Registration must come before any event can arrive, and onDestroy undoes it.
        EventBus.getDefault().register(this);
        relaTitle = findViewById(R.id.relaTitle);
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).fitsSystemWindows(false)
                .titleBar(relaTitle).init();
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        tvChange = findViewById(R.id.tvChange);
        tvChange.setOnClickListener(this);
        XTabLayout tabLayout = findViewById(R.id.tabLayout);
        // The first tab starts selected. The listener is attached only after the tabs are added,
        // so that initial selection sends no request; initData makes the first load with type 1.
        tabLayout.addTab(tabLayout.newTab().setText("早餐"), true);
        tabLayout.addTab(tabLayout.newTab().setText("午餐"), false);
        tabLayout.addTab(tabLayout.newTab().setText("晚餐"), false);
        tabLayout.addTab(tabLayout.newTab().setText("加餐"), false);
        tabLayout.setTabMode(XTabLayout.MODE_FIXED);
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                page = 1;
                // Tab positions 0 to 3 map to types 1 to 4. Switching tabs reloads from page 1.
                type = tab.getPosition() + 1;
                DietaryBody body = new DietaryBody(page, limit, type);
                presenter.getDietaryList(body);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        initRecyclerView();
        initScrollView();
    }

    private void initScrollView() {
        scrollView = findViewById(R.id.scrollView);
        tvTitle = findViewById(R.id.tvTitle);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                float alphaY = 100;// 滑动距离
                // Fade ratio over the first 100 pixels, capped at 1. For example, scrollY 40 gives
                // 0.4 and an alphaRatio of 102, and any scrollY of 100 or more gives 255.
                float ratio = (float) scrollY * 1.0f / alphaY;
                int alphaRatio = (int) ((ratio > 1f ? 1f : ratio) * 255 / 1);
                // Dark status bar text past 100 pixels and light text otherwise. The bar is set up
                // again on every scroll event.
                if (scrollY > 100) {
                    //滑动到banner下面设置普通模式
                    ImmersionBar.with(DietaryAdviceActivity.this).transparentStatusBar().statusBarDarkFont(true).fitsSystemWindows(false)
                            .titleBar(relaTitle).init();
                } else {
                    ImmersionBar.with(DietaryAdviceActivity.this).transparentStatusBar().statusBarDarkFont(false).fitsSystemWindows(false)
                            .titleBar(relaTitle).init();
                }
                if (scrollY > 100) {
                    // Past 100 pixels the bar fades to opaque over the next 100. For example,
                    // scrollY 150 gives 0.5, so a is 127: half-white background, dark back icon
                    // and half-opaque dark grey title. From 200 on, a stays at 255.
                    float ratio1 = (float) (scrollY - 100) * 1.0f / alphaY;
                    int a = (int) ((ratio1 > 1f ? 1f : ratio1) * 255 / 1);
                    relaTitle.setBackgroundColor(Color.argb(a, 255, 255, 255));
                    ivBack.setImageResource(R.mipmap.back);
                    ivBack.setAlpha(a);
                    tvTitle.setTextColor(Color.argb(a, 51, 51, 51));
                } else if (scrollY < 100) {
                    relaTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    ivBack.setImageResource(R.mipmap.left_white);
                    ivBack.setAlpha(255 - alphaRatio);
                    tvTitle.setTextColor(Color.argb(255 - alphaRatio, 255, 255, 255));
                }

            }
        });

    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        dietaryAdviceAdapter = new DietaryAdviceAdapter(R.layout.item_dietary, null);
        recyclerView.setAdapter(dietaryAdviceAdapter);
        dietaryAdviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the detail screen by route and passes the tapped item as the Parcelable
                // extra "bean".
                ARouter.getInstance().build("/healthmanagement/DietaryAdviceDetailActivity/")
                        .withParcelable("bean", (Parcelable) dietaryAdviceAdapter.getItem(position))
                        .navigation();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // First load, for the breakfast tab (type 1).
        DietaryBody body = new DietaryBody(page, limit, type);
        presenter.getDietaryList(body);
    }

    @Override
    protected DietaryAdvicePresenter createPresenter() {
        return new DietaryAdvicePresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        } else if (v.getId() == R.id.tvChange) {
            // Repeats the request for the current tab, starting again from page 1.
            page = 1;
            DietaryBody body = new DietaryBody(page, limit, type);
            presenter.getDietaryList(body);
        }
    }

    @Override
    public void showDietaryList(DietaryListBean bean) {
        // The button is shown again on every result; only an empty first page hides it.
        tvChange.setVisibility(View.VISIBLE);
        if (bean != null) {
            // A null bean changes no data but still triggers a refresh. A non-empty record list
            // replaces the adapter's data outright.
            if (bean.getRecords() == null || bean.getRecords().size() <= 0) {
                if (page == 1) {
                    tvChange.setVisibility(View.GONE);
                    // On an empty first page the old items are removed and the empty layout takes
                    // their place.
                    dietaryAdviceAdapter.getData().clear();
                    setEmptyView();
                }
            } else {
                dietaryAdviceAdapter.setList(bean.getRecords());
            }
        }
        dietaryAdviceAdapter.notifyDataSetChanged();
    }

    private void setEmptyView() {
        // The empty layout is inflated without a parent and given match-parent size, so it fills
        // the list area.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_dietary_advice, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        dietaryAdviceAdapter.setEmptyView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
