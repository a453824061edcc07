/*
 * Shows the About screen: a title, the app version, a phone row, and three rows that open the
 * shared web view route with a page title and a relative url path. Tapping the phone row requests
 * the CALL_PHONE permission through RxPermissions. Once it is granted, a bottom menu offers two
 * numbers, picking one opens a confirmation dialog, and confirming opens the dialer with that
 * number. No presenter is used, and the only state kept is the permission result.
 */
package com.renneza.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.mvp.IPresenter;
import com.renneza.baselib.utils.APPDevicesInfo;
import com.renneza.baselib.utils.ToastUitl;
import com.renneza.mine.R;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.MessageDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * description : 关于我们
 * package : com.renneza.mine.activity
 */
public class AboutOuresActivty extends BaseMVPActivity implements View.OnClickListener {
    private RelativeLayout rl_back, rl_com, rl_about_our, rl_yonghu;
    private TextView tv_title, tv_version, tv_phone;
    /**
     * Updated from the permission result in onNext, so it only reflects the request once that
     * callback has run.
     */
    private Boolean havePermission = false;

    @Override
    protected IPresenter createPresenter() {
        // No presenter; nothing on this screen talks to a server.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_oures_activty;
    }

    @Override
    public void initView() {
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("关于我们");
        rl_com = findViewById(R.id.rl_com);
        rl_com.setOnClickListener(this);
        rl_about_our = findViewById(R.id.rl_about_our);
        rl_about_our.setOnClickListener(this);
        rl_yonghu = findViewById(R.id.rl_yonghu);
        rl_yonghu.setOnClickListener(this);
        tv_version = findViewById(R.id.tv_version);
        // The version name comes from APPDevicesInfo using mContext and is appended to a fixed
        // prefix.
        tv_version.setText("Versinon:" + APPDevicesInfo.getVersionName(mContext));
        tv_phone = findViewById(R.id.tv_phone);
        tv_phone.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        } else if (view.getId() == R.id.rl_com) {
            ARouter.getInstance().build("/lib/WebViewActivity").withString("title", "公司介绍").withString("url", "/companyProfile").navigation();
        } else if (view.getId() == R.id.rl_about_our) {
            ARouter.getInstance().build("/lib/WebViewActivity").withString("title", "隐私政策").withString("url", "/userAgreement").navigation();
        } else if (view.getId() == R.id.rl_yonghu) {
            ARouter.getInstance().build("/lib/WebViewActivity").withString("title", "示例服务协议").withString("url", "/serviceAgreement").navigation();
        } else if (view.getId() == R.id.tv_phone) {
            requestPermission();
        }
    }

    private void showPhoneMenu() {
        // DialogSettings.style is set on the class, so the iOS style also applies to dialogs shown
        // after this one.
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        // The chosen entry's text, which is the phone number itself, goes to telHint. mContext
        // must be an AppCompatActivity for the casts here and in telHint.
        BottomMenu.show((AppCompatActivity) mContext, new String[]{"010-12345678", "400-000-0000"}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                telHint(text);
            }
        }).setTitle("请选择客服电话");
    }

    /**
     * Subscribes to the permission request and returns the field as it stands when subscribe
     * returns; the caller in onClick ignores the return value.
     */
    private Boolean requestPermission() {
        // request () 运行时权限的请求,最后会得到一个监听者来判断是否已经成功申请到权限
        new RxPermissions(AboutOuresActivty.this).request(Manifest.permission.CALL_PHONE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // If granted, the phone menu opens right away; if denied, a short toast is
                        // shown and nothing else happens.
                        if (aBoolean) {
                            havePermission = true;
                            showPhoneMenu();
                        } else {
                            //未授权
                            havePermission = false;
                            ToastUitl.showShort("未授权拨打电话");
                        }
                    }
                    // Request errors are dropped, leaving the screen unchanged.
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onComplete() {
                    }
                });
        return havePermission;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private void telHint(String content) {
        MessageDialog.build((AppCompatActivity) mContext)
                .setTitle("提示")
                .setMessage("确定拨打当前客服电话？")
                .setCancelButton("取消")
                .setOkButton("确定", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // ACTION_DIAL opens the dialer with the number filled in, and the user
                        // still places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + content));
                        // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        return false;
                    }
                })
                .show();
    }
}
