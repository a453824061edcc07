/*
 * Runs the SMS-code step for two flows, chosen by the STATE string injected from the intent:
 * "修改密码" requests a code of type "modifyPwd", and "注销账号" requests one of type "logout". Tapping
 * rl_code requests a code and starts a 60-second countdown that blocks re-requests. Tapping btn_ok
 * submits the completed code, and the presenter's answers come back through getMsgCode, logout and
 * verificationCodeChangePsd. Any other STATE value leaves the title at its layout text, and
 * neither request is sent on either tap.
 */
package com.renneza.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.utils.AppActivityManagerUtils;
import com.renneza.baselib.utils.PhoneFormatCheckUtils;
import com.renneza.baselib.utils.SPUtil;
import com.renneza.mine.R;
import com.renneza.mine.contract.LogOutDefineContract;
import com.renneza.mine.presenter.LogOutDefinePersenter;
import com.jyn.vcview.VerificationCodeView;

import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/mine/LogOutDefineActivty/")
public class LogOutDefineActivty extends BaseMVPActivity<LogOutDefinePersenter> implements View.OnClickListener, LogOutDefineContract.View {
    private RelativeLayout rl_back;
    private TextView tv_title;
    @Autowired
    String STATE;//修改密码  注销账号
    private VerificationCodeView code_edit;
    private RelativeLayout rl_code;
    private TextView tv_code;
    private Button btn_ok;
    private TextView tv_phone_config;
    private String phoneCode = "";

    @Override
    public int getLayoutId() {
        // STATE must be filled before initView and onClick read it to choose the title and the
        // request type.
        ARouter.getInstance().inject(this);
        return R.layout.activity_log_out_define_activty;
    }

    @Override
    public void initView() {
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        if ("修改密码".equals(STATE)) {
            tv_title.setText("手机验证");
        } else if ("注销账号".equals(STATE)) {
            tv_title.setText("注销账号");
        }
        code_edit = findViewById(R.id.code_edit);
        rl_code = findViewById(R.id.rl_code);
        rl_code.setOnClickListener(this);
        tv_code = findViewById(R.id.tv_code);
        btn_ok = findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        tv_phone_config = findViewById(R.id.tv_phone_config);
        String userPhone = SPUtil.read("userInfo","userphone","");
        // The phone number is masked by PhoneFormatCheckUtils before display; the unmasked number
        // is what getMsgCode sends.
        tv_phone_config.setText("验证码将发送到" + PhoneFormatCheckUtils.hidePhoneNo(userPhone) + "手机，请注意查收！");
        code_edit.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(View view, String content) {
                // phoneCode is set only when the view reports a complete code. onTextChange clears
                // it when the text no longer matches, so a later edit drops the last complete code.
                phoneCode = content;
            }

            @Override
            public void onTextChange(View view, String content) {
                if (!TextUtils.equals(content, phoneCode)) {
                    phoneCode = "";
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected LogOutDefinePersenter createPresenter() {
        return new LogOutDefinePersenter();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.rl_code) {
            String userPhone = SPUtil.read("userInfo","userphone","");
            //     获取验证码 （type类型   modifyPwd：修改密码的， logout: 销毁账号的）
            if ("修改密码".equals(STATE)) {
                presenter.getMsgCode(userPhone, "modifyPwd");
            } else if ("注销账号".equals(STATE)) {
                presenter.getMsgCode(userPhone, "logout");
            }
            // The button stays disabled until stopTimer runs, so startTimer cannot be entered
            // again while a countdown is active.
            rl_code.setClickable(false);
            tv_code.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
            startTimer();
        } else if (id == R.id.btn_ok) {
            // phoneCode is non-empty only while the view holds a code it reported as complete, so
            // partial input falls into the "enter the code" toast.
            if (!TextUtils.isEmpty(phoneCode)) {
                if ("修改密码".equals(STATE)) {
                    presenter.verificationCodeChangePsd(phoneCode);
                } else if ("注销账号".equals(STATE)) {
                    presenter.logout(phoneCode);
                }
            } else {
                ToastUtils.show("请输入验证码");
            }
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getMsgCode(String isOK) {//获取验证码
        // The toast is shown whatever string comes back.
        ToastUtils.show("获取验证码成功");
    }

    @Override
    public void logout(String isOK) {
        // The TOKEN stored in "appInfo" is blanked before the activity stack is cleared and the
        // login route is opened.
        SPUtil.write("appInfo", "TOKEN", "");
        ToastUtils.show("注销账号成功");
        finish();
        //账号注销需要清除Activity栈中所有Activity，并跳到登陆Activity
        AppActivityManagerUtils.getAppManager().finishAllActivity();
        ARouter.getInstance().build( "/main/loginactivity/" ).navigation();
    }

    @Override
    public void verificationCodeChangePsd(Boolean isOK) {
        if (isOK) {
            // The verified code is passed on as the "code" extra, and this screen is finished so
            // back does not return to it.
            ARouter.getInstance().build("/mine/ModifyPasswordActivity/")
                    .withString("code", phoneCode)
                    .navigation();
            finish();
        } else {
            ToastUtils.show("请输入正确的验证码");
        }
    }

    @Override
    protected void onDestroy() {
        // stopTimer runs before super.onDestroy so no tick is posted after the activity is torn
        // down; it also touches tv_code and rl_code, which are still bound here.
        stopTimer();
        super.onDestroy();
    }

    private void startTimer() {
        // Ticks start after 1000 ms and repeat every 1000 ms. Example: the first tick shows
        // "59s后可从新获取", and the 60th tick brings time to 0 and calls stopTimer.
        time = 60;
        tv_code.setText(time + "s后可从新获取");
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer runs tasks on a background thread, so each tick moves to the UI thread
                    // before it touches time or the views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            time--;
                            if (time <= 0) {
                                stopTimer();
                            } else {
                                tv_code.setText(time + "s后可从新获取");
                            }
                        }
                    });
                }
            };
        }

        if (timer == null) {
            timer = new Timer();
        }
        // A TimerTask can be scheduled only once, and a cancelled Timer refuses new tasks. That is
        // why stopTimer nulls both, so the next startTimer creates new ones.
        timer.schedule(timerTask, 1000, 1000);
    }

    private Timer timer;
    private TimerTask timerTask;
    private int time;

    private void stopTimer() {

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        tv_code.setText("重新获取");
        tv_code.setTextColor(getResources().getColor(R.color.blue_4A71EB));
        rl_code.setClickable(true);
        rl_code.setOnClickListener(this);
    }
}
