/*
 * Runs the user's profile tab: it shows nickname, avatar, points, member level, coupon count,
 * daily sign-in state and whether real-name authentication is done, and routes taps to other
 * screens through ARouter. Data is loaded through MinePersenter, and each result comes back
 * through a MineContract.View callback that updates the views and the cached mineBean. Screens
 * opened from here receive that bean. EventBus subscribes the fragment from getLayoutResId until
 * onDestroyView, for unread-message counts and authentication-success notices. A QR scan result
 * under request code 102 is parsed in onActivityResult and opens a doctor page.
 */
package com.renneza.mine.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPFragment;
import com.renneza.baselib.bean.MessageMainBean;
import com.renneza.baselib.bean.MineBean;
import com.renneza.baselib.utils.NoFastClickUtils;
import com.renneza.baselib.utils.SPUtil;
import com.renneza.baselib.widght.CircleImageView;
import com.renneza.baselib.widght.ItemView;
import com.renneza.mine.R;
import com.renneza.mine.contract.MineContract;
import com.renneza.mine.presenter.MinePersenter;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for every tappable view and as the view side of the presenter
 * contract, so both user input and server results arrive here.
 */
public class MineFragment extends BaseMVPFragment<MinePersenter> implements View.OnClickListener, MineContract.View {

    private RelativeLayout card;
    private ImageView image_scan;

    private LinearLayout linearTop;

    private ImageView ivMessage;
    private TextView tvMessageNum;

    private ItemView item_my_settins;
    private ItemView item_my_course;
    private ItemView item_my_consume;
    private ItemView item_my_follow;
    private ItemView item_base_info;
    private ItemView item_invoice;
    private ItemView item_member;
    private ItemView item_my_family;
    private RelativeLayout rl_coupon;
    private TextView tv_coupon;
    private RelativeLayout rl_integral;
    private TextView tv_integral;
    private RelativeLayout rl_signin;
    private RelativeLayout rl_state_authen;
    private TextView tv_signin;
    private TextView tv_member_level;
    CircleImageView nmage_user_icon;//头像
    private TextView tv_nick_nime;
    private ImageView iv_state_authen;
    /**
     * Starts as an empty bean rather than null, so taps before the first response still pass an
     * object to the next screen. Only getUserInfoData replaces it, and never with null.
     */
    private MineBean mineBean = new MineBean();
    /**
     * Compared with each incoming avatar URL in getUserInfoData; a match skips the Glide reload.
     */
    private String hear_url = "";
    /**
     * Set true by checkWorkState(true) or a successful sign-in, and never set back to false here.
     * While true, tapping sign-in shows a toast instead of calling the presenter.
     */
    private boolean TodaySign = false;
    /**
     * Lets setUserVisibleHint request data only once onViewCreated has run, so results have views
     * to land in.
     */
    private boolean isViewCreate;


