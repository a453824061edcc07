/*
 * Adds one lazily built banner to the activity's content frame and removes it again; show and
 * dismiss may be called repeatedly, since both first check whether the banner has a parent.
 */
package com.renneza.baselib.widght;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renneza.baselib.utils.DensityUtils;

/**
 * A red bar across the top of the activity's content that says the network is gone.
 */
public class NoNetworkTip {

    private final Activity activity;
    private TextView tipView;

    public NoNetworkTip(Activity activity) {
        this.activity = activity;
    }

    public boolean isShowing() {
        // Having any parent counts as showing; visibility is not consulted.
        return tipView != null && tipView.getParent() != null;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        // Built once and reused, so a show after dismiss attaches the same view again.
        if (tipView == null) {
            tipView = new TextView(activity);
            tipView.setText("网络不可用，请检查网络设置");
            tipView.setTextColor(Color.WHITE);
            tipView.setBackgroundColor(Color.parseColor("#EA4545"));
            tipView.setGravity(Gravity.CENTER);
            int padding = DensityUtils.dp2px(activity, 10);
            tipView.setPadding(padding, padding, padding, padding);
        }
        // Added last with Gravity.TOP, the banner sits over the top of the existing content
        // instead of shifting it.
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(tipView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) tipView.getParent()).removeView(tipView);
        }
    }
}
