// Stand-in for the zxing scanner (com.yzq.zxinglibrary): there is no camera here, so the user
// types the text the QR code holds and confirms; it comes back under "codedContent".
package com.yzq.zxinglibrary.android;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class CaptureActivity extends AppCompatActivity {

    /** Extra that carries the scanned text back to the caller. */
    private static final String CODED_CONTENT = "codedContent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar);
        super.onCreate(savedInstanceState);
        setTitle("扫一扫");
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView prompt = new TextView(this);
        prompt.setText("输入二维码内容");
        root.addView(prompt);

        EditText code = new EditText(this);
        code.setId(android.R.id.edit);
        code.setSingleLine(true);
        root.addView(code, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button confirm = new Button(this);
        confirm.setId(android.R.id.button1);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            String text = code.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                code.setError("请输入二维码内容");
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT, text));
            finish();
        });
        root.addView(confirm);
        setContentView(root);
    }
}
