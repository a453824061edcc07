/*
 * Hosts the app's main screen: a bottom navigation bar with four fragment tabs and a center button
 * that opens an overlay grid of eight health shortcuts. getLayoutId registers for EventBus and
 * onDestroy unregisters. initView fills the shortcut list before building the bar and its overlay.
 * initData then starts the presenter requests, whose answers come back through the
 * MainContract.View callbacks, which set the cached user info, post unread counts, and show
 * reminder or activity dialogs. EventBus events from other screens switch tabs, refresh user info
 * or counts, and open reminder or completion dialogs. An update check runs last.
 */
package com.renneza.cmai;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.bean.ActivityBean;
import com.renneza.baselib.bean.MainTabChangeBean;
import com.renneza.baselib.bean.MessageMainBean;
import com.renneza.baselib.bean.MineBean;
import com.renneza.baselib.bean.PreDiagDto;
import com.renneza.baselib.bean.UnReadMessageCountBeanEvent;
import com.renneza.baselib.bean.UserInfoUpdate;
import com.renneza.baselib.utils.APPDevicesInfo;
import com.renneza.baselib.utils.SPUtil;
import com.renneza.baselib.widght.NoScrollRecyclerView;
import com.renneza.baselib.widght.easynavigation.view.EasyNavigationBar;
import com.renneza.cmai.adapter.CenterAdapter;
import com.renneza.cmai.adapter.PushMedicineAdapter;
import com.renneza.cmai.bean.CenterBean;
import com.renneza.cmai.bean.PushMessageBean;
import com.renneza.cmai.bean.PushReminderBean;
import com.renneza.cmai.body.MinBody;
import com.renneza.cmai.contract.MainContract;
import com.renneza.cmai.presenter.MainPresenter;
import com.renneza.cmai.update.UpdateAppHttpUtil;
import com.renneza.doctor.fragment.DoctorFragment;
import com.renneza.homepage.fragment.HomePageFragment;
import com.renneza.knowledge.fragement.KnowLedgeFragment;
import com.renneza.message.bean.MessageBean;
import com.renneza.mine.bean.TaskBean;
import com.renneza.mine.fragment.MineFragment;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MainActivity extends BaseMVPActivity<MainPresenter> implements MainContract.View {


    /**
     * Grid inside the overlay from createWeiboView; showMunu and closeAnimation animate its
     * current children one by one.
     */
    private NoScrollRecyclerView recyclerView;
    /**
     * Built once in initView; it also holds the overlay view set by setAddViewLayout, which the
     * open, close and back-press code read through getAddViewLayout.
     */
    private EasyNavigationBar navigationBar;
    /**
     * Tab titles in index order 0 to 3; the same index picks the icons below, the fragment in
     * fragments, and the status bar style in onTabSelectEvent.
     */
    private String[] tabText = {"首页", "知识", "中医专家", "我的"};
    //未选中icon
    private int[] normalIcon = {R.mipmap.home_page_default, R.mipmap.know_ledge_default, R.mipmap.messge_default, R.mipmap.mine_default};
    //选中时icon
    private int[] selectIcon = {R.mipmap.home_page_pressed, R.mipmap.know_ledge_pressed, R.mipmap.doctor_default, R.mipmap.mine_pressed};
    /**
     * Strip from the overlay layout, passed to ImmersionBar.titleBar when the menu opens so the
     * overlay content sits below the transparent status bar.
     */
    private View viewLine;


    /**
     * Filled once with four fragments in tab order; initView uses a non-empty list as the sign
     * that the bar is already built.
     */
    private List<Fragment> fragments = new ArrayList<>();


    /**
     * Last profile from showUserInfo; it stays null until the first getUserInfo reply arrives, and
     * until then shortcuts 2 to 4 open the authentication dialog instead of navigating.
     */
    private MineBean userInfo;
    /**
     * Switches to the tab whose index is the event's main type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskBean taskBean) {
        // Type "1" is the knowledge tab, so it gets the same dark status bar text and white
        // navigation bar that onTabSelectEvent sets for position 1.
        if (taskBean.getMainType().equals("1")) {
            ImmersionBar.with(this).transparentStatusBar()  //透明状态栏，不写默认透明色
                    .statusBarDarkFont(true).navigationBarColor(R.color.white).fitsSystemWindows(false)
                    .init();
        }
        // parseInt throws on a non-numeric type; for example "3" selects the fourth tab, the mine
        // fragment.
        navigationBar.selectTab(Integer.parseInt(taskBean.getMainType()), true);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MainTabChangeBean mainTabChangeBean) {
        // Whatever the event carries, this always opens tab index 1 and applies the dark-text
        // status bar style used for that tab.
        navigationBar.selectTab(1, true);
        ImmersionBar.with(this).transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarDarkFont(true).navigationBarColor(R.color.white).fitsSystemWindows(false)
                .init();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PushMessageBean pushMessageBean) {
        // Asks the server for the reminder behind a pushed notice; the reply arrives in
        // showReminderResult, which picks the dialog.
        presenter.getReminderResult(pushMessageBean.getNoticeId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PreDiagDto dto) {
        // The event's content is not read; any such event just shows the visit-complete dialog.
        showCompleteDialog();
    }

    /**
     * 弹出框
     */
    private void showMedicationDialog(PushReminderBean pushReminderBean) {
        // Inflates the medication reminder layout and fills it inside onBind; each field is
        // written only when its value is non-null, so missing data leaves the layout's default
        // text.
        CustomDialog.build(this, R.layout.dialog_medication_reminder, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog customDialog, View v) {


                        TextView tvTime = (TextView) v.findViewById(R.id.tvTime);
                        TextView tvType = (TextView) v.findViewById(R.id.tvType);
                        RecyclerView relModicineType = v.findViewById(R.id.recyclerView);
                        if (pushReminderBean.getSnapshotJSON()!=null){
                            if (pushReminderBean.getSnapshotJSON().getTakeTime()!=null){
                                // The time string uses a 'T' between date and time; replacing it
                                // with a space gives a plainer display.
                                tvTime.setText(pushReminderBean.getSnapshotJSON().getTakeTime().replace("T"," "));
                            }
                            if (pushReminderBean.getSnapshotJSON().getRepeat()!=null){
                                // Only the exact value "everyday" shows the daily-medication
                                // label; any other non-null repeat value shows the every-other-day
                                // label.
                                tvType.setText(pushReminderBean.getSnapshotJSON().getRepeat().equals("everyday")?"每日用药":"隔日用药");
                            }
                            if (pushReminderBean.getSnapshotJSON().getMedicineList()!=null&&pushReminderBean.getSnapshotJSON().getMedicineList().size()>0){
                                // The adapter is attached only when the list has items, so an
                                // empty or null list leaves the RecyclerView without an adapter
                                // and shows nothing.
                                PushMedicineAdapter pushMedicineAdapter = new PushMedicineAdapter(R.layout.item_message_medication,pushReminderBean.getSnapshotJSON().getMedicineList());
                                relModicineType.setAdapter(pushMedicineAdapter);
                            }

                        }




                        TextView tvSure = (TextView) v.findViewById(R.id.tvSure);
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The only close action besides back or outside taps, which
                                // setCancelable(true) allows.
                                customDialog.doDismiss();


                            }
                        });
                    }

                }).setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCancelable(true)
                .show();
    }
    /**
     * 复诊提醒
     */
    private void showReturnVisitDialog(PushReminderBean pushReminderBean) {
        // Follow-up visit dialog; it fills disease name, address, remark and time from the
        // snapshot, skipping any null field the same way the medication dialog does.
        CustomDialog.build(this, R.layout.dialog_returnvisit_reminder, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog customDialog, View v) {


                        TextView tvTime = (TextView) v.findViewById(R.id.tvTime);
                        TextView tvName = (TextView) v.findViewById(R.id.tvName);
                        TextView tvPos = (TextView) v.findViewById(R.id.tvPos);
                        TextView tvTips = (TextView) v.findViewById(R.id.tvTips);

                        if (pushReminderBean.getSnapshotJSON()!=null){
                            if (pushReminderBean.getSnapshotJSON().getDisease()!=null){
                                tvName.setText(pushReminderBean.getSnapshotJSON().getDisease());
                            }
                            if (pushReminderBean.getSnapshotJSON().getDiagAddr()!=null){
                                tvPos.setText(pushReminderBean.getSnapshotJSON().getDiagAddr());
                            }
                            if (pushReminderBean.getSnapshotJSON().getRemark()!=null){
                                tvTips.setText(pushReminderBean.getSnapshotJSON().getRemark());
                            }
                            if (pushReminderBean.getSnapshotJSON().getDiagTime()!=null){
                                // Same 'T' to space replacement as the medication time.
                                tvTime.setText(pushReminderBean.getSnapshotJSON().getDiagTime().replace("T"," "));
                            }

                        }

                        TextView tvSure = (TextView) v.findViewById(R.id.tvSure);
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                customDialog.doDismiss();


                            }
                        });
                    }

                }).setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCancelable(true)
                .show();
    }

    /**
     * 就诊完成
     */
    private void showCompleteDialog() {
        // Static dialog with only a confirm button; it is shown for every PreDiagDto event.
        CustomDialog.build(this, R.layout.dialog_doctor_complete, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog customDialog, View v) {


                        TextView tvSure = (TextView) v.findViewById(R.id.tvSure);
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                customDialog.doDismiss();
                            }
                        });
                    }

                }).setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCancelable(true)
                .show();
    }


    /**
     * 活动Dialog
     */
    private void showActivityDialog(ActivityBean item) {
        // Shows the activity flyer image; tapping the image opens the exercise detail screen for
        // that activity and closes the dialog, while the close icon only dismisses.
        CustomDialog.build(this, R.layout.dialog_activity, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog customDialog, View v) {


                        ImageView ivImage = (ImageView) v.findViewById(R.id.ivImage);
                        ImageView ivClose = (ImageView) v.findViewById(R.id.ivClose);
                        // Glide loads the flyer URL asynchronously into the image, tied to
                        // mContext's lifecycle.
                        Glide.with(mContext).load(item.getFlyer()).into(ivImage);
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                customDialog.doDismiss();
                            }
                        });
                        ivImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Passes the activity id under key "id" so the detail screen knows
                                // which activity to load.
                                ARouter.getInstance().build("/main/ExerciseDetailActivity")
                                        .withString("id", item.getId())
                                        .navigation();
                                // Dismissed after navigation so the dialog is gone when the user
                                // returns.
                                customDialog.doDismiss();
                            }
                        });


                    }

                }).setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCancelable(true)
                .show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoUpdate userInfoUpdate) {
        // Refetches the profile so userInfo reflects changes made elsewhere, such as completed
        // authentication.
        presenter.getUserInfo();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MineBean mineBean) {
        // The posted bean itself is ignored; the profile is reloaded from the presenter instead.
        presenter.getUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnReadMessageCountBeanEvent unReadMessageCountBeanEvent) {
        // Recounts unread messages; getMsgData then posts the new total as a MessageMainBean.
        presenter.getMsgData();
    }

    @Override
    public int getLayoutId() {
        //注册EventBus
        EventBus.getDefault().register(this);

        return R.layout.activity_main1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // A screen opened from a notification carries the notice under "noticeBean"; a notice
            // id is required before requesting the reminder.
            PushMessageBean pushMessageBean = getIntent().getParcelableExtra("noticeBean");
            if (pushMessageBean != null && !TextUtils.isEmpty(pushMessageBean.getNoticeId())) {
                presenter.getReminderResult(pushMessageBean.getNoticeId());
            }
            // Overwrites the extra with a bean built from empty strings, so a later onResume, for
            // example after returning from another screen, does not read the original notice
            // again.
            getIntent().putExtra("noticeBean", new PushMessageBean("", ""));
        } catch (Exception e) {
            // Any failure reading or replacing the extra is only logged, so resume continues.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in getLayoutId so the bus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Close control of the overlay; it rotates to 90 degrees when the menu opens and back to 0
     * when it closes, and is made unclickable while the fade animations run.
     */
    private View cancelImageView;

    @Override
    public void initView() {

        // Calling the overridden getResources here resets the font scale before any view is
        // inflated.
        getResources();
        getWindow().addFlags(3);
        // The order of these eight entries fixes the positions handled in the grid's click switch,
        // so inserting or reordering one requires the same change there.
        lists.add(new CenterBean(R.mipmap.health_history_icon, "健康史"));
        lists.add(new CenterBean(R.mipmap.health_assessment_icon, "健康评估"));
        lists.add(new CenterBean(R.mipmap.health_indicators_icon, "健康指标"));
        lists.add(new CenterBean(R.mipmap.historical_cases_icon, "历史病例"));
        lists.add(new CenterBean(R.mipmap.physical_examination_icon, "体检报告"));
        lists.add(new CenterBean(R.mipmap.dietary_advice_icon, "膳食建议"));
        lists.add(new CenterBean(R.mipmap.medication_reminder_icon, "用药提醒"));
        lists.add(new CenterBean(R.mipmap.second_visit_icon, "复诊提醒"));


        navigationBar = findViewById(R.id.navigationBar);

        // A repeated call leaves the existing fragments and navigation bar as they are instead of
        // adding a second set.
        if (fragments.size() > 0) {
            return;
        }

        HomePageFragment homePageFragment = new HomePageFragment();
        KnowLedgeFragment knowLedgeFragment = new KnowLedgeFragment();

        DoctorFragment doctorFragment = new DoctorFragment();

        MineFragment mineFragment = new MineFragment();

        fragments.add(homePageFragment);
        fragments.add(knowLedgeFragment);
        fragments.add(doctorFragment);
        fragments.add(mineFragment);

        // Chained builder: four titles, icons and fragments, plus a center image button 60 in
        // size; the bar shows fragments through the support fragment manager, and build() applies
        // it all.
        navigationBar.titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .fragmentList(fragments)
                .centerImageRes(R.mipmap.healthy_button)
                .centerIconSize(60)
                .hasPadding(true)//中心布局是否挤压下方布局
                .anim(null)//图标缩放动画
                .centerLayoutRule(1)//相对于组件/上一个图标，可多个共存
                .centerLayoutBottomMargin(0)//相对于底部的高度，单位dp
                .centerAlignBottom(true)//是否相对于底部对齐（false,相对于组件或者上一个图标底部为基准）
                .fragmentManager(getSupportFragmentManager())
                .setOnTabClickListener(new EasyNavigationBar.OnTabClickListener() {
                    @Override
                    public boolean onTabSelectEvent(View view, int position) {
                        // Positions 0 and 3 use light status bar text; positions 1 and 2 use dark
                        // text with a white navigation bar.
                        if (position == 0) {
                            ImmersionBar.with(MainActivity.this).transparentStatusBar()  //透明状态栏，不写默认透明色
                                    .statusBarDarkFont(false).fitsSystemWindows(false)
                                    .init();
                        } else if (position == 1) {
                            ImmersionBar.with(MainActivity.this).transparentStatusBar()  //透明状态栏，不写默认透明色
                                    .statusBarDarkFont(true).navigationBarColor(R.color.white).fitsSystemWindows(false)
                                    .init();
                        } else if (position == 2) {
                            ImmersionBar.with(MainActivity.this).transparentStatusBar()  //透明状态栏，不写默认透明色
                                    .statusBarDarkFont(true).navigationBarColor(R.color.white).fitsSystemWindows(false)
                                    .init();
                        } else if (position == 3) {
                            ImmersionBar.with(MainActivity.this).transparentStatusBar()  //透明状态栏，不写默认透明色
                                    .statusBarDarkFont(false).fitsSystemWindows(false)
                                    .init();
                        }
                        return false;
                    }

                    @Override
                    public boolean onTabReSelectEvent(View view, int position) {
                        return false;
                    }
                })
                .setOnCenterTabClickListener(new EasyNavigationBar.OnCenterTabSelectListener() {
                    @Override
                    public boolean onCenterTabSelectEvent(View view) {
                        // Posting defers opening the menu until the current click dispatch has
                        // finished, and the status bar is restyled for the overlay with viewLine
                        // as the title bar.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                MainActivity.this.showMunu();
                                ImmersionBar.with(MainActivity.this).transparentStatusBar()  //透明状态栏，不写默认透明色
                                        .statusBarDarkFont(true).navigationBarColor(R.color.white).fitsSystemWindows(false)
                                        .titleBar(viewLine)
                                        .init();
                            }
                        });
                        return false;
                    }
                })
                .canScroll(true)
                .mode(1)
                .build();
        // The overlay must be built after build(), and it needs lists already filled, which is why
        // the shortcut entries are added at the top of initView.
        navigationBar.setAddViewLayout(createWeiboView());
    }

    @Override
    protected void initData() {
        super.initData();
        // Profile first, so userInfo is usually present before the user opens the shortcut grid.
        presenter.getUserInfo();

        // Token saved under file "appInfo"; if none was saved, an empty string is still sent to
        // the server.
        String deviceToken = SPUtil.read("appInfo", "deviceToken", "");
                presenter.CommitDeviceToken(new MinBody(deviceToken));

        // Unread counts, then the activity list (the first entry is shown as a dialog), then the
        // update check.
        presenter.getMsgData();

        presenter.getActivityList();

        update();
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Base style for the first tab: transparent status bar with light text, matching position
        // 0 in onTabSelectEvent.
        ImmersionBar.with(this).transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarDarkFont(false).fitsSystemWindows(false).keyboardMode(3)
                .init();
    }

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * can never exit.
     */
    private long backPressed;
    /**
     * Window in milliseconds: a second back press within 3000 ms of the first exits.
     */
    public long EXIT_APP_TIME_SPACING = 3000;

    /**
     * Shortcut entries for the overlay grid, filled in initView and given to CenterAdapter.
     */
    private List<CenterBean> lists = new ArrayList<>();

    /**
     * 构建微博样式的view
     *
     * @return
     */
    private View createWeiboView() {
        //动态添加布局

        ViewGroup inflate = (ViewGroup) View.inflate(this, R.layout.layout_add_view, null);
        // Stored in fields because showMunu and closeAnimation reach these views later.
        recyclerView = inflate.findViewById(R.id.recyclerView);
        viewLine = inflate.findViewById(R.id.viewLine);
        CenterAdapter inviteAdapter = new CenterAdapter(R.layout.item_icon, lists);
        recyclerView.setAdapter(inviteAdapter);

        inviteAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each position matches the lists entry at the same index; cases 2, 3 and 4
                // (indicators, past cases, checkup reports) also need a profile with both ID card
                // and sex filled.
                switch (position) {
                    case 0: {
                        ARouter.getInstance().build("/healthmanagement/HealthHistoricalActivity/").navigation();
                    }
                    break;
                    case 1: {
                        ARouter.getInstance().build("/healthmanagement/HealthAssessmentActivity").navigation();
                    }
                    break;
                    case 2: {
                        // Null userInfo, or an empty ID card or sex, sends the user to the
                        // authentication prompt instead.
                        if (userInfo != null && !TextUtils.isEmpty(userInfo.getIdCard()) && !TextUtils.isEmpty(userInfo.getSex())) {
                            ARouter.getInstance().build("/homepage/HealthActivity/").navigation();
                        } else {
                            showAuthenticationDialog();
                        }
                    }
                    break;
                    case 3: {
                        if (userInfo != null && !TextUtils.isEmpty(userInfo.getIdCard()) && !TextUtils.isEmpty(userInfo.getSex())) {
                            ARouter.getInstance().build("/healthmanagement/HistoricalCasesActivity/").navigation();
                        } else {
                            showAuthenticationDialog();
                        }

                    }
                    break;
                    case 4: {
                        if (userInfo != null && !TextUtils.isEmpty(userInfo.getIdCard()) && !TextUtils.isEmpty(userInfo.getSex())) {
                            ARouter.getInstance().build("/healthmanagement/MedicalReportActivity/").navigation();
                        } else {
                            showAuthenticationDialog();
                        }
                    }
                    break;
                    case 5: {
                        ARouter.getInstance().build("/healthmanagement/DietaryAdviceActivity/").navigation();
                    }
                    break;
                    case 6: {
                        ARouter.getInstance().build("/healthmanagement/MedicationReminderActivity/").navigation();
                    }
                    break;
                    case 7: {
                        ARouter.getInstance().build("/healthmanagement/ReturnVisitReminderActivity/").navigation();
                    }
                    break;

                }
            }
        });

        // Tapping the close control only runs the close animation; navigation state is unchanged.
        cancelImageView = inflate.findViewById(R.id.cancel_iv);
        cancelImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("base", "close");
                MainActivity.this.closeAnimation();
            }
        });

        // Closing at build time sets the close control's rotation to 0 and starts a fade-out of
        // the overlay, so it starts out hidden; any exception from the navigation bar in that step
        // is swallowed.
        closeAnimation();
        return inflate;
    }
    /**
     * 未认证弹出框
     */
    private void showAuthenticationDialog() {
        // Prompt shown when the profile lacks ID card or sex; the auth row opens real-name
        // authentication and closes the dialog, cancel only closes.
        CustomDialog.build(this, R.layout.dialog_authentication, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog customDialog, View v) {


                        RelativeLayout relaAuth = (RelativeLayout) v.findViewById(R.id.relaAuth);
                        TextView tvAuthen = (TextView) v.findViewById(R.id.tv_authen);
                        relaAuth.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ARouter.getInstance().build("/mine/RealNameAuthenticationActivity/").navigation();
                                customDialog.doDismiss();
                            }
                        });
                        TextView tvCancle = v.findViewById(R.id.tv_cancle);
                        tvCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                customDialog.doDismiss();
                            }
                        });

                    }
                }).setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCancelable(true)
                .show();
    }


    /**
     * Created while the activity is constructed, so its posted runnables run on the main thread
     * alongside the views they touch.
     */
    private Handler mHandler = new Handler();

    /**
     * 弹出菜单
     */
    private void showMunu() {


        // Blocks taps on the close control until startAnimation's fade-in ends and sets it
        // clickable again.
        cancelImageView.setClickable(false);
        startAnimation();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                cancelImageView.animate().rotation(90).setDuration(300);
            }
        });
        // Waits for the next layout pass so the grid's children exist before they are hidden and
        // animated.
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once so the staggered animation runs only once per opening, not on
                // every frame.
                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    // Walks children from last to first; with 8 children the last starts at 0 ms
                    // and the first at 7 × 50 = 350 ms, each sliding down 300 px into place over
                    // 500 ms while fading in.
                    final View child = recyclerView.getChildAt(recyclerView.getChildCount() - i - 1);
                    child.setVisibility(View.INVISIBLE);

                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            child.setVisibility(View.VISIBLE);
                            ValueAnimator animator = ObjectAnimator.ofFloat(child, "translationY", -300, 0);
                            animator.setDuration(500);
                            animator.start();

                            Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.fade_in);
                            child.startAnimation(animation);
                        }
                    }, i * 50);
                }
                // Returning true lets the current frame draw, with the children already invisible.
                return true;
            }
        });
    }

    /**
     * Fades the overlay in over 200 ms and re-enables the close control when the fade ends; on API
     * levels below 21 nothing in this block runs, so the overlay is not shown.
     */
    private void startAnimation() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                try {
                    if (Build.VERSION.SDK_INT >= 21) {
                        // Alpha is set to 0 before VISIBLE so the overlay appears from transparent
                        // rather than flashing fully opaque.
                        navigationBar.getAddViewLayout().setAlpha(0f);
                        navigationBar.getAddViewLayout().setVisibility(View.VISIBLE);
                        navigationBar.getAddViewLayout().animate().alpha(1).setDuration(200).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                cancelImageView.setClickable(true);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Reverse of showMunu: rotates the close control back, slides each grid child up 300 px while
     * fading out, and fades the whole overlay to GONE.
     */
    private void closeAnimation() {
        cancelImageView.setClickable(false);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                cancelImageView.animate().rotation(0).setDuration(300);
            }
        });

        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            final View child = recyclerView.getChildAt(recyclerView.getChildCount() - i - 1);

            // Every child uses the same 100 ms delay, so unlike the staggered opening they all
            // leave together.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    child.setVisibility(View.INVISIBLE);
                    ValueAnimator animator = ObjectAnimator.ofFloat(child, "translationY", 0, -300);
                    animator.setDuration(500);
                    animator.start();

                    Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.fade_out);
                    child.startAnimation(animation);
                }
            }, 100);
        }
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                // GONE is set only after the 200 ms fade, and the close control is re-enabled in
                // the same callback.
                navigationBar.getAddViewLayout().animate().alpha(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        navigationBar.getAddViewLayout().setVisibility(View.GONE);
                        cancelImageView.setClickable(true);
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void showUserInfo(MineBean mineBean) {
        // Cached for the shortcut checks in createWeiboView; replaced with each newer profile.
        userInfo = mineBean;
    }

    @Override
    public void getMsgData(MessageBean messageBean) {
        int count = 0;
        try {
            // Unread total is system plus reminder counts, for example 3 + 2 gives 5; a null bean
            // throws, the catch logs it, and 0 is posted instead.
            count += (messageBean.getUnReadCountSystem() + messageBean.getUnReadCountRemind());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted for other screens that show the unread total.
        EventBus.getDefault().post(new MessageMainBean(count));

    }

    @Override
    public void showReminderResult(PushReminderBean pushMessageBean) {

        // A title equal to the medication reminder text opens the medication dialog; any other
        // title is treated as a follow-up visit reminder.
        if (pushMessageBean.getTitle().equals("用药提醒")) {
            showMedicationDialog(pushMessageBean);
        } else {
            showReturnVisitDialog(pushMessageBean);
        }
    }

    @Override
    public void showActivityList(List<ActivityBean> activityBeanList) {
        try {
            // Only the first activity is shown; a null or empty list shows nothing.
            if (activityBeanList != null && activityBeanList.size() > 0) {
                showActivityDialog(activityBeanList.get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        try {
            // Example: a press at time t shows the toast and stores t; a press before t + 3000 ms
            // exits, and a later one shows the toast again.
            if (backPressed + EXIT_APP_TIME_SPACING > System.currentTimeMillis()) {
                super.onBackPressed();
            } else {

                /**
                 * 显示的时候直接关闭不退出
                 */
                if (navigationBar.getAddViewLayout().isShown()) {
                    closeAnimation();
                    return;
                }


                ToastUtils.show("再次点击，退出客户端");
                backPressed = System.currentTimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Fetches the update info from base_url plus "home/appUpd", parses it in parseJson, and shows
     * the update dialog only when hasNewApp is called.
     */
    public void update() {
        new UpdateAppManager.Builder()
                .setThemeColor(mContext.getResources().getColor(R.color.blue_4A71EB))
                .setTopPic(R.mipmap.iv_update_top)
                .setActivity(this)
                //必须设置，更新地址
                .setUpdateUrl(getString(R.string.base_url) + "home/appUpd")
                .setHttpManager(new UpdateAppHttpUtil())
                .build()
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 解析json,自定义协议
                     *
                     * @param json 服务器返回的json
                     * @return UpdateAppBean
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        // Starts empty and is returned even on failure, so a parse error just
                        // reports no update.
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            JSONObject jsonObject2 = new JSONObject(json);
                            // A missing "data" object throws JSONException, which lands in the
                            // catch and marks the result "No".
                            JSONObject jsonObject = jsonObject2.getJSONObject("data");

                            //新版本号
                            String newVersion = jsonObject.optString("newVersion");
                            updateAppBean.setNewVersion(newVersion);
                            // Local version name to compare against the server's newVersion.
                            String versionName = APPDevicesInfo.getVersionName(mContext);
                            // Dot-separated parts are compared numerically. Current "1.2.0"
                            // against server "1.10.0" gives "Yes", and equal versions give "No".
                            if (APPDevicesInfo.compareVersion(versionName, newVersion) < 0) {
                                updateAppBean.setUpdate("Yes");
                            } else {
                                updateAppBean.setUpdate("No");
                            }
                            //下载地址
                            updateAppBean.setApkFileUrl(jsonObject.optString("apkFileUrl"));
                            //设置更新日志
                            updateAppBean.setUpdateLog(jsonObject.optString("updateLog"));
                            updateAppBean.setTargetSize(jsonObject.optString("targetSize"));
                            //强制更新
                            updateAppBean.setConstraint(jsonObject.optBoolean("constraint"));

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception, including JSON or version-compare errors, means no
                            // update dialog.
                            updateAppBean.setUpdate("No");

                        }
                        return updateAppBean;

                    }

                    /**
                     * 有新版本
                     *
                     * @param updateApp        新版本信息
                     * @param updateAppManager app更新管理器
                     */
                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        //显示对话框
                        updateAppManager.showDialogFragment();
                    }
                });


    }

    /**
     * Runs on every resource lookup and forces fontScale back to 1, so sp text sizes render as at
     * the default scale even if the system setting is, for example, 1.3.
     */
    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        // The configuration is only rewritten when the scale differs, avoiding an update on every
        // call.
        if (resources != null && resources.getConfiguration().fontScale != (float) 1) {

            Configuration newConfig = resources.getConfiguration();

            // Changes the Configuration object that was just read from these resources before
            // passing it back in through updateConfiguration.
            newConfig.fontScale = 1.0f;

            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());

        }

        return resources;

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showUpdateBean(UpdateAppBean updateAppBean) {

    }

    @Override
    public void CommitDeviceToken(Object result) {

    }
}
