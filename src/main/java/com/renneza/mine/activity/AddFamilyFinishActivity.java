/*
 * Reads the phone and role from the Intent extras and lets the user ask the presenter for an SMS
 * code, then submit that code with the phone and role. The presenter reports back through
 * getPhoneCode and addFamily. On a successful bind, the screen closes AddFamilyActivity and then
 * itself.
 */
package com.renneza.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.utils.AppActivityManagerUtils;
import com.renneza.mine.R;
import com.renneza.mine.contract.AddFamilyFinishContract;
import com.renneza.mine.presenter.AddFamilyFinishPersenter;

/**
 * 添加家庭成员, second step: the member's phone (from AddFamilyActivity, with the chosen role) gets
 * an SMS code, and the code binds the member.
 */
public class AddFamilyFinishActivity extends BaseMVPActivity<AddFamilyFinishPersenter>
        implements AddFamilyFinishContract.View, View.OnClickListener {

    private String phone;
    private String role;
    private EditText codeEdit;

    @Override
    protected AddFamilyFinishPersenter createPresenter() {
        return new AddFamilyFinishPersenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_family_finish;
    }

    @Override
    public void initView() {
        // Both extras are null if the starting Intent did not set them, and a null phone is then
        // shown and passed on as it is.
        phone = getIntent().getStringExtra("phone");
        role = getIntent().getStringExtra("role");
        ((TextView) findViewById(R.id.tv_title)).setText("添加家庭成员");
        ((TextView) findViewById(R.id.tv_phone)).setText(phone);
        codeEdit = findViewById(R.id.code_edit);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_code).setOnClickListener(this);
        findViewById(R.id.btn_to_finish).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.tv_code) {
            // Each tap sends a new request; nothing here disables the button between taps.
            presenter.getPhoneCode(phone, "addFamily");
        } else if (id == R.id.btn_to_finish) {
            // The code is trimmed but not checked here, so an empty code still goes to the
            // presenter.
            presenter.addFamily(codeEdit.getText().toString().trim(), phone, role);
        }
    }

    @Override
    public void getPhoneCode(String mBean) {
        ToastUtils.show("发送验证码成功");
    }

    @Override
    public void addFamily(String mBean) {
        ToastUtils.show("添加成功");
        // Closes the first step as well, so leaving this screen does not land back on
        // AddFamilyActivity.
        AppActivityManagerUtils.getAppManager().finishActivity(AddFamilyActivity.class);
        finish();
    }
}
