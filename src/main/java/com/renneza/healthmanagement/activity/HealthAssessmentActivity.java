/*
 * Serves as the entry screen for the health assessment: a right-hand link opens the assessment
 * history, and the start button routes by ARouter path to the answer screen. It registers with the
 * default EventBus in initView and unregisters in onDestroy. While it is registered, a
 * HealthAssessmentResultBean posted on the bus closes it on the main thread.
 */
package com.renneza.healthmanagement.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renneza.baselib.base.BaseActivity;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.bean.HealthAssessmentResultBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthAssessmentActivity extends BaseActivity {
    private RelativeLayout rlBack;
    private TextView tvStart;
    private TextView tv_right;
    private TextView tv_title;
    private RelativeLayout rl_tv_right;

    /**
     * 接收到分发到事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HealthAssessmentResultBean bean) {
        // Closes this screen whenever a result event arrives. The bean's contents are not read.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_assessment;
    }

    @Override
    public void initView() {
        // Pairs with the unregister call in onDestroy. EventBus throws if the same subscriber
        // registers twice, so initView must run only once per instance.
        EventBus.getDefault().register(this);
        tv_title = findViewById(R.id.tv_title);
        rl_tv_right = findViewById(R.id.rl_tv_right);
        rl_tv_right.setVisibility(View.VISIBLE);
        tv_right = findViewById(R.id.tv_right);
        tvStart = findViewById(R.id.tvStart);
        rlBack = findViewById(R.id.rl_back);

        tv_title.setText("健康评估");
        tv_right.setText("评估记录");
        initListener();
    }

    private void initListener() {
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, HealthAssessmentHistoryActivity.class));
            }
        });
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates by a route path string, so the answer activity must be registered
                // under exactly this path.
                ARouter.getInstance().build("/healthmanagement/HealthAssessmentAnswerActivity").navigation();
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
