/*
 * Runs the login screen, with two tabs, SMS-code login and phone-plus-password login, and QQ or
 * WeChat sign-in through the UMeng share SDK. initView wires the widgets, shows a privacy consent
 * dialog on first use and starts an app update check. Clicks go through onClick, which checks the
 * input and passes requests to the LoginPresenter. The presenter replies through the
 * LoginContract.View callbacks, which save the token and phone with SPUtil and route on to the
 * main screen. The LoginStyle flag, the phoneCode field and the countdown timer are state shared
 * by the text listeners, the click handler and the timer task.
 */
package com.renneza.cmai.login;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.dialog.CommonDialog;
import com.renneza.baselib.dialog.PrimaryDialog;
import com.renneza.baselib.utils.APPDevicesInfo;
import com.renneza.baselib.utils.KeyBordUtil;
import com.renneza.baselib.utils.PhoneFormatCheckUtils;
import com.renneza.baselib.utils.SPUtil;
import com.renneza.cmai.R;
import com.renneza.cmai.bean.LoginBean;
import com.renneza.cmai.bean.ThirdLoginBean;
import com.renneza.cmai.contract.LoginContract;
import com.renneza.cmai.presenter.LoginPresenter;
import com.renneza.cmai.update.UpdateAppHttpUtil;
import com.jyn.vcview.VerificationCodeView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Serves as the click listener for every view registered with `this` and as the view the presenter
 * reports back to, so onClick and the contract callbacks below are its two entry points.
 */
public class LoginActivity extends BaseMVPActivity<LoginPresenter> implements View.OnClickListener, LoginContract.View {
    private EditText et_phone;
    private TextView btn_login, tv_get_phone_code;
    private VerificationCodeView verification_code;
    private RelativeLayout rl_fast_login, rl_pass_word_login;
    /**
     * onClick reads this flag to decide which fields to check and which presenter call to make;
     * only the two tab clicks change it.
     */
    public boolean LoginStyle = true; //默认是快速登录

    private TextView tv_fast_login;
    private TextView tv_pass_word_login;
    //验证码登录

    private View view_fast_login;
    private View view_pass_word_login;
    private LinearLayout ll_fast_login, ll_phone_login;

    //手机号密码登录
    private EditText et_pass_phone;
    private EditText et_pass_phone_psd;

    private UMShareAPI mShareAPI;
    private ImageView iv_qq;
    private ImageView iv_wx;

    /**
     * Seconds left before the code can be requested again; it is only changed inside
     * runOnUiThread, so the UI thread alone reads and writes it.
     */
    private int time;  //定时器时间
    private Timer timer;    //定时器
    private TimerTask timerTask; //定时器任务

