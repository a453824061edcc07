// Stand-in for Kongzue DialogV3 (com.kongzue.dialog): a progress spinner with a message.
package com.kongzue.dialog.v3;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

/**
 * One wait dialog at a time: show replaces the one showing, dismiss closes it.
 */
public class WaitDialog extends BaseDialog {

    private static WaitDialog current;

    private WaitDialog(AppCompatActivity activity) {
        super(activity);
        this.cancelable = false;
    }

    public static WaitDialog show(AppCompatActivity activity, String message) {
        dismiss();
        WaitDialog waitDialog = new WaitDialog(activity);
        LinearLayout panel = waitDialog.newPanel();
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        panel.setMinimumWidth(waitDialog.dp(160));
        panel.addView(new ProgressBar(activity));
        waitDialog.addText(panel, message, 14, false).setGravity(Gravity.CENTER);
        waitDialog.showDialog(panel);
        current = waitDialog;
        return waitDialog;
    }

    public static void dismiss() {
        if (current != null) {
            current.doDismiss();
            current = null;
        }
    }
}
