// Stand-in for update_app (com.vector.update_app): checks the update URL through the app's
// HttpManager and offers a newer version in a real Dialog; it has no network of its own.
package com.vector.update_app;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;

public class UpdateAppManager {

    private final Activity activity;
    private final HttpManager httpManager;
    private final String updateUrl;
    private final int themeColor;
    private final int topPic;
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        this.activity = builder.activity;
        this.httpManager = builder.httpManager;
        this.updateUrl = builder.updateUrl;
        this.themeColor = builder.themeColor;
        this.topPic = builder.topPic;
    }

    /**
     * GETs the update URL, lets the callback parse the answer, and calls hasNewApp when it says
     * "Yes"; otherwise noNewApp.
     */
    public void checkNewApp(final UpdateCallback callback) {
        httpManager.asyncGet(updateUrl, new HashMap<>(), new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                UpdateAppBean bean = callback.parseJson(result);
                if (bean != null && "Yes".equals(bean.getUpdate())) {
                    updateApp = bean;
                    callback.hasNewApp(bean, UpdateAppManager.this);
                } else {
                    callback.noNewApp("没有新版本");
                }
            }

            @Override
            public void onError(String error) {
                callback.noNewApp(error);
            }
        });
    }

    /**
     * Shows the new version and its log; the update button downloads the package through the
     * HttpManager into the app's cache. A forced update cannot be put off.
     */
    public void showDialogFragment() {
        if (updateApp == null || activity.isFinishing()) {
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = Math.round(16 * density);
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(10 * density);
        panel.setBackground(background);
        if (topPic != 0) {
            ImageView top = new ImageView(activity);
            top.setImageResource(topPic);
            top.setAdjustViewBounds(true);
            panel.addView(top);
        }
        TextView title = new TextView(activity);
        title.setText("是否升级到" + updateApp.getNewVersion() + "版本？");
        title.setTextSize(18);
        title.setTextColor(0xFF333333);
        panel.addView(title);
        TextView log = new TextView(activity);
        String size = TextUtils.isEmpty(updateApp.getTargetSize()) ? "" : "新版本大小：" + updateApp.getTargetSize() + "\n\n";
        log.setText(size + (updateApp.getUpdateLog() == null ? "" : updateApp.getUpdateLog()));
        log.setTextColor(0xFF666666);
        log.setPadding(0, pad / 2, 0, pad);
        panel.addView(log);

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Button update = new Button(activity);
        update.setId(android.R.id.button1);
        update.setText("立即升级");
        update.setTextColor(Color.WHITE);
        update.setBackgroundColor(themeColor);
        update.setOnClickListener(v -> download(dialog, update));
        panel.addView(update, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (!updateApp.isConstraint()) {
            Button later = new Button(activity);
            later.setId(android.R.id.button2);
            later.setText("以后再说");
            later.setTextColor(0xFF666666);
            later.setBackgroundColor(Color.TRANSPARENT);
            later.setOnClickListener(v -> dialog.dismiss());
            panel.addView(later, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(panel);
        dialog.setCancelable(!updateApp.isConstraint());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    private void download(Dialog dialog, Button button) {
        String url = updateApp.getApkFileUrl();
        String fileName = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(fileName)) {
            fileName = "update.apk";
        }
        button.setEnabled(false);
        httpManager.download(url, activity.getCacheDir().getAbsolutePath(), fileName, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                button.setText("下载中 0%");
            }

            @Override
            public void onProgress(float progress, long totalSize) {
                button.setText("下载中 " + Math.round(progress * 100) + "%");
            }

            @Override
            public void onResponse(File file) {
                // The downloaded package stays in the cache and nothing more happens with it here,
                // whereas the library goes on to open the installer for the finished download.
                button.setText("下载完成");
                if (!updateApp.isConstraint()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(String error) {
                button.setText("下载失败，点击重试");
                button.setEnabled(true);
            }
        });
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private int themeColor = 0xFFE94339;
        private int topPic;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder setTopPic(int topPic) {
            this.topPic = topPic;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