    /**
     * Non-empty only after the code view reports a finished code, and cleared by any later edit
     * that differs from it, so the SMS login never sends a half-typed code.
     */
    private String phoneCode = "";   //记录验证码

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).fitsSystemWindows(false).init();
    }

    @Override
    public int getLayoutId() {
        // Clears the saved token each time the layout is requested, so reaching this screen drops
        // any earlier session before a new login stores one.
        SPUtil.write("appInfo", "TOKEN", "");
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // Called only for its side effect: the override below resets the font scale to 1.
        getResources();
        // Defaults to true when the key was never written, so a fresh install always sees the
        // consent dialog.
        firstLogin = SPUtil.read("appInfo", "is_first_agree", true);
        // The null check stops a second consent dialog if initView runs again while one already
        // exists.
        if (firstLogin && primaryialog == null) {
            showPrivacyDialog();
        }


        et_phone = findViewById(R.id.et_phone);
        tv_get_phone_code = findViewById(R.id.tv_get_phone_code);
        tv_get_phone_code.setOnClickListener(this);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    // Only the text colour changes here; clickability is decided in onClick and by
                    // the countdown.
                    tv_get_phone_code.setTextColor(getResources().getColor(R.color.main_text_color));


                } else {

                    tv_get_phone_code.setTextColor(getResources().getColor(R.color.text_bo_input));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        btn_login = findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        verification_code = findViewById(R.id.verification_code);
        verification_code.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {

            //还有输入都会走这个方法
            @Override
            public void onTextChange(View view, String content) {
                // For example, completing "123456" stores it in onComplete; deleting one digit
                // gives "12345", which differs, so phoneCode is cleared and login asks for the
                // code again.
                if (!content.equals(phoneCode)) {
                    phoneCode = "";
                }
                // The login button looks active as soon as any digit is present, even though login
                // still needs a complete code.
                if (content.length() > 0) {
                    btn_login.setBackgroundResource(R.drawable.login_btn_shape);

                    btn_login.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btn_login.setBackgroundResource(R.drawable.btn_login_bg);

                    btn_login.setTextColor(getResources().getColor(R.color.white));
                }
            }

            //输完验证码后才会走这个方法
            @Override
            public void onComplete(View view, String content) {

                phoneCode = content;


            }
        });
        verification_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs on gaining and on losing focus alike, so the background is always set to
                // white.
                verification_code.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            }
        });
        mShareAPI = UMShareAPI.get(this);

        iv_qq = findViewById(R.id.iv_qq);
        iv_wx = findViewById(R.id.iv_wx);

        // Must run after iv_qq and iv_wx are found above, because it attaches listeners to them.
        initListener();

        rl_fast_login = findViewById(R.id.rl_fast_login);
        rl_fast_login.setOnClickListener(this);
        tv_fast_login = findViewById(R.id.tv_fast_login);


        rl_pass_word_login = findViewById(R.id.rl_pass_word_login);
        rl_pass_word_login.setOnClickListener(this);
        tv_pass_word_login = findViewById(R.id.tv_pass_word_login);

        view_fast_login = findViewById(R.id.view_fast_login);
        view_pass_word_login = findViewById(R.id.view_pass_word_login);

        ll_fast_login = findViewById(R.id.ll_fast_login);
        ll_phone_login = findViewById(R.id.ll_phone_login);

        et_pass_phone = findViewById(R.id.et_pass_phone);
        et_pass_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The password field is read live on each change; it is assigned just below,
                // before the user can type. For example, password "ab" (length 2) and phone "1"
                // gives the active style, while password "a" keeps the inactive style whatever the
                // phone holds.
                if (et_pass_phone_psd.getText().toString().length() > 1) {//密码长度大于1
                    if (s.length() > 0) {
                        btn_login.setBackgroundResource(R.drawable.login_btn_shape);
                    } else {
                        btn_login.setBackgroundResource(R.drawable.btn_login_bg);
                        btn_login.setTextColor(getResources().getColor(R.color.white));
                    }
                } else {
                    btn_login.setBackgroundResource(R.drawable.btn_login_bg);
                    btn_login.setTextColor(getResources().getColor(R.color.white));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_pass_phone_psd = findViewById(R.id.et_pass_phone_psd);

        et_pass_phone_psd.getOnFocusChangeListener();
        et_pass_phone_psd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the phone watcher: the button looks active only when the phone field has
                // more than one character and the password is non-empty.
                if (et_pass_phone.getText().toString().length() > 1) {
                    if (s.length() > 0) {
                        btn_login.setBackgroundResource(R.drawable.login_btn_shape);
                    } else {
                        btn_login.setBackgroundResource(R.drawable.btn_login_bg);
                        btn_login.setTextColor(getResources().getColor(R.color.white));
                    }
                } else {
                    btn_login.setBackgroundResource(R.drawable.btn_login_bg);
                    btn_login.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each password edit also resets the phone field's background to white.
                et_pass_phone.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });

        TextView tvAgree = findViewById(R.id.tvAgree);
        tvAgree.setOnClickListener(this);
        TextView tvAgree2 = findViewById(R.id.tvAgree2);
        tvAgree2.setOnClickListener(this);
        // The update check starts every time initView runs, independent of the consent dialog.
        update();
    }

    public void update() {

        // The update request goes to base_url plus "home/appUpd" through UpdateAppHttpUtil, and
        // the JSON reply is turned into an UpdateAppBean by parseJson below.
        new UpdateAppManager
                .Builder()
                .setThemeColor(mContext.getResources().getColor(R.color.blue_4A71EB))
                .setTopPic(R.mipmap.iv_update_top)
                .setActivity(this)
                //更新地址
                .setUpdateUrl(getString(R.string.base_url) + "home/appUpd")
                //实现httpManager接口的对象
                .setHttpManager(new UpdateAppHttpUtil())
                .build().checkNewApp( new UpdateCallback() {
            @Override
            protected UpdateAppBean parseJson(String json) {
                UpdateAppBean updateAppBean = new UpdateAppBean();
                try {

                    // Fields are read from the nested "data" object; if it is missing or the body
                    // is not JSON, the exception sends control to the catch block.
                    JSONObject jsonObject = new JSONObject(json).getJSONObject("data");
                    //newVersion后台返回的最新版本号 赋值
                    String newVersion = jsonObject.optString("newVersion");
                    //设置版本号 赋值
                    updateAppBean.setNewVersion(newVersion);

                    String nowVersion = APPDevicesInfo.getVersionName(mContext);
                    // Compared part by part numerically, so an update is offered only when the
                    // installed version name is older than newVersion, e.g. "1.9.0" before "1.10.0".
                    // Equal versions give "No".
                    if (APPDevicesInfo.compareVersion(nowVersion, newVersion) < 0) {
                        //设置是否更新  赋值
                        updateAppBean.setUpdate("Yes");
                    } else {
                        updateAppBean.setUpdate("No");
                    }
                    //设置下载地址
                    updateAppBean.setApkFileUrl(jsonObject.optString("apkFileUrl"));
                    //设置更新内容
                    updateAppBean.setUpdateLog(jsonObject.optString("updateLog"));
                    //设置文件大小
                    updateAppBean.setTargetSize(jsonObject.optString("targetSize"));
                    //设置是否强制更新
                    updateAppBean.setConstraint(jsonObject.optBoolean("constraint"));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse failure is treated as no update, so a bad server reply never shows
                    // the update dialog.
                    updateAppBean.setUpdate("No");
                }
                return updateAppBean;
            }

            @Override
            protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                // Shows the update library's dialog, built from the bean that parseJson returned.
                updateAppManager.showDialogFragment();
            }
        });
    }

    /**
     * Kept as a field so initView can tell whether the consent dialog was already created.
     */
    private PrimaryDialog primaryialog;
    private boolean firstLogin;

    //是否是第一次登录，是的话展示隐私条款
    private void showPrivacyDialog() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();

        // The span offsets below depend on these exact strings: each piece sits either before or
        // after a "《隐私政策》" marker.
        String text1 = "感谢你信任并使用" + getResources().getString(R.string.app_name) + "!我们依据最新法律法规、监管政策要求及业务实际情况，更新了";  //  len1
        String text2 = "，特此向你推送本提示。\n请你务必仔细阅读并透彻理解相关条款内容，在确认充分理解并同意后使用" + getResources().getString(R.string.app_name) + "相关产品或内容。点击同意既代表你已阅读并同意";
        String text4 = "，如果你不同意，将可能影响使用" + getResources().getString(R.string.app_name) + "的产品和服务。";
        spannableString.append(text1 + "《隐私政策》" + text2 + "《隐私政策》" + text4);
        ClickableSpan logoutClick = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                ARouter.getInstance().build("/lib/WebViewActivity")
                        .withString("title", "用户协议")
                .withString("url", "/userAgreement")
                .navigation();
            }
        };
        ClickableSpan policyClick = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                ARouter.getInstance().build("/lib/WebViewActivity")
                        .withString("title", "用户协议")
                .withString("url", "/userAgreement")
                .navigation();
            }
        };
        // The marker "《隐私政策》" is 6 characters, hence len3. The first marker spans len1 to len1+6;
        // the second starts after it and text2, at len1+6+len2, and ends at len1+len2+12. Changing
        // the marker text means changing len3.
        int len1 = text1.length();
        int len2 = text2.length();
        int len3 = 6;
        int len4 = len2 + len3;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the clickable range.
        spannableString.setSpan(logoutClick, len1, len1 + len3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(policyClick, len1 + len2 + len3, len1 + len4 + len3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#4A71EB"));
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#4A71EB"));
        spannableString.setSpan(foregroundColorSpan, len1, len1 + len3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan1, len1 + len2 + len3, len1 + len4 + len3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Touching outside cannot dismiss it, so the user must press one of the two buttons;
        // disagreeing leads to the exit confirmation.
        primaryialog = new PrimaryDialog.Builder(this)
                .setTitle("温馨提示")
                .setContent(spannableString)
                .setCanceledOnTouchOutside(false)
                .setFirstBtnText("不同意")
                .setSecondBtnText("同意")
                .setOnFirstBtnClick(() -> showExitDialog())
                .setOnSecondBtnClick(new PrimaryDialog.OnBtnClick() {
                    @Override
                    public void onClick() {
                        // Saves consent so the next launch reads false in initView and skips the
                        // dialog.
                        SPUtil.write("appInfo", "is_first_agree", false);
                    }
                })
                .build();
        // Showing a dialog on a finishing or destroyed activity fails, so it is shown only while
        // the activity is alive.
        if (!isDestroyed() && !isFinishing()) {
            primaryialog.show();
        }
    }

    private void showExitDialog() {
        // Only the first button has an action; the second has no click handler set here, and the
        // activity stays open.
        CommonDialog exitDialog = new CommonDialog.Builder(this)
                .setTitle("若不同意协议会被退出登录")
                .setContent("退出后将无法继续使用")
                .setFirstBtnText("依然退出")
                .setSecondBtnText("再想想")
                .setOnFirstBtnClick(() -> {
                    // Closes the login screen when the user confirms leaving.
                    finish();
                }).build();
        if (!isDestroyed() && !isFinishing()) {
            exitDialog.show();
        }
    }

    /**
     * Each handler sets type before starting OAuth, so the later presenter call and the bind-phone
     * route know the platform: 1 for WeChat, 2 for QQ.
     */
    private void initListener() {
        iv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 2;
                mShareAPI.doOauthVerify(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
            }
        });
        iv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 1;
                mShareAPI.doOauthVerify(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
            }
        });
    }

    private Map<String, String> thirdMap;
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Authorisation alone is not used; a second request fetches the platform's user info,
            // and its callback is where login continues.
            mShareAPI.getPlatformInfo((Activity) mContext, platform, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    // Proceeds only when action equals 2 and data is present; the map is kept in
                    // thirdMap because thirdLogin may need its unionid later for the bind-phone
                    // route.
                    if (action == 2 && data != null) {
                        thirdMap = data;
                        presenter.thirdLogin(type, data.get("unionid"), "", "");
                    } else {
                        Log.d("base", "发生错误：" + action);
                    }
                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    // Failure and cancel of the profile request are shown as long toasts; the
                    // outer listener ignores its own errors and cancels.
                    Toast.makeText(mContext, "授权失败", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                    Toast.makeText(mContext, "授权取消", Toast.LENGTH_LONG).show();
                }
            });
            //获取相关授权信息
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    /**
     * Holds the value set by the QQ or WeChat click and is read again in thirdLogin.
     */
    private int type;  //第三方登录类型
    //忽略系统字体大小对app的影响
    @Override
    public Resources getResources() {//还原字体大小
        Resources res = super.getResources();
        if (res != null && res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = res.getConfiguration();
            newConfig.fontScale = 1;
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Read on every click, even for tabs and links that do not use it.
        String ed_phone = et_phone.getText().toString().trim();
        if (id == R.id.tv_get_phone_code) {
            // Only a number accepted by isChinaPhoneLegal triggers the "login" code request; the
            // button is then disabled and greyed until stopTimer turns it back on.
            if (PhoneFormatCheckUtils.isChinaPhoneLegal(ed_phone)) {
                presenter.getPhoneCode(ed_phone, "login");
                tv_get_phone_code.setClickable(false);
                tv_get_phone_code.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
                startTimer();
            } else {
                ToastUtils.show("请输入正确的手机号");
            }
        } else if (id == R.id.btn_login) {
            // Hides the keyboard before checking, so the toasts below are not covered by the
            // keyboard.
            KeyBordUtil.hideSoftKeyboard(btn_login);
            if (LoginStyle) {//快速登录
                if (TextUtils.isEmpty(ed_phone)) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                // Because phoneCode stays empty until a full code is entered, a partly typed code
                // shows this prompt.
                if (TextUtils.isEmpty(phoneCode)) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                presenter.LoginSuccess(ed_phone, phoneCode);
            } else {
                //手机号验证
                if (!TextUtils.isEmpty(et_pass_phone.getText().toString().trim())) {
                    //密码验证
                    if (!TextUtils.isEmpty(et_pass_phone_psd.getText().toString().trim())) {
                        // Only non-empty checks happen here; the phone format is not checked on
                        // this path.
                        presenter.LoginPhoneAndPsd(et_pass_phone.getText().toString().trim(), et_pass_phone_psd.getText().toString().trim());
                    } else {
                        ToastUtils.show("请输入密码");
                    }
                } else {
                    ToastUtils.show("请输入正确的手机号");
                }
            }
        } else if (id == R.id.rl_fast_login) {
            // The two tab branches swap the underline, text size, colours and visible input panel,
            // and set LoginStyle for the next login click.
            LoginStyle = true;
            view_fast_login.setVisibility(View.VISIBLE);
            tv_fast_login.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_pass_word_login.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view_pass_word_login.setVisibility(View.GONE);
            tv_pass_word_login.setTextColor(getResources().getColor(R.color.grey_D9));
            tv_fast_login.setTextColor(getResources().getColor(R.color.code));
            ll_fast_login.setVisibility(View.VISIBLE);
            ll_phone_login.setVisibility(View.GONE);
        } else if (id == R.id.rl_pass_word_login) {
            LoginStyle = false;
            view_fast_login.setVisibility(View.GONE);
            tv_pass_word_login.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_fast_login.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_pass_word_login.setTextColor(getResources().getColor(R.color.code));
            tv_fast_login.setTextColor(getResources().getColor(R.color.grey_D9));
            view_pass_word_login.setVisibility(View.VISIBLE);
            ll_fast_login.setVisibility(View.GONE);
            ll_phone_login.setVisibility(View.VISIBLE);
        } else if (id == R.id.tvAgree) {
            // Both agreement links open the shared WebViewActivity route with a title and a
            // relative page path.
            ARouter.getInstance().build("/lib/WebViewActivity")
                    .withString("title", "示例服务协议")
                    .withString("url", "/serviceAgreement")
                    .navigation();
        } else if (id == R.id.tvAgree2) {
            ARouter.getInstance().build("/lib/WebViewActivity")
                    .withString("title", "隐私政策")
                    .withString("url", "/userAgreement")
                    .navigation();
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getCode(String message) {
        // The message from the presenter is not shown; any success shows a fixed toast.
        ToastUtils.show("发送验证码成功");
    }

    @Override
    public void LoginSuccess(LoginBean loginBean) {

        // Stores the token and phone, then opens the main screen; finish takes login out of the
        // back stack.
        SPUtil.write("appInfo", "TOKEN", loginBean.getToken());
        SPUtil.write("userInfo", "userphone", loginBean.getPhone());
        ARouter.getInstance().build("/main/mainactivity/").navigation();
        finish();
    }

    @Override
    public void LoginPhoneAndPsd(LoginBean loginBean) {

        SPUtil.write("appInfo", "TOKEN", loginBean.getToken());
        SPUtil.write("userInfo", "userphone", loginBean.getPhone());
        ARouter.getInstance().build("/main/mainactivity/").navigation();
        finish();
    }

    @Override
    public void thirdLogin(ThirdLoginBean loginBean) {

        // A non-empty token means the third-party account is already linked, so it is handled like
        // a normal login.
        if (loginBean != null && loginBean.getToken() != null && !TextUtils.isEmpty(loginBean.getToken())) {
            SPUtil.write("appInfo", "TOKEN", loginBean.getToken());
            SPUtil.write("userInfo", "userphone", loginBean.getPhone());
            ARouter.getInstance().build("/main/mainactivity/").navigation();
            finish();

        } else {
            //需要绑定手机号跳转绑定手机号界面
            ARouter.getInstance().build("/main/BindPhoneActivity")
                    .withInt("type", type)
                    .withString("unionid", thirdMap.get("unionid"))
                    .navigation();
        }
    }

    private void startTimer() {
        // Countdown trace: time starts at 60, the first tick after one second shows 59, and on the
        // sixtieth tick time reaches 0 and stopTimer runs, about one minute in total.
        time = 60;
        tv_get_phone_code.setText(time + "s后重新发送");
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    LoginActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the UI thread because both the counter and the TextView are
                            // changed here.
                            time--;
                            if (time <= 0) {
                                stopTimer();
                                return;
                            }
                            tv_get_phone_code.setText(time + "s后重新发送");
                        }
                    });
                }
            };
        }
        if (timer == null) {
            timer = new Timer();
        }
        // The first tick comes after a 1000 ms delay, then one tick every 1000 ms.
        timer.schedule(timerTask, 1000, 1000);
    }

    private void stopTimer() {
        // A cancelled Timer or TimerTask cannot be scheduled again, so both are set to null and
        // startTimer builds new ones next time.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        tv_get_phone_code.setText("重新获取");
        tv_get_phone_code.setTextColor(getResources().getColor(R.color.blue_4A71EB));
        tv_get_phone_code.setClickable(true);
        // Re-enables and re-attaches the click listener so the code can be requested again.
        tv_get_phone_code.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its task does not touch views after the activity is gone.
        stopTimer();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the activity result to the UMeng SDK so the OAuth flow started by doOauthVerify
        // can reach its listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
