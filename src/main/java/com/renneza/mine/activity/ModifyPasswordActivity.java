/*
 * Lets the user set a new password through two inputs and a confirm button. Once both entries are
 * non-blank, the button passes the injected code and both trimmed entries to the presenter.
 * Whether the two entries match is not checked here; both go to the presenter. On success the
 * presenter calls updatePass, which shows a toast, closes this screen and asks the app's activity
 * manager to finish LogoutActivity.
 */
package com.renneza.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.utils.AppActivityManagerUtils;
import com.renneza.mine.R;
import com.renneza.mine.contract.ModifyPasswordContract;
import com.renneza.mine.presenter.ModifyPasswordPersenter;

public class ModifyPasswordActivity extends BaseMVPActivity<ModifyPasswordPersenter> implements View.OnClickListener, ModifyPasswordContract.View {
    private RelativeLayout rl_back, rl_tv_right;
    private TextView tv_title, tv_right;
    private EditText et_pass, et_confirmPass;
    /**
     * Package-private so the injector can assign it. It is null if the caller passed no "code"
     * extra and is forwarded as is.
     */
    String code;

    @Override
    public int getLayoutId() {
        // Injection here fills code before any confirm tap can read it.
        ARouter.getInstance().inject(this);
        return R.layout.activity_modify_password;
    }

    @Override
    public void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("设置密码");
        rl_tv_right = (RelativeLayout) findViewById(R.id.rl_tv_right);
        rl_tv_right.setVisibility(View.VISIBLE);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setTextColor(getResources().getColor(R.color.blue_4A71EB));
        tv_right.setText("确定");
        tv_right.setOnClickListener(this);

        et_pass = (EditText) findViewById(R.id.et_pass);
        et_confirmPass = (EditText) findViewById(R.id.et_confirmPass);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected ModifyPasswordPersenter createPresenter() {
        return new ModifyPasswordPersenter();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.tv_right) {
            // Fields are checked in order, so only the first blank one is reported. An empty
            // password shows its toast even when the confirmation is also empty.
            if (TextUtils.isEmpty(et_pass.getText().toString().trim()) || "".equals(et_pass.getText().toString().trim())) {
                ToastUtils.show("请输入设置密码");
            } else if (TextUtils.isEmpty(et_confirmPass.getText().toString().trim()) || "".equals(et_confirmPass.getText().toString().trim())) {
                ToastUtils.show("请输入确认密码");
            } else {
                // Leading and trailing spaces are removed from both entries before sending.
                // Example: " abc1 " is sent as "abc1".
                presenter.updatePass(code, et_pass.getText().toString().trim(), et_confirmPass.getText().toString().trim());
            }
        }
    }

    @Override
    public void updatePass(String data) {
        // Runs only after the presenter reports success. Failures never reach this method, so the
        // screen stays open.
        ToastUtils.show("修改密码成功");
        finish();
        //关闭LogoutActivity
        AppActivityManagerUtils.getAppManager().finishActivity(LogoutActivity.class);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
