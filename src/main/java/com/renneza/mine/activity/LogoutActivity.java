/*
 * Explains what account cancellation means and starts it once the user has ticked the agreement
 * checkbox. It shows the masked bound phone number. Confirming routes to the SMS step with STATE
 * "注销账号", which selects that screen's logout flow. The detail link opens the agreement page in the
 * shared web view. No presenter is created.
 */
package com.renneza.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.mvp.IPresenter;
import com.renneza.baselib.utils.PhoneFormatCheckUtils;
import com.renneza.baselib.utils.SPUtil;
import com.renneza.mine.R;

/**
 * 注销账号
 */
public class LogoutActivity extends BaseMVPActivity implements View.OnClickListener {

    private RelativeLayout rl_back;
    private TextView tv_title;
    private Button btn_logout;
    private CheckBox ckb;
    private TextView tv_remind;
    private TextView tv_logout_detail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logout;
    }

    @Override
    public void initView() {
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("注销账号");
        btn_logout = findViewById(R.id.btn_logout);
        btn_logout.setOnClickListener(this);
        ckb = findViewById(R.id.ckb);
        tv_remind = findViewById(R.id.tv_remind);
        String userPhone = SPUtil.read("userInfo", "userphone", "");
        tv_remind.setText("您正在将" + PhoneFormatCheckUtils.hidePhoneNo(userPhone) + "所绑定的账号注销,注销账号后以下信息将无法找回");
        tv_logout_detail = findViewById(R.id.tv_logout_detail);
        tv_logout_detail.setOnClickListener(this);
    }

    @Override
    protected IPresenter createPresenter() {
        // This screen has no presenter; createPresenter returns null.
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.btn_logout) {
            // Without the checkbox ticked, the user gets only a toast and stays on this screen.
            if (ckb.isChecked()) {
                ARouter.getInstance().build( "/mine/LogOutDefineActivty/")
                        .withString("STATE", "注销账号")
                        .navigation();
            } else {
                ToastUtils.show("请勾选《账号注销协议》");
            }
        } else if (id == R.id.tv_logout_detail) {
            // The "url" extra is a relative path, left for the web view activity to resolve.
            ARouter.getInstance().build("/lib/WebViewActivity")
                    .withString("title", "注销协议")
                    .withString("url", "/appOffAgreement")
                    .navigation();
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
