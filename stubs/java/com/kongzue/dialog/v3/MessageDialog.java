// Stand-in for Kongzue DialogV3 (com.kongzue.dialog): a title, a message and OK/cancel buttons.
package com.kongzue.dialog.v3;

import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

/**
 * Draws the title, message and buttons from plain views in code instead of the per-style layouts
 * Kongzue DialogV3 inflates; the cancel button takes no listener and only closes the dialog.
 */
public class MessageDialog extends BaseDialog {

    private String title;
    private String message;
    private String okText = "确定";
    private String cancelText;
    private OnDialogButtonClickListener okListener;

    private MessageDialog(AppCompatActivity activity) {
        super(activity);
    }

    public static MessageDialog build(AppCompatActivity activity) {
        return new MessageDialog(activity);
    }

    /**
     * Shows the dialog at once; an OK listener may still be set on the result.
     */
    public static MessageDialog show(AppCompatActivity activity, String title, String message,
                                     String okText, String cancelText) {
        MessageDialog dialog = build(activity).setTitle(title).setMessage(message).setCancelButton(cancelText);
        dialog.okText = okText;
        return dialog.show();
    }

    public MessageDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public MessageDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public MessageDialog setOkButton(OnDialogButtonClickListener listener) {
        this.okListener = listener;
        return this;
    }

    public MessageDialog setOkButton(String text, OnDialogButtonClickListener listener) {
        this.okText = text;
        return setOkButton(listener);
    }

    public MessageDialog setCancelButton(String text) {
        this.cancelText = text;
        return this;
    }

    public MessageDialog show() {
        LinearLayout panel = messagePanel(title, message);
        LinearLayout row = buttonRow(panel);
        if (cancelText != null) {
            addButton(row, android.R.id.button2, cancelText, v -> doDismiss());
        }
        addButton(row, android.R.id.button1, okText, v -> {
            // The listener is read at click time, so one set after show() still counts.
            if (okListener == null || !okListener.onClick(this, v)) {
                doDismiss();
            }
        });
        showDialog(panel);
        return this;
    }
}
