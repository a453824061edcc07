// Stand-in for Kongzue DialogV3 (com.kongzue.dialog): a dialog showing the caller's own layout.
package com.kongzue.dialog.v3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;

public class CustomDialog extends BaseDialog {

    /** Binds the inflated layout: finds its views and sets their listeners. */
    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    private final int layoutId;
    private final OnBindView onBindView;

    private CustomDialog(AppCompatActivity activity, int layoutId, OnBindView onBindView) {
        super(activity);
        this.layoutId = layoutId;
        this.onBindView = onBindView;
    }

    public static CustomDialog build(AppCompatActivity activity, int layoutId, OnBindView onBindView) {
        return new CustomDialog(activity, layoutId, onBindView);
    }

    public CustomDialog setAlign(ALIGN align) {
        this.align = align;
        return this;
    }

    public CustomDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public CustomDialog setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    /**
     * Inflates the layout, hands it to OnBindView and shows it.
     */
    public CustomDialog show() {
        View view = LayoutInflater.from(activity).inflate(layoutId, new FrameLayout(activity), false);
        if (onBindView != null) {
            onBindView.onBind(this, view);
        }
        showDialog(view);
        return this;
    }
}