    /**
     * Updates the unread badge on the main thread. A positive count shows the number, for example
     * 3 shows "3"; zero or less hides the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageMainBean messageMainBean) {
        if (messageMainBean.getUnReadNum() > 0) {
            tvMessageNum.setVisibility(View.VISIBLE);
            tvMessageNum.setText("" + messageMainBean.getUnReadNum());
        } else {
            tvMessageNum.setVisibility(View.GONE);
        }
    }

    /**
     * Any posted MineBean opens the authentication-success dialog; the event's contents are not
     * read. Its OK button refetches user info, so the verified icon and banner switch, then closes
     * the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MineBean messageBean) {
        CustomDialog.build((AppCompatActivity) getActivity(),
                R.layout.dialog_authen_success, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(final CustomDialog dialog, View v) {
                        RelativeLayout rl_ok = v.findViewById(R.id.rl_ok);
                        rl_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presenter.getUserInfoData();
                                dialog.doDismiss();
                            }
                        });
                    }
                }).setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCancelable(true)
                .show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreate = true;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in getLayoutResId; without it EventBus would keep the
        // destroyed fragment as a subscriber and deliver events to views that no longer exist.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility hint can arrive before the view exists, so both conditions are required.
        // Each later switch to visible refreshes coupons and user info, on top of the refresh in
        // onResume.
        if (isVisibleToUser && isViewCreate) {
            presenter.getCouponCount();
            presenter.getUserInfoData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected MinePersenter createPresenter() {
        return new MinePersenter();
    }

    @Override
    protected int getLayoutResId() {
        // Registration sits here, where the layout is requested, and is undone in onDestroyView.
        EventBus.getDefault().register(this);
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {
        linearTop = view.findViewById(R.id.linearTop);

        image_scan = view.findViewById(R.id.image_scan);
        image_scan.setOnClickListener(this);

        // Makes the status bar transparent with light icons and uses linearTop as the title bar,
        // so the top row is pushed below the status bar instead of under it.
        ImmersionBar.with(getActivity())
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .titleBar(linearTop)
                .init();

        ivMessage = view.findViewById(R.id.ivMessage);
        ivMessage.setOnClickListener(this);
        tvMessageNum = view.findViewById(R.id.tvMessageNum);
        item_my_settins = view.findViewById(R.id.item_my_settins);
        item_my_settins.setOnClickListener(this);
        item_my_course = view.findViewById(R.id.item_my_course);
        item_my_course.setOnClickListener(this);
        item_my_consume = view.findViewById(R.id.item_my_consume);
        item_my_consume.setOnClickListener(this);
        item_my_follow = view.findViewById(R.id.item_my_follow);
        item_my_follow.setOnClickListener(this);
        item_base_info = view.findViewById(R.id.item_base_info);
        item_base_info.setOnClickListener(this);
        item_invoice = view.findViewById(R.id.item_invoice);
        item_invoice.setOnClickListener(this);
        item_member = view.findViewById(R.id.item_member);
        item_member.setOnClickListener(this);
        rl_coupon = view.findViewById(R.id.rl_coupon);
        rl_coupon.setOnClickListener(this);
        rl_integral = view.findViewById(R.id.rl_integral);
        rl_integral.setOnClickListener(this);
        // card holds the real-name authentication banner; getUserInfoData shows it or
        // iv_state_authen, never both.
        card = view.findViewById(R.id.rl_state_authen);
        card.setOnClickListener(this);

        item_my_family = view.findViewById(R.id.item_my_family);
        item_my_family.setOnClickListener(this);
        iv_state_authen = view.findViewById(R.id.iv_state_authen);

        nmage_user_icon = view.findViewById(R.id.nmage_user_icon);
        nmage_user_icon.setOnClickListener(this);
        tv_nick_nime = view.findViewById(R.id.tv_nick_nime);

        tv_integral = view.findViewById(R.id.tv_integral);
        rl_signin = view.findViewById(R.id.rl_signin);
        rl_signin.setOnClickListener(this);
        tv_signin = view.findViewById(R.id.tv_signin);
        tv_coupon = view.findViewById(R.id.tv_coupon);
        tv_member_level = view.findViewById(R.id.tv_member_level);

    }

    @Override
    protected void initData() {
        // Asks whether today's sign-in is already done under the "sign_clock" key; the answer
        // arrives in checkWorkState.
        presenter.checkWorkState("sign_clock");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches coupons and profile each time the fragment resumes, so changes made on screens
        // opened from here appear on return.
        presenter.getCouponCount();
        presenter.getUserInfoData();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id. Routes that pass mineBean hand over whatever was
        // last loaded, which is the empty initial bean if no response has arrived yet.
        if (view.getId() == R.id.ivMessage) {
            ARouter.getInstance().build("/message/Message_Activity/")
                    .navigation();
        } else if (view.getId() == R.id.item_my_settins) {
            ARouter.getInstance().build("/mine/SettinsActivity/")
                    .withObject("mineBean", mineBean)
                    .navigation();
        } else if (view.getId() == R.id.item_my_course) {
            ARouter.getInstance().build("/mine/MyCourseActivity/").navigation();
        } else if (view.getId() == R.id.item_my_consume) {
            ARouter.getInstance().build("/mine/ExpensesRecordActivity/").navigation();
        } else if (view.getId() == R.id.item_my_follow) {
            ARouter.getInstance().build("/mine/MyFocusActivity/").navigation();
        } else if (view.getId() == R.id.item_base_info) {
            ARouter.getInstance().build("/mine/PersonInfoActivity/")
                    .withObject("mineBean", mineBean)
                    .navigation();
        } else if (view.getId() == R.id.item_invoice) {
            // Invoices open only when both the ID card and sex are filled in; otherwise the user
            // is sent toward real-name authentication.
            if (mineBean != null && !TextUtils.isEmpty(mineBean.getIdCard()) && !TextUtils.isEmpty(mineBean.getSex())) {
                ARouter.getInstance().build("/mine/InvoiceListActivity/").navigation();
            } else {
                showAuthenticationDialog();
            }
        } else if (view.getId() == R.id.item_member) {
            ARouter.getInstance().build("/mine/MemberCenterActivity/")
                    .withObject("mineBean", mineBean)
                    .navigation();
        } else if (view.getId() == R.id.rl_coupon) {
            ARouter.getInstance().build("/mine/CouponActivity/").navigation();
        } else if (view.getId() == R.id.rl_integral) {
            ARouter.getInstance().build("/mine/MyIntegralActivity/")
                    .withString("Integral", mineBean.getIntegralValue() + "")
                    .navigation();
        } else if (view.getId() == R.id.rl_state_authen) {//去实名认证
            showAuthenticationDialog();

        } else if (view.getId() == R.id.item_my_family) {
            ARouter.getInstance().build("/mine/MyFamilyActivity/")
                    .withObject("mineBean", mineBean)
                    .navigation();
        }
        else if (R.id.rl_signin == view.getId()) {
            // Guards against a second sign-in request on the same day once the flag is set.
            if (TodaySign) {
                ToastUtils.show("今日已签到");
            } else {
                presenter.siginIn();
            }
        } else if (R.id.nmage_user_icon == view.getId()) {
            ARouter.getInstance().build("/mine/PersonInfoActivity/")
                    .withObject("mineBean", mineBean)
                    .navigation();
        } else if (view.getId() == R.id.image_scan) {
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            // RxPermissions emits true only when all three permissions are granted. The fast-click
            // check then stops repeated taps from launching several scanners, and request code 102
            // is the one onActivityResult matches.
            rxPermissions.request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            if (!NoFastClickUtils.isFastClick()) {
                                Intent intent1 = new Intent(getActivity(), CaptureActivity.class);
                                startActivityForResult(intent1, 102);
                            }
                        }
                    });
        }

    }

    /**
     * Builds the prompt used both by the banner and by the invoice check. The confirm area opens
     * the real-name authentication screen and closes the dialog, cancel only closes it, and being
     * cancelable lets back or an outside tap close it too.
     */
    private void showAuthenticationDialog() {
        CustomDialog.build((AppCompatActivity) getActivity(), R.layout.dialog_authentication, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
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
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void getUserInfoData(MineBean data) {
        if (data == null)
            return;

        mineBean = data;

        if (TextUtils.isEmpty(data.getIdCard()) || "".equals(data.getIdCard())) {
            iv_state_authen.setVisibility(View.GONE);
            card.setVisibility(View.VISIBLE);
            tv_integral.setText(data.getIntegralValue() + "");
            tv_member_level.setText("V" + data.getLevel() + " 会员");
            if (!TextUtils.isEmpty(data.getNickName())) {
                tv_nick_nime.setText(data.getNickName());
            } else {
                tv_nick_nime.setText("昵称");
            }
            // In this branch the avatar is loaded and saved only when the URL is non-empty and
            // differs from hear_url; an empty URL leaves the stored value untouched.
            if (!TextUtils.isEmpty(data.getAvatarUrl()) && !hear_url.equals(data.getAvatarUrl())) {
                Glide.with(this).load(data.getAvatarUrl()).into(nmage_user_icon);
                SPUtil.write("userInfo", "userimg", data.getAvatarUrl());
            }
        } else {
            // In the verified branch the stored avatar is always rewritten, but Glide loads only a
            // URL that differs from hear_url.
            if (!TextUtils.isEmpty(data.getAvatarUrl())) {
                if (hear_url.equals(data.getAvatarUrl())) {
                    SPUtil.write("userInfo", "userimg", data.getAvatarUrl());
                } else {
                    Glide.with(this).load(data.getAvatarUrl()).into(nmage_user_icon);
                    SPUtil.write("userInfo", "userimg", data.getAvatarUrl());
                }
            } else {
                // No avatar from the server clears the stored one, so other readers of "userimg"
                // see it is gone.
                SPUtil.write("userInfo", "userimg", "");
            }
            if (!TextUtils.isEmpty(data.getNickName())) {
                tv_nick_nime.setText("" + data.getNickName());
            } else {
                tv_nick_nime.setText("昵称");
            }
            tv_integral.setText(data.getIntegralValue() + "");
            tv_member_level.setText("V" + data.getLevel() + " 会员");
            iv_state_authen.setVisibility(View.VISIBLE);
            card.setVisibility(View.GONE);
        }

    }

    @Override
    public void siginIn(String data) {
        ToastUtils.show("签到成功");
        TodaySign = true;
        tv_signin.setText("今日已领取");
        presenter.getUserInfoData();
    }

    @Override
    public void getCouponCount(Integer data) {
        // The count is shown as text by appending it to "", so a null count would display as
        // "null".
        tv_coupon.setText(data + "");
    }

    @Override
    public void checkWorkState(boolean data) {
        if (data) {
            tv_signin.setText("今日已领取");
            TodaySign = true;
        } else {
            tv_signin.setText("点击领积分");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102) {
            if (data != null) {
                String result = data.getStringExtra("codedContent");
                try {
                    // The code must contain "-", and the part after the first dash becomes the
                    // doctor content. For example "abc-123" and "abc-123-x" both give "123", and
                    // "-abc" gives "abc". "abc-" splits to just ["abc"], so split[1] throws; that
                    // exception, like one from a null result, is caught and shows the same error
                    // toast.
                    if (result.contains("-")) {
                        String[] split = result.split("-");
                        ARouter.getInstance().build("/baselib/DoctorMainActivity")
                                .withString("content", split[1])
                                .navigation();
                    } else ToastUtils.show("二维码有误");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("二维码有误");
                }
            }
        }
    }
}
