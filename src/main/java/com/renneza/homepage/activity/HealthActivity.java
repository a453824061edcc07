/*
 * Presents a list of health categories and opens a detail screen for the one tapped. Each time the
 * screen resumes, the presenter is asked for the list. Its reply arrives in showHealthList, which
 * fills the adapter and then overlays today's step count read from the device when step counting
 * is supported. Step counts can also arrive at any time as MotionBean events on the main thread,
 * and these update the same adapter. The EventBus subscription opens in initView and closes in
 * onDestroy, so events are handled only between those two calls.
 */
package com.renneza.homepage.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.bean.MotionBean;
import com.renneza.baselib.utils.NoFastClickUtils;
import com.renneza.homepage.R;
import com.renneza.homepage.adapter.HealthAdapter;
import com.renneza.homepage.bean.HomePageHealthBean;
import com.renneza.homepage.contract.HealthContract;
import com.renneza.homepage.motion.StepUtil;
import com.renneza.homepage.presenter.HealthPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the MVP view for HealthPresenter and as a click listener. The base class supplies
 * the layout id, the presenter instance and the mContext used for step reading.
 */
public class HealthActivity extends BaseMVPActivity<HealthPresenter> implements View.OnClickListener, HealthContract.View {

    private RelativeLayout rl_back;
    private TextView tv_title;
    private RecyclerView recyclerView;
    /**
     * Created in initRecyclerView and shared by list loading, step events and item clicks. It
     * stays null until initView has run, which is why the event handler checks it.
     */
    private HealthAdapter healthAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_health;
    }

    @Override
    public void initView() {
        // Registering here pairs with the unregister in onDestroy. EventBus throws if the same
        // subscriber is registered twice without unregistering in between.
        EventBus.getDefault().register(this);
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("健康数据");

        initRecyclerView();


    }

    /**
     * Runs on the main thread so the adapter can be touched directly. The null checks cover a null
     * event and an event delivered before the adapter exists. Any exception is only printed, so a
     * bad event never ends the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MotionBean motionBean) {
        try {
            if (motionBean != null && healthAdapter != null) {
                healthAdapter.setSteps(motionBean.getSteps());
                healthAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means that coming back from the detail screen reloads the
        // list and re-reads the step count.
        presenter.getHealthList();
    }

    @Override
    protected void initData() {
        super.initData();

    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        // Starts with no data; rows appear only once showHealthList supplies the list.
        healthAdapter = new HealthAdapter(R.layout.item_health, null);
        recyclerView.setAdapter(healthAdapter);
        healthAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Taps that NoFastClickUtils judges too quick are dropped before any routing, so a
                // rapid double tap does not open the detail screen twice.
                if (NoFastClickUtils.isFastClick()) return;
                // Each known key maps to a fixed title and a type index from 0 to 8, and the key
                // itself is passed on as typeValue. For example, a row keyed "blood_pressure"
                // opens the detail screen with title 血压, type 4 and typeValue "blood_pressure". A
                // key not listed opens nothing, and a null key would throw a NullPointerException
                // from the string switch.
                switch (((HomePageHealthBean) adapter.getItem(position)).getKey()) {
                    case "exercise"://运动
                        ARouter.getInstance().build("/homepage/HealthDetailActivity/")
                                .withString("title", "运动")
                                .withInt("type", 0)
                                .withString("typeValue", ((HomePageHealthBean) adapter.getItem(position)).getKey())
                                .navigation();
                        break;
                    case "weight"://体重
                        ARouter.getInstance().build("/homepage/HealthDetailActivity/")
                                .withString("title", "体重")
                                .withInt("type", 1)
                                .withString("typeValue", ((HomePageHealthBean) adapter.getItem(position)).getKey())
                                .navigation();
                        break;
                    case "sleep"://睡眠
                        ARouter.getInstance().build("/homepage/HealthDetailActivity/")
                                .withString("title", "睡眠")
                                .withInt("type", 2)
                                .withString("typeValue", ((HomePageHealthBean) adapter.getItem(position)).getKey())
                                .navigation();
                        break;
                    case "heart_rate"://心率
                        ARouter.getInstance().build("/homepage/HealthDetailActivity/")
                                .withString("title", "心率")
                                .withInt("type", 3)
                                .withString("typeValue", ((HomePageHealthBean) adapter.getItem(position)).getKey())
                                .navigation();
                        break;
                    case "blood_pressure"://血压
                        ARouter.getInstance().build("/homepage/HealthDetailActivity/")
                                .withString("title", "血压")
                                .withInt("type", 4)
                                .withString("typeValue", ((HomePageHealthBean) adapter.getItem(position)).getKey())
                                .navigation();
                        break;
                    case "blood_sugar"://血糖
                        ARouter.getInstance().build("/homepage/HealthDetailActivity/")
                                .withString("title", "血糖")
                                .withInt("type", 5)
                                .withString("typeValue", ((HomePageHealthBean) adapter.getItem(position)).getKey())
                                .navigation();
                        break;
                    case "blood_oxygen"://血氧饱和度
                        ARouter.getInstance().build("/homepage/HealthDetailActivity/")
                                .withString("title", "血氧饱和度")
                                .withInt("type", 6)
                                .withString("typeValue", ((HomePageHealthBean) adapter.getItem(position)).getKey())
                                .navigation();
                        break;
                    case "uric_acid"://尿酸
                        ARouter.getInstance().build("/homepage/HealthDetailActivity/")
                                .withString("title", "尿酸")
                                .withInt("type", 7)
                                .withString("typeValue", ((HomePageHealthBean) adapter.getItem(position)).getKey())
                                .navigation();
                        break;
                    case "cholesterol"://总胆固醇
                        ARouter.getInstance().build("/homepage/HealthDetailActivity/")
                                .withString("title", "总胆固醇")
                                .withInt("type", 8)
                                .withString("typeValue", ((HomePageHealthBean) adapter.getItem(position)).getKey())
                                .navigation();
                        break;

                }
            }
        });
    }

    @Override
    protected HealthPresenter createPresenter() {
        return new HealthPresenter();
    }

    @Override
    public void onClick(View view) {
        // The back button closes the screen. The other branches route by view id to the same
        // detail path with the same title and type pairs used for list rows, but they send no
        // typeValue extra, and the oxygen branch uses the shorter title 血氧.
        if (view.getId() == R.id.rl_back) {
            finish();
        } else if (view.getId() == R.id.linearMotion) {
            //运动
            ARouter.getInstance().build("/homepage/HealthDetailActivity/")
                    .withString("title", "运动")
                    .withInt("type", 0)
                    .navigation();
        } else if (view.getId() == R.id.linearWeight) {
            //体重
            ARouter.getInstance().build("/homepage/HealthDetailActivity/")
                    .withString("title", "体重")
                    .withInt("type", 1)
                    .navigation();
        } else if (view.getId() == R.id.linearSleep) {
            //睡眠
            ARouter.getInstance().build("/homepage/HealthDetailActivity/")
                    .withString("title", "睡眠")
                    .withInt("type", 2)
                    .navigation();
        } else if (view.getId() == R.id.linearRate) {
            //心率
            ARouter.getInstance().build("/homepage/HealthDetailActivity/")
                    .withString("title", "心率")
                    .withInt("type", 3)
                    .navigation();
        } else if (view.getId() == R.id.linearBlood) {
            //血压
            ARouter.getInstance().build("/homepage/HealthDetailActivity/")
                    .withString("title", "血压")
                    .withInt("type", 4)
                    .navigation();
        } else if (view.getId() == R.id.linearSugar) {
            //血糖
            ARouter.getInstance().build("/homepage/HealthDetailActivity/")
                    .withString("title", "血糖")
                    .withInt("type", 5)
                    .navigation();
        } else if (view.getId() == R.id.linearOxygen) {
            //血氧
            ARouter.getInstance().build("/homepage/HealthDetailActivity/")
                    .withString("title", "血氧")
                    .withInt("type", 6)
                    .navigation();
        } else if (view.getId() == R.id.linearUricAcid) {
            //尿酸
            ARouter.getInstance().build("/homepage/HealthDetailActivity/")
                    .withString("title", "尿酸")
                    .withInt("type", 7)
                    .navigation();
        } else if (view.getId() == R.id.linearCholesterol) {
            //总胆固醇
            ARouter.getInstance().build("/homepage/HealthDetailActivity/")
                    .withString("title", "总胆固醇")
                    .withInt("type", 8)
                    .navigation();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showHealthList(List<HomePageHealthBean> listData) {
        // The new list replaces any earlier one. It is shown at once so rows appear even when the
        // step count cannot be read below.
        healthAdapter.setList(listData);
        healthAdapter.notifyDataSetChanged();

        //运动
        if (!StepUtil.isSupportStep(mContext)) {
            // On a device without step counting, this toast is shown each time the list arrives,
            // and the adapter keeps whatever step value it already held.
            ToastUtils.show("手机暂不支持计步功能");
            return;
        }
        // Reads today's total through StepUtil with the base class context. It is applied after
        // the list so the new rows show it, and later MotionBean events overwrite it.
        int exerciseNum = StepUtil.getTodayStep(mContext);

        // setSteps changes only the step value, not the list, so a second refresh is needed after
        // the first one above.
        healthAdapter.setSteps(exerciseNum);
        healthAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops further MotionBean events from reaching this finished screen and its
        // adapter.
        EventBus.getDefault().unregister(this);
    }
}
