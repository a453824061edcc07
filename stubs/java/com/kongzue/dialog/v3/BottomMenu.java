// Stand-in for Kongzue DialogV3 (com.kongzue.dialog): a menu sheet at the foot of the screen.
package com.kongzue.dialog.v3;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;

/**
 * Lists the given texts; tapping one passes its text and index to the listener and closes the
 * sheet. A custom view, set after show, is placed above the list.
 */
public class BottomMenu extends BaseDialog {

    /** Binds a custom view added to the sheet. */
    public interface OnBindView {
        void onBind(BottomMenu dialog, View v);
    }

    private TextView titleView;
    private FrameLayout customContainer;
    private View cancelButton;

    private BottomMenu(AppCompatActivity activity) {
        super(activity);
        this.align = ALIGN.BOTTOM;
    }

    public static BottomMenu show(AppCompatActivity activity, String[] items, OnMenuItemClickListener listener) {
        BottomMenu menu = new BottomMenu(activity);
        LinearLayout panel = menu.newPanel();
        menu.titleView = menu.addText(panel, "", 14, false);
        menu.titleView.setGravity(Gravity.CENTER);
        menu.titleView.setVisibility(View.GONE);
        menu.customContainer = new FrameLayout(activity);
        panel.addView(menu.customContainer);
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            TextView item = menu.addText(panel, items[i], 16, false);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, menu.dp(12), 0, menu.dp(12));
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(items[index], index);
                }
                menu.doDismiss();
            });
        }
        menu.cancelButton = menu.addButton(panel, android.R.id.button2, "取消", v -> menu.doDismiss());
        menu.showDialog(panel);
        return menu;
    }

    public BottomMenu setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public BottomMenu setCustomView(int layoutId, OnBindView onBindView) {
        View view = LayoutInflater.from(activity).inflate(layoutId, customContainer, false);
        customContainer.addView(view);
        if (onBindView != null) {
            onBindView.onBind(this, view);
        }
        return this;
    }

    public BottomMenu setShowCancelButton(boolean show) {
        cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }
}
