/*
 * Settings screen: it opens other screens through ARouter paths, signs the user out, and binds or
 * unbinds WeChat and QQ on the account. Each platform row's state comes from the injected
 * mineBean, where a wx or qq value longer than one character counts as bound. Tapping a bound row
 * opens a confirm dialog that asks the presenter to unbind. Tapping an unbound row starts UMeng
 * authorization, whose callback fetches the platform profile and passes its unionid to the
 * presenter. The presenter answers through unbindThread and thirdLogin, which read the shared type
 * field to know which row to repaint.
 */
package com.renneza.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.bean.MineBean;
import com.renneza.baselib.utils.AppActivityManagerUtils;
import com.renneza.baselib.utils.SPUtil;
import com.renneza.mine.R;
import com.renneza.mine.contract.SettinsContract;
import com.renneza.mine.presenter.SettinsPersenter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class SettinsActivity extends BaseMVPActivity<SettinsPersenter> implements View.OnClickListener, SettinsContract.View {
    private RelativeLayout rl_back;
    private TextView tv_title;
    private RelativeLayout rl_logout;
    private RelativeLayout rl_user_feedback;
    private RelativeLayout rl_about_our;
    private RelativeLayout rl_bind_wechat;
    private RelativeLayout rl_bind_qq;
    private RelativeLayout rl_seting_psd;
    private Button btn_logout;

    private UMShareAPI mShareAPI;
    private TextView tv_qq;
    private TextView tv_wechat;
    /**
     * Filled from the intent by the generated ARouter injector. initView and the row clicks read
     * it, and the presenter callbacks write placeholder or empty values back after a bind or
     * unbind.
     */
    @Autowired(name = "mineBean")
    MineBean mineBean;
    /**
     * Platform of the flow in progress: 1 for WeChat, 2 for QQ. It is set on each row tap and read
     * later by thirdLogin and unbindThread, so a tap on the other row before an answer arrives
     * changes which row that answer repaints.
     */
    private int type;
    /**
     * Holds the profile map from the last successful getPlatformInfo callback.
     */
    private Map<String, String> thirdMap;

    @Override
    public int getLayoutId() {
        // initView reads mineBean, so the injection has to have happened before then; it is done
        // here, alongside supplying the layout.
        ARouter.getInstance().inject(this);
        return R.layout.activity_settins;
    }

    @Override
    public void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("设置");

        rl_logout = (RelativeLayout) findViewById(R.id.rl_logout);
        rl_logout.setOnClickListener(this);

        rl_user_feedback = (RelativeLayout) findViewById(R.id.rl_user_feedback);
        rl_user_feedback.setOnClickListener(this);

        rl_about_our = (RelativeLayout) findViewById(R.id.rl_about_our);
        rl_about_our.setOnClickListener(this);

        rl_bind_wechat = (RelativeLayout) findViewById(R.id.rl_bind_wechat);
        rl_bind_wechat.setOnClickListener(this);

        rl_bind_qq = (RelativeLayout) findViewById(R.id.rl_bind_qq);
        rl_bind_qq.setOnClickListener(this);

        rl_seting_psd = findViewById(R.id.rl_seting_psd);
        rl_seting_psd.setOnClickListener(this);

        btn_logout = (Button) findViewById(R.id.btn_logout);
        btn_logout.setOnClickListener(this);

        // Kept for starting authorization in onClick; onActivityResult fetches the API again
        // rather than using this field.
        mShareAPI = UMShareAPI.get(this);

        tv_qq = (TextView) findViewById(R.id.tv_qq);
        tv_wechat = (TextView) findViewById(R.id.tv_wechat);

        // A wx or qq value longer than one character paints the grey unbind state; anything
        // shorter, such as "" or "a", paints the white bind state. A null mineBean, wx or qq
        // throws inside this block, and the catch shows an error toast. Any row not yet painted
        // keeps its layout default, so WeChat may be painted while QQ is not.
        try {
            if (mineBean.getWx().length() > 1) {
                rl_bind_wechat.setBackgroundResource(R.drawable.bind_no);
                tv_wechat.setTextColor(getResources().getColor(R.color.grey9));
                tv_wechat.setText("解绑");
            } else {
                rl_bind_wechat.setBackgroundResource(R.drawable.bind_other);
                tv_wechat.setTextColor(getResources().getColor(R.color.white));
                tv_wechat.setText("绑定");
            }
            if (mineBean.getQq().length() > 1) {
                rl_bind_qq.setBackgroundResource(R.drawable.bind_no);
                tv_qq.setTextColor(getResources().getColor(R.color.grey9));
                tv_qq.setText("解绑");
            } else {
                rl_bind_qq.setBackgroundResource(R.drawable.bind_other);
                tv_qq.setTextColor(getResources().getColor(R.color.white));
                tv_qq.setText("绑定");
            }

        } catch (Exception e) {
            ToastUtils.show("数据异常");
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected SettinsPersenter createPresenter() {
        return new SettinsPersenter();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; each of the eight views given this listener in
        // initView has its own branch.
        int i = v.getId();
        if (i == R.id.rl_back) {
            finish();
        } else if (i == R.id.rl_logout) {
            ARouter.getInstance().build("/mine/LogoutActivity/").navigation();
        } else if (i == R.id.rl_user_feedback) {
            ARouter.getInstance().build("/mine/UserFeedbackActivity/").navigation();
        } else if (i == R.id.rl_about_our) {
            ARouter.getInstance().build("/mine/AboutOuresActivty/").navigation();
        } else if (i == R.id.rl_bind_wechat) {
            // Recorded before either path, so the later presenter callback knows WeChat was meant.
            type = 1;
            // Unlike initView, this check tolerates nulls: a null mineBean or wx falls through to
            // authorization and is treated as unbound.
            if (mineBean != null && mineBean.getWx() != null && mineBean.getWx().length() > 1) {
                // The dialog is not cancelable, so only its two buttons close it. Sure asks the
                // presenter to unbind platform 1, and the result comes back in unbindThread.
                CustomDialog.build(this, R.layout.dialog_unbind, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(final CustomDialog dialog, View v1) {
                        RelativeLayout rl_cancle = v1.findViewById(R.id.rl_cancle);
                        RelativeLayout rl_sure = v1.findViewById(R.id.rl_sure);
                        TextView tv_tishi = v1.findViewById(R.id.tv_tishi);
                        tv_tishi.setText("微信解绑");

                        TextView tv_content = v1.findViewById(R.id.tv_content);
                        tv_content.setText("您确认要从当前账号中解绑微信");

                        rl_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                        rl_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presenter.unbindThread(1);
                                dialog.doDismiss();
                            }
                        });


                    }
                }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(false).show();
            } else {
                // Starts WeChat authorization; the outcome reaches authListener through the
                // onActivityResult forwarding below.
                mShareAPI.doOauthVerify(this, SHARE_MEDIA.WEIXIN, authListener);
            }
        } else if (i == R.id.rl_bind_qq) {
            // Same flow as the WeChat row, with platform code 2 passed to the presenter and
            // recorded in type.
            type = 2;
            if (mineBean != null && mineBean.getQq() != null && mineBean.getQq().length() > 1) {
                CustomDialog.build(this, R.layout.dialog_unbind, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(final CustomDialog dialog, View v1) {
                        RelativeLayout rl_cancle = v1.findViewById(R.id.rl_cancle);
                        RelativeLayout rl_sure = v1.findViewById(R.id.rl_sure);
                        TextView tv_tishi = v1.findViewById(R.id.tv_tishi);
                        tv_tishi.setText("QQ解绑");

                        TextView tv_content = v1.findViewById(R.id.tv_content);
                        tv_content.setText("您确认要从当前账号中解绑QQ");

                        rl_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                        rl_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presenter.unbindThread(2);
                                dialog.doDismiss();
                            }
                        });
                    }
                }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(false).show();
            } else {
                mShareAPI.doOauthVerify(this, SHARE_MEDIA.QQ, authListener);
            }
        } else if (i == R.id.rl_seting_psd) {
            ARouter.getInstance().build("/mine/LogOutDefineActivty/").withString("STATE", "修改密码").navigation();
        } else if (i == R.id.btn_logout) {
            // DialogSettings.style is a static setting, so this assignment also applies to dialogs
            // shown after this one.
            DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
            MessageDialog.show(this, "提示", "退出后不会删除任何历史数据，下次登录依然可以使用本账号", "确定", "取消").setOkButton(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    // Clears the stored TOKEN under "appInfo", closes every activity tracked by
                    // the activity manager, then opens the login screen.
                    SPUtil.write("appInfo", "TOKEN", "");
                    AppActivityManagerUtils.getAppManager().finishAllActivity();
                    ARouter.getInstance().build("/main/loginactivity/").navigation();
                    return false;
                }
            });
        }
    }

    /**
     * Two-step callback: a successful authorization triggers getPlatformInfo, and only that second
     * call's result reaches the presenter. An error or cancel in the first step shows a ToastUtils
     * toast; in the second step it shows a long Android toast.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, final int action, final Map<String, String> data) {
            mShareAPI.getPlatformInfo((Activity) mContext, platform, new UMAuthListener()
            {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }
                @Override
                public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> info) {

                    // Only action code 2 with a non-null map counts as success. The map's
                    // "unionid" is sent with the current type, and the answer returns in
                    // thirdLogin. Any other case is only logged, using the outer callback's action
                    // code rather than i.
                    if (i == 2 && info != null) {
                        thirdMap = info;
                        presenter.thirdLogin(type, info.get("unionid"));
                    } else {
                        Log.d("base", "发生错误：" + action);
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    Toast.makeText(mContext, "授权失败", Toast.LENGTH_LONG).show();
                }
                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    Toast.makeText(mContext, "授权取消", Toast.LENGTH_LONG).show();

                }
            });

        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.show("失败");
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.show("取消了");
        }
    };

    /**
     * Only a true result shows the toast, resets the row and clears the stored value.
     */
    @Override
    public void unbindThread(boolean result) {
        // The stored value becomes empty, and its length 0 fails the length-above-1 test. The next
        // tap on that row therefore starts authorization instead of the unbind dialog. Any type
        // other than 1 is handled as QQ.
        if (result) {
            ToastUtils.show("解绑成功");
            if (type == 1) {
                rl_bind_wechat.setBackgroundResource(R.drawable.bind_other);
                tv_wechat.setTextColor(getResources().getColor(R.color.white));
                tv_wechat.setText("绑定");
                mineBean.setWx("");
            } else {
                rl_bind_qq.setBackgroundResource(R.drawable.bind_other);
                tv_qq.setTextColor(getResources().getColor(R.color.white));
                tv_qq.setText("绑定");
                mineBean.setQq("");
            }
        }
    }

    @Override
    public void thirdLogin(boolean result) {
        // On success the row switches to the unbind state and stores "wx" or "qq". That
        // two-character value passes the length-above-1 test, so the next tap opens the unbind
        // dialog. A null mineBean only skips the store, and any type other than 1 is handled as
        // QQ.
        if (result) {
            ToastUtils.show("绑定成功");
            if (type == 1) {
                rl_bind_wechat.setBackgroundResource(R.drawable.bind_no);
                tv_wechat.setTextColor(getResources().getColor(R.color.grey9));
                tv_wechat.setText("解绑");
                if (mineBean != null) mineBean.setWx("wx");
            } else {
                rl_bind_qq.setBackgroundResource(R.drawable.bind_no);
                tv_qq.setTextColor(getResources().getColor(R.color.grey9));
                tv_qq.setText("解绑");
                if (mineBean != null) mineBean.setQq("qq");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMeng authorization returns through this activity result; forwarding it lets the SDK
        // deliver the outcome to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * No loading indicator is shown on this screen; both loading hooks are left empty.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
