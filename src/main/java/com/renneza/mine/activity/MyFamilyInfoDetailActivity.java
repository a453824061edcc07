/*
 * Shows one family member's details and lets the user unbind them. The member comes from the
 * "familyinfo" extra, which ARouter injection in getLayoutId parses into myFamilyBean before
 * initView reads it. Unbinding sends the member's familyId to the presenter. On success a toast is
 * shown and the screen closes; when it was opened from MyFamilyActivity, that screen's onResume
 * then reloads the family list.
 */
package com.renneza.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.utils.NiceImageView;
import com.renneza.mine.R;
import com.renneza.mine.bean.MyFamilyBean;
import com.renneza.mine.contract.MyFamilyInfoDetailContract;
import com.renneza.mine.presenter.MyFamilyInfoDetailPersenter;

/**
 * 家人详情
 */
public class MyFamilyInfoDetailActivity extends BaseMVPActivity<MyFamilyInfoDetailPersenter> implements View.OnClickListener, MyFamilyInfoDetailContract.View {
    private RelativeLayout rl_back;
    private TextView tv_title;
    private NiceImageView nice_image;
    private TextView tv_name;
    private TextView tv_family_role;
    private TextView tv_family_phone;
    private TextView tv_family_birth;
    private TextView tv_family_height;
    private Button btn_unbind;
    MyFamilyBean myFamilyBean;

    @Override
    public int getLayoutId() {
        // Must run before initView, which reads every field of myFamilyBean.
        ARouter.getInstance().inject(this);
        return R.layout.activity_my_family_info_detail;
    }

    @Override
    public void initView() {
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("家人详情");
        nice_image = findViewById(R.id.nice_image);
        tv_name = findViewById(R.id.tv_name);
        tv_family_role = findViewById(R.id.tv_family_role);
        tv_family_phone = findViewById(R.id.tv_family_phone);
        tv_family_birth = findViewById(R.id.tv_family_birth);
        tv_family_height = findViewById(R.id.tv_family_height);
        // Each text view is set only when its value is neither null nor "", so missing values keep
        // whatever text the layout defines.
        if (!TextUtils.isEmpty(myFamilyBean.getFamilyName())) {
            tv_name.setText(myFamilyBean.getFamilyName());
        }
        if (!TextUtils.isEmpty(myFamilyBean.getFamilyRole())) {
            tv_family_role.setText(myFamilyBean.getFamilyRole());
        }
        if (!TextUtils.isEmpty(myFamilyBean.getPhone())) {
            tv_family_phone.setText(myFamilyBean.getPhone());
        }
        if (!TextUtils.isEmpty(myFamilyBean.getBirth())) {
            tv_family_birth.setText(myFamilyBean.getBirth());
        }
        if (!TextUtils.isEmpty(myFamilyBean.getHeight())) {
            tv_family_height.setText(myFamilyBean.getHeight());
        }

        // Glide loads the avatar only for a non-empty URL; otherwise the layout's own image stays.
        if (!TextUtils.isEmpty(myFamilyBean.getFamilyAvatarUrl())) {
            Glide.with(this).load(myFamilyBean.getFamilyAvatarUrl()).into(nice_image);
        }
        btn_unbind = findViewById(R.id.btn_unbind);
        btn_unbind.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected MyFamilyInfoDetailPersenter createPresenter() {
        return new MyFamilyInfoDetailPersenter();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_unbind) {
            // Sends the familyId of the shown member. The result comes back through
            // getUnbindFamily.
            presenter.getUnbindFamily(myFamilyBean.getFamilyId());
        } else if (id == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getUnbindFamily(String data) {
        // The returned string is not shown; any success result gives the same toast and then
        // closes the screen.
        ToastUtils.show("解绑成功");
        finish();
    }
}
