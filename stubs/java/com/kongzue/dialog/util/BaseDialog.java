// Stand-in for Kongzue DialogV3 (com.kongzue.dialog): the base of its dialogs, each shown in a
// real android.app.Dialog over the given activity.
package com.kongzue.dialog.util;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDismissListener;

public abstract class BaseDialog {

    /** Where the dialog sits on the screen. */
    public enum ALIGN {
        DEFAULT, BOTTOM
    }

    protected final AppCompatActivity activity;
    protected Dialog dialog;
    protected boolean cancelable = true;
    protected ALIGN align = ALIGN.DEFAULT;
    protected OnDismissListener onDismissListener;

    protected BaseDialog(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the content in a new dialog window; the layout params of the content are kept.
     */
    protected void showDialog(View content) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (content.getLayoutParams() != null) {
            dialog.setContentView(content, content.getLayoutParams());
        } else {
            dialog.setContentView(content);
        }
        dialog.setCancelable(cancelable);
        dialog.setOnDismissListener(d -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        if (align == ALIGN.BOTTOM) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Closes the dialog if it is showing.
     */
    public void doDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // ---- small builders for the dialogs that draw their own panel ----

    protected int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }

    private boolean dark() {
        return DialogSettings.theme == DialogSettings.THEME.DARK;
    }

    /** A vertical rounded panel in the colours of DialogSettings.theme. */
    protected LinearLayout newPanel() {
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(dp(16), dp(16), dp(16), dp(8));
        panel.setMinimumWidth(dp(280));
        GradientDrawable background = new GradientDrawable();
        background.setColor(dark() ? 0xFF2B2B2B : Color.WHITE);
        background.setCornerRadius(dp(10));
        panel.setBackground(background);
        return panel;
    }

    /** Adds a line of text; centred in the iOS style. */
    protected TextView addText(LinearLayout panel, CharSequence text, int sp, boolean bold) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(dark() ? 0xFFEEEEEE : 0xFF333333);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (DialogSettings.style == DialogSettings.STYLE.STYLE_IOS) {
            view.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        view.setPadding(0, dp(6), 0, dp(6));
        panel.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** A panel with an optional bold title and an optional message. */
    protected LinearLayout messagePanel(String title, String message) {
        LinearLayout panel = newPanel();
        if (title != null) {
            addText(panel, title, 18, true).setId(android.R.id.title);
        }
        if (message != null) {
            addText(panel, message, 15, false).setId(android.R.id.message);
        }
        return panel;
    }

    /** A row of buttons at the foot of the panel. */
    protected LinearLayout buttonRow(LinearLayout panel) {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.END);
        panel.addView(row, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    /** A flat text button; its id lets a driver find it by name. */
    protected Button addButton(LinearLayout row, int id, String text, View.OnClickListener listener) {
        Button button = new Button(activity);
        button.setId(id);
        button.setText(text);
        button.setAllCaps(false);
        button.setTextColor(0xFF3D7BF7);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(listener);
        row.addView(button);
        return button;
    }
}
