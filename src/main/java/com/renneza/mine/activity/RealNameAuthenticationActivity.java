/*
 * Collects a name and an ID card number and sends them for real-name verification. Both fields are
 * trimmed and checked for emptiness, name first, so only the first empty field is reported. Valid
 * input is wrapped in a RealNameAuthenticationBody and passed to the presenter's commitIdcard.
 * When the presenter reports back through commitIdcard(String), the screen posts a MineBean on the
 * default EventBus and closes.
 */
package com.renneza.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.bean.MineBean;
import com.renneza.mine.R;
import com.renneza.mine.body.RealNameAuthenticationBody;
import com.renneza.mine.contract.RealNameAuthenticationContract;
import com.renneza.mine.presenter.RealNameAuthenticationPersenter;

import org.greenrobot.eventbus.EventBus;

public class RealNameAuthenticationActivity extends BaseMVPActivity<RealNameAuthenticationPersenter> implements View.OnClickListener, RealNameAuthenticationContract.View {
    private RelativeLayout rl_back;
    private TextView tv_title;
    private EditText et_name;
    private EditText et_idcaed;
    private RelativeLayout rl_sure;
    /**
     * The name and ID card number last submitted.
     */
    RealNameAuthenticationBody realNameAuthenticationBody;

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name_authentication;
    }

    @Override
    public void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = (TextView) this.findViewById(R.id.tv_title);
        tv_title.setText("实名认证");
        rl_sure = (RelativeLayout) this.findViewById(R.id.rl_sure);
        rl_sure.setOnClickListener(this);
        ColorUtils.blendARGB(getResources().getColor(R.color.view1), getResources().getColor(R.color.view2), 0.4f);
        et_name = (EditText) findViewById(R.id.et_name);
        et_idcaed = (EditText) findViewById(R.id.et_idcaed);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    protected RealNameAuthenticationPersenter createPresenter() {
        return new RealNameAuthenticationPersenter();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.rl_sure) {
            // Both tests check the same trimmed text, so input of only spaces, such as "   ",
            // trims to "" and is rejected with the name toast.
            if ("".equals(et_name.getText().toString().trim()) || TextUtils.isEmpty(et_name.getText().toString().trim())) {
                ToastUtils.show("姓名不能为空");
            } else if ("".equals(et_idcaed.getText().toString().trim()) || TextUtils.isEmpty(et_idcaed.getText().toString().trim())) {
                ToastUtils.show("身份证号码不能为空");
            } else {
                // The constructor takes the ID card number first and the name second, the reverse
                // of the order in which they are checked.
                realNameAuthenticationBody = new RealNameAuthenticationBody(et_idcaed.getText().toString().trim(), et_name.getText().toString().trim());
                presenter.commitIdcard(realNameAuthenticationBody);
            }
        }
    }

    @Override
    public void commitIdcard(String s) {
        // The MineBean is freshly created with no fields set here, so it serves only as a signal
        // to EventBus subscribers; the response string is not used.
        EventBus.getDefault().post(new MineBean());
        finish();
    }
}
