/*
 * Lets the user edit a nickname and hand it back to the calling screen. The starting value arrives
 * through the injected nickname field and prefills the input. Saving returns the trimmed text with
 * RESULT_OK under the extra "NIKE_NAME"; going back finishes without setting a result. There is no
 * presenter, so the screen makes no requests.
 */
package com.renneza.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.mvp.IPresenter;
import com.renneza.mine.R;

public class ModifyNickNameActivity extends BaseMVPActivity implements View.OnClickListener {
    private RelativeLayout rl_back, rl_tv_right, rl_del;
    private TextView tv_title, tv_right;
    private EditText et_nick_name;
    /**
     * Package-private so the injector can assign it. It is null when the caller passed no
     * "nickname" extra.
     */
    String nickname;

    @Override
    public int getLayoutId() {
        // Injection here fills nickname, which initView uses to prefill the input.
        ARouter.getInstance().inject(this);
        return R.layout.activity_modify_nick_name;
    }

    @Override
    public void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("修改昵称");
        rl_tv_right = (RelativeLayout) findViewById(R.id.rl_tv_right);
        rl_tv_right.setVisibility(View.VISIBLE);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setTextColor(getResources().getColor(R.color.blue_4A71EB));
        tv_right.setText("保存");
        tv_right.setOnClickListener(this);
        rl_del = (RelativeLayout) findViewById(R.id.rl_del);
        rl_del.setOnClickListener(this);

        et_nick_name = (EditText) findViewById(R.id.et_nick_name);
        et_nick_name.setFocusable(true);
        et_nick_name.setFocusableInTouchMode(true);
        et_nick_name.requestFocus();
        //自动弹出键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // A null or empty nickname leaves the input blank.
        if (!TextUtils.isEmpty(nickname)) {
            et_nick_name.setText(nickname);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.rl_del) {
            // The clear button empties the input and shows a hint asking for a nickname.
            et_nick_name.setText("");
            et_nick_name.setHint("请输入昵称");
        } else if (id == R.id.tv_right) {
            // Checks the trimmed text, so an input of only spaces is rejected with a toast.
            if (TextUtils.isEmpty(et_nick_name.getText().toString().trim()) || "".equals(et_nick_name.getText().toString().trim())) {
                ToastUtils.show("请输入昵称");
            } else {
                Intent intent = new Intent();
                // The caller receives the trimmed name. Example: "  abc " is returned as "abc".
                intent.putExtra("NIKE_NAME", et_nick_name.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter, because this screen sends nothing to a server.
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
