/*
 * Collects a phone number and feedback text and submits them through the presenter. The header's
 * right button runs the checks: a blank phone is rejected first, then blank feedback text, and
 * only then are both trimmed values passed to CommitFeedback. The presenter answers through the
 * CommitFeedback callback, which shows a success toast and closes the screen.
 */
package com.renneza.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.utils.ToastUitl;
import com.renneza.mine.R;
import com.renneza.mine.contract.UserFeedbackContract;
import com.renneza.mine.presenter.UserFeedbackPersenter;

@Route(path = "/mine/UserFeedbackActivity/")
public class UserFeedbackActivity extends BaseMVPActivity<UserFeedbackPersenter> implements View.OnClickListener, UserFeedbackContract.View {


    private RelativeLayout rl_back;
    private TextView tv_title;
    private RelativeLayout rl_tv_right;
    private TextView tv_right;
    private EditText et_detail;
    private EditText et_phone;


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_feedback;
    }

    @Override
    public void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("用户反馈");

        rl_tv_right = (RelativeLayout) findViewById(R.id.rl_tv_right);
        // The confirm action lives in the header's right slot, made visible here; clicks are taken
        // on tv_right, not on this container.
        rl_tv_right.setVisibility(View.VISIBLE);

        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setTextColor(getResources().getColor(R.color.blue_4A71EB));
        tv_right.setText("确定");
        tv_right.setOnClickListener(this);

        et_detail = (EditText) findViewById(R.id.et_detail);
        et_phone = (EditText) findViewById(R.id.et_phone);


    }

    @Override
    protected UserFeedbackPersenter createPresenter() {
        return new UserFeedbackPersenter();
    }

    @Override
    public void onClick(View v) {
        int i =v.getId();
        if (i ==R.id.rl_back){
            finish();
        }else if (i == R.id.tv_right){
            // Both inputs are trimmed, so whitespace-only text counts as empty. Any other phone
            // text is accepted as it is, e.g. "  abc " becomes "abc" and passes.
            if ("".equals(et_phone.getText().toString().trim()) ||
                    TextUtils.isEmpty(et_phone.getText().toString().trim())){
                ToastUtils.show("请输入正确的手机号");
            }else if ("".equals(et_detail.getText().toString().trim()) ||
                    TextUtils.isEmpty(et_detail.getText().toString().trim())){
                ToastUtils.show("反馈内容不能为空");
            }else {
                presenter.CommitFeedback(et_phone.getText().toString().trim(),et_detail.getText().toString().trim());
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void CommitFeedback(String result) {
        ToastUitl.showLong("提交反馈成功");
        finish();
    }
}
