/*
 * Shows the profile of the doctor whose ID arrives as content, and decides whether the user may
 * start a pre-diagnosis. initView injects content and registers for events. initData then opens a
 * wait dialog and asks the presenter for both the doctor and the user. The presenter answers
 * through showDoctorInfo and showUserInfo, which fill doctorBean and userInfo. The start button
 * checks those two fields: it shows a toast, opens the identity dialog, or routes to face
 * collection with the user as JSON. The doctor ID, hospital ID and user JSON are written to the
 * "userInfo" SPUtil store, and a PreDiagDto or ExitScanBean event closes the screen.
 */
package com.renneza.baselib.activity.scan;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.R;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.bean.DoctorInfoBean;
import com.renneza.baselib.bean.ExitScanBean;
import com.renneza.baselib.bean.MineBean;
import com.renneza.baselib.bean.PreDiagDto;
import com.renneza.baselib.bean.UserInfoUpdate;
import com.renneza.baselib.contract.DoctorMainContract;
import com.renneza.baselib.dialog.CommonDialog;
import com.renneza.baselib.presenter.DoctorMainPresenter;
import com.renneza.baselib.utils.SPUtil;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.WaitDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoctorMainActivity extends BaseMVPActivity<DoctorMainPresenter>
        implements View.OnClickListener, DoctorMainContract.View {

    private RelativeLayout rl_back;
    private TextView tv_title;
    private TextView tvStart;
    private ImageView ivDoctorAvatar;
    private TextView tvDoctorHospital;
    private TextView tvDoctorIdentify;
    private TextView tvDoctorInfo;
    private TextView tvDoctorName;
    /**
     * Doctor ID from the intent's "content" extra; it is filled only by the ARouter inject call in
     * initView. It is package-private because the injector in this package assigns it directly.
     * initData passes it to getDoctorInfo and stores it as DOCTOR_ID.
     */
    String content;
    /**
     * Stays null until showDoctorInfo receives a non-null bean; onClick treats null as "no doctor
     * info yet".
     */
    private DoctorInfoBean doctorBean;
    /**
     * Replaced on every showUserInfo callback; null until the first user result arrives, and
     * onClick then routes to the identity dialog.
     */
    private MineBean userInfo;

    /**
     * The event payload is ignored; the user is fetched again and delivered through showUserInfo,
     * which overwrites userInfo and USERBEAN.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoUpdate userInfoUpdate) {//更新用户信息
        presenter.getUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MineBean mineBean) {//更新用户信息
        presenter.getUserInfo();
    }

    /**
     * PreDiagDto and ExitScanBean both close this screen. The face and tongue screens subscribe to
     * the same two events, so one post closes every screen of the chain that is still registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PreDiagDto preDiagDto) {//预诊完毕 退出页面
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExitScanBean exitScanBean) {//预诊完毕 退出页面
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doctor_main;
    }


    @Override
    protected void initData() {
        super.initData();
        // Closed only by showDoctorInfo or showDoctorInfoError; the user-info request below does
        // not touch it.
        WaitDialog.show(DoctorMainActivity.this, "正在获取医生信息...");
        presenter.getDoctorInfo(content);
        presenter.getUserInfo();//得到用户信息
        // Written right away, before the doctor lookup answers, so DOCTOR_ID is stored even when
        // the lookup fails.
        SPUtil.write("userInfo", "DOCTOR_ID", content);//将医生 ID 存下来
    }

    @Override
    public void initView() {
        // Fills content from the intent; initData reads content, so this inject must happen first.
        // The EventBus registration below is paired with the unregister in onDestroy.
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("智能预诊");
        tvStart = findViewById(R.id.tvStart);
        tvStart.setOnClickListener(this);
        ivDoctorAvatar = findViewById(R.id.ivDoctorAvatar);
        tvDoctorName = findViewById(R.id.tvDoctorName);
        tvDoctorIdentify = findViewById(R.id.tvDoctorIdentify);
        tvDoctorHospital = findViewById(R.id.tvDoctorHospital);
        tvDoctorInfo = findViewById(R.id.tvDoctorInfo);
    }

    @Override
    protected DoctorMainPresenter createPresenter() {
        return new DoctorMainPresenter();
    }

    @Override
    public void onClick(View v) {
        // Start passes three checks in order: doctor info loaded, isCanPreDiag true, then a user
        // with a non-empty ID card and sex. Example: doctor loaded, isCanPreDiag true, userInfo
        // with sex set but an empty idCard, so the identity dialog opens. A null userInfo, meaning
        // the user request has not answered yet, also opens the dialog.
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.tvStart) {
            if (doctorBean != null) {
                if (doctorBean.isCanPreDiag()) {//一小时之内仅可以提交二次预诊
                    if (userInfo == null || TextUtils.isEmpty(userInfo.getIdCard()) || TextUtils.isEmpty(userInfo.getSex())) {
                        showAuthenticationDialog();
                    } else {
                        // The whole user is sent as a JSON string under the "userInfo" extra of
                        // the route.
                        ARouter.getInstance().build("/baselib/FaceCollectionActivity").withString("userInfo", new Gson().toJson(userInfo)).navigation();
                    }
                } else {
                    ToastUtils.show("一个小时以内仅可以提交二次预诊哟");
                }

            } else {
                ToastUtils.show("暂无医生信息");
            }
        }
    }

    /**
     * The dialog is built first but shown only while the activity is alive, because showing a
     * dialog on a finishing or destroyed activity fails on Android.
     */
    private void showOffLineDialog() {
        CommonDialog commonDialog = new CommonDialog.Builder(this)
                .setTitle("医生不在线")
                .setContent("请查看当前诊室二维码是否正确")
                .setFirstBtnText("知道了").build();
        if (isDestroyed() || isFinishing()) return;
        commonDialog.show();
    }

    /**
     * Either button dismisses the dialog; the authentication one also routes to the real-name
     * screen. Because the dialog is cancelable, back or an outside tap also closes it.
     */
    private void showAuthenticationDialog() {
        CustomDialog.build(this, R.layout.dialog_authentication, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                RelativeLayout relaAuth = v.findViewById(R.id.relaAuth);
                TextView tv_authen = v.findViewById(R.id.tv_authen);
                relaAuth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/mine/RealNameAuthenticationActivity/").navigation();
                        dialog.doDismiss();
                    }
                });
                TextView tv_cancle = v.findViewById(R.id.tv_cancle);
                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCancelable(true)
                .show();
    }

    @Override
    public void showUserInfo(MineBean mineBean) {
        //得到用户信息
        this.userInfo = mineBean;
        // Stored as JSON under USERBEAN; a null mineBean would be written as the Gson text "null".
        SPUtil.write("userInfo", "USERBEAN", new Gson().toJson(userInfo));
    }

    /**
     * The wait dialog is dismissed first so it closes even for a null bean. A null bean leaves
     * doctorBean as it was, so Start keeps showing the no-doctor toast. Each field is applied only
     * when non-null, so the layout's defaults stay otherwise. Any exception is printed, and the
     * views set up to that point stay filled.
     */
    @Override
    public void showDoctorInfo(DoctorInfoBean doctorInfoBean) {
        try {
            WaitDialog.dismiss();
            if (doctorInfoBean == null) return;
            this.doctorBean = doctorInfoBean;
            if (doctorInfoBean.getAvatar() != null) {
                // Returning true from onLoadFailed tells Glide the failure is handled, so the
                // listener's default head image is kept. Returning false from onResourceReady lets
                // Glide put the loaded drawable into the view itself.
                Glide.with(mContext).load(doctorInfoBean.getAvatar()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        ivDoctorAvatar.setImageResource(R.drawable.iv_doctor_head);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(ivDoctorAvatar);
            }
            if (doctorInfoBean.getName() != null) {
                tvDoctorName.setText(doctorInfoBean.getName());
            }
            // Builds one line from major and title joined by four spaces. For example, major
            // "Surgery" and title "Chief" give "Surgery    Chief", a title alone keeps the four
            // leading spaces, and neither clears the view to empty text.
            StringBuilder stringBuilder = new StringBuilder();
            if (doctorInfoBean.getMajor() != null) {
                stringBuilder.append(doctorInfoBean.getMajor());
            }
            if (doctorInfoBean.getTitle() != null) {
                stringBuilder.append("    " + doctorInfoBean.getTitle());
            }
            tvDoctorIdentify.setText(stringBuilder);
            if (doctorInfoBean.getWorkspace() != null) {
                tvDoctorHospital.setText(doctorInfoBean.getWorkspace());
            }
            if (doctorInfoBean.getDescription() != null) {
                tvDoctorInfo.setText(doctorInfoBean.getDescription());
            }
            if (doctorInfoBean.getHospId() != null) {
                // Written only when present, so a hospital ID stored earlier remains if this
                // doctor has none.
                SPUtil.write("userInfo", "HOSP_ID", doctorInfoBean.getHospId());//将医院 ID 存下来
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDoctorInfoError() {
        // Only closes the dialog; doctorBean stays null, so tapping Start shows the no-doctor
        // toast.
        WaitDialog.dismiss();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in initView so events no longer reach this destroyed instance.
        EventBus.getDefault().unregister(this);
    }
}
