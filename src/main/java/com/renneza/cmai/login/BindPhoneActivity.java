/*
 * Screen where a phone number is bound to a third-party login identified by unionid. The user
 * types a number and requests an SMS code, which starts a 60-second countdown on the request
 * button. The user then enters the code and taps bind, and the presenter performs the login with
 * the injected type and unionid. On success the presenter calls back thirdLogin, which stores the
 * token and phone and routes to the main screen. The countdown's Timer and TimerTask are shared
 * fields that startTimer creates and stopTimer releases.
 */
package com.renneza.cmai.login;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.utils.PhoneFormatCheckUtils;
import com.renneza.baselib.utils.SPUtil;
import com.renneza.cmai.R;
import com.renneza.cmai.bean.ThirdLoginBean;
import com.renneza.cmai.contract.BindPhoneContract;
import com.renneza.cmai.presenter.BindPhonePresenter;
import com.jyn.vcview.VerificationCodeView;

import java.util.Timer;
import java.util.TimerTask;

public class BindPhoneActivity extends BaseMVPActivity<BindPhonePresenter> implements View.OnClickListener, BindPhoneContract.View {

    private RelativeLayout rl_back;
    private EditText et_phone;
    private TextView tvGetCode, btBind;
    private VerificationCodeView etCode;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds left in the resend countdown; it is only changed inside the runnable posted to the
     * UI thread.
     */
    private int time;
    /**
     * Holds the code only after the code view reports completion; it is cleared as soon as the
     * typed code differs, so the bind button sees an empty value for partial input.
     */
    private String phoneCode;
    /**
     * Filled by ARouter injection in initView and left package-private because the generated
     * injector assigns it directly; stays 0 when the intent lacks the extra.
     */
    @Autowired
    int type;
    /**
     * Null when the intent carries no unionid extra; passed unchanged to the presenter's
     * thirdLogin.
     */
    @Autowired
    String unionid;

    @Override
    protected BindPhonePresenter createPresenter() {
        return new BindPhonePresenter();
    }

    /**
     * Pins fontScale to 1 so text renders at a fixed size whatever the system font setting is. The
     * configuration is rewritten only when it differs, e.g. a system scale of 1.3 is reset to 1
     * once.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            Configuration config = res.getConfiguration();
            if (config != null) {
                if (config.fontScale != 1) {
                    config.fontScale = 1;
                    res.updateConfiguration(config, res.getDisplayMetrics());
                }
            }
        }
        return res;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        getResources();
        // Must run before any use of type or unionid, since it populates them from the intent.
        ARouter.getInstance().inject(this);
        rl_back=findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);

        //初始化沉浸式
        ImmersionBar.with(this).transparentStatusBar().
                statusBarDarkFont(true).
                fitsSystemWindows(false).
                titleBar(rl_back).
                init();
        et_phone = findViewById(R.id.et_phone);
        tvGetCode = findViewById(R.id.tvGetCode);
        tvGetCode.setOnClickListener(this);
        etCode = findViewById(R.id.verification_code);
        btBind = findViewById(R.id.btBind);
        btBind.setOnClickListener(this);
        //手机号输入监听
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //"获取验证码"
                if (charSequence.length() > 0) {
                    tvGetCode.setTextColor(getResources().getColor(R.color.main_text_color));
                } else {
                    tvGetCode.setTextColor(getResources().getColor(R.color.text_bo_input));

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //验证码输入监听
        etCode.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onTextChange(View view, String content) {
                // Any edit after completion, such as deleting one digit of a full code, makes
                // content differ from the stored code, so phoneCode is cleared and bind asks for
                // the code again.
                if (!content.equals(phoneCode)) {
                    phoneCode = "";
                }
                if (content.length() > 0) {
                    btBind.setBackgroundResource(R.drawable.login_btn_shape);
                    btBind.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btBind.setBackgroundResource(R.drawable.btn_login_bg);
                    btBind.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void onComplete(View view, String content) {
                phoneCode = content;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.tvGetCode:
                // Only a number passing the China format check triggers a request, sent with the
                // scene string "thirdLogin". The button then stays unclickable until the countdown
                // ends in stopTimer.
                String phoneNumber=et_phone.getText().toString().trim();
                //china
                boolean isChina=PhoneFormatCheckUtils.isChinaPhoneLegal(phoneNumber);
                if (isChina){
                    presenter.getPhoneCode(phoneNumber,"thirdLogin");
                    tvGetCode.setClickable(false);
                    tvGetCode.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
                    startTimer();
                }else {
                    ToastUtils.show("请输入正确的手机号");
                }
                break;
            case R.id.btBind:
                String number=et_phone.getText().toString().trim();
                // Only emptiness is checked here; a non-empty phoneCode means the code view
                // reached completion with the current input.
                if (TextUtils.isEmpty(number)){
                    ToastUtils.show("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(phoneCode)){
                    ToastUtils.show("请输入验证码");
                }else {
                    presenter.thirdLogin(type,unionid,number,phoneCode);
                }
                break;
        }
    }
    private void startTimer() {
        // Trace: the label shows 60 at once and 59 after the first one-second tick. The sixtieth
        // tick brings time to 0 and calls stopTimer, so the button re-enables about 60 seconds
        // after the request.
        time = 60;
        tvGetCode.setText(time + "s后可从新获取");
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's background thread, so the counter change and
                    // view updates are posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            time--;
                            if (time <= 0) {
                                stopTimer();
                            } else {
                                tvGetCode.setText(time + "s后可从新获取");
                            }
                        }
                    });
                }
            };
        }
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Both references are nulled so the next startTimer builds a new Timer and TimerTask, because
     * cancelled ones cannot be scheduled again.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        tvGetCode.setText("重新获取");
        tvGetCode.setTextColor(getResources().getColor(R.color.blue_4A71EB));
        tvGetCode.setClickable(true);
        tvGetCode.setOnClickListener(this);
    }

    @Override
    public void getCode(String info) {
        ToastUtils.show("发送验证码成功");
    }

    @Override
    public void thirdLogin(ThirdLoginBean loginBean) {
        // The token goes to the "appInfo" store and the phone to "userInfo".
        SPUtil.write("appInfo", "TOKEN", loginBean.getToken());
        SPUtil.write("userInfo", "userphone",loginBean.getPhone());
        ARouter.getInstance().build("/main/mainactivity/").navigation();
        // Removes this screen so back navigation from the main screen does not return here.
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so no tick posts view updates after the activity is gone.
        stopTimer();
        super.onDestroy();
    }
}
