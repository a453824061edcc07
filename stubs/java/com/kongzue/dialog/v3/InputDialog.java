// Stand-in for Kongzue DialogV3 (com.kongzue.dialog): a message dialog with one text field.
package com.kongzue.dialog.v3;

import android.text.InputFilter;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.InputInfo;

/**
 * Builds its panel from plain views in code, with fixed ids, instead of the per-style layouts
 * Kongzue DialogV3 inflates; of InputInfo it applies only the input type and a positive
 * MAX_LENGTH.
 */
public class InputDialog extends BaseDialog {

    private String title;
    private String message;
    private String hintText;
    private String inputText;
    private String okText = "确定";
    private String cancelText;
    private OnInputDialogButtonClickListener okListener;
    private InputInfo inputInfo;

    private InputDialog(AppCompatActivity activity) {
        super(activity);
    }

    public static InputDialog build(AppCompatActivity activity) {
        return new InputDialog(activity);
    }

    public InputDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public InputDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public InputDialog setHintText(String hintText) {
        this.hintText = hintText;
        return this;
    }

    public InputDialog setInputText(String inputText) {
        this.inputText = inputText;
        return this;
    }

    public InputDialog setOkButton(String text, OnInputDialogButtonClickListener listener) {
        this.okText = text;
        this.okListener = listener;
        return this;
    }

    public InputDialog setCancelButton(String text) {
        this.cancelText = text;
        return this;
    }

    public InputDialog setInputInfo(InputInfo inputInfo) {
        this.inputInfo = inputInfo;
        return this;
    }

    public InputDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public InputDialog show() {
        LinearLayout panel = messagePanel(title, message);
        EditText input = new EditText(activity);
        input.setId(android.R.id.edit);
        input.setSingleLine(true);
        input.setHint(hintText);
        input.setText(inputText);
        if (inputInfo != null) {
            input.setInputType(inputInfo.getInputType());
            if (inputInfo.getMAX_LENGTH() > 0) {
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputInfo.getMAX_LENGTH())});
            }
        }
        panel.addView(input);
        LinearLayout row = buttonRow(panel);
        if (cancelText != null) {
            addButton(row, android.R.id.button2, cancelText, v -> doDismiss());
        }
        addButton(row, android.R.id.button1, okText, v -> {
            if (okListener == null || !okListener.onClick(this, v, input.getText().toString())) {
                doDismiss();
            }
        });
        showDialog(panel);
        return this;
    }
}
