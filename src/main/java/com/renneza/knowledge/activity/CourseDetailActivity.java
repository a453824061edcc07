/*
 * Shows one course: a video player at the top and two tabs, introduction and catalogue, built from
 * the course data the presenter returns. getLayoutId injects the routed id and registers for
 * EventBus, initView wires the views and the player, and initData asks the presenter for the
 * course by that id. getCourseDetailData then builds the tab fragments, attaches the pager, loads
 * the first chapter into the player and shows the starred state. VideoDataEvent messages either
 * toggle the current video or switch to another, while player callbacks keep isPlay current and
 * broadcast IsPlayStare. Starring goes through the presenter, and sharing goes through the Umeng
 * share API after a storage permission request.
 */
package com.renneza.knowledge.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.BarProperties;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnBarListener;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.gsyvideo.CustomGSYVideoPlayer;
import com.renneza.baselib.listener.OnCollectListener;
import com.renneza.baselib.listener.OnShareListener;
import com.renneza.baselib.utils.NoFastClickUtils;
import com.renneza.knowledge.bean.CourseDetailBean;
import com.renneza.knowledge.bean.IsPlayStare;
import com.renneza.knowledge.bean.VideoDataEvent;
import com.renneza.knowledge.contract.CourseDetailContract;
import com.renneza.knowledge.fragement.CourseCatalogueFragment;
import com.renneza.knowledge.fragement.CourseintroductionFragment;
import com.renneza.knowledge.presenter.CourseDetailPresenter;
import com.renneza.news.R;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.ShareDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情
 */
public class CourseDetailActivity extends BaseMVPActivity<CourseDetailPresenter> implements View.OnClickListener, CourseDetailContract.View {

    /**
     * Mirrors the course's starred state: it is set from the course data and flipped in starCourse
     * after each presenter reply.
     */
    private boolean isStar = false;
    private ImageView ivCollection;
    private ImageView ivShare;
    private TextView tvCollection;
    private TextView tvShare;
    /**
     * Stays 0 until course data arrives, so a collect action before then sends "0" to the
     * presenter.
     */
    private int CourseId = 0;
    ViewPager viewPager;
    private Context mContext = this;
    private CourseDetailAdapter mAdapter;
    /**
     * Filled only by getCourseDetailData, two fragments per call; the adapter reads its size and
     * items directly.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * getPageTitle indexes this by pager position, so the fragment list must keep introduction
     * first and hold no more than two entries.
     */
    private final String[] mTitles = {
            "课程介绍", "课程目录"
    };
    SlidingTabLayout slidingTabLayout;
    /**
     * Set from the intent by the generated injector when getLayoutId calls ARouter inject;
     * initData sends it to the presenter, and it stays 0 when the extra is missing.
     */
    @Autowired
    int id;
    private LinearLayout linearShare;
    private LinearLayout linearCollect;
    private RelativeLayout rl_pay;

    /**
     * isPlay follows the player callbacks and the toggles in Event; isPause is true from onPause
     * until onResume. onConfigurationChanged reads both.
     */
    private boolean isPlay, isPause;
    private CustomGSYVideoPlayer gsyVideo;

    /**
     * Orientation sensing is disabled in initGsyVideo and enabled only once a video is prepared;
     * the fullscreen lock toggles it afterwards.
     */
    private OrientationUtils orientationUtils;
    private String currentImgUrl;
    private String cuRrrentTitle;
    /**
     * A single builder is reused by every playGsyData call, so each call overwrites the previous
     * options before applying them.
     */
    GSYVideoOptionBuilder gsyVideoOption;

    /**
     * Starts empty; Event compares incoming URLs with it to decide between toggling the current
     * video and loading another.
     */
    private String CurrentVideoUrl = "";

    /**
     * Runs on the main thread because it drives the player view. With the same URL and isPlay
     * true, it pauses and sets isPlay to false; a second identical event resumes it and sets
     * isPlay back to true. A different URL replaces CurrentVideoUrl and reconfigures the player,
     * leaving isPlay untouched until onPrepared fires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoDataEvent events) {
        if (CurrentVideoUrl.equals(events.getVideoUrl())) {
            if (isPlay) {
                gsyVideo.getCurrentPlayer().onVideoPause();
            } else {
                gsyVideo.getCurrentPlayer().startPlayLogic();
            }
            isPlay = !isPlay;


        } else {
            CurrentVideoUrl = events.getVideoUrl();
            playGsyData(events.getImageUrl(), events.getVideoUrl(), events.getTitle());

        }


    }

    /**
     * Passed to every ShareAction; a successful share is reported to the presenter, and a failure
     * shows a long toast with the error message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Reports the share to the server; the reply comes back through showShareResult.
            presenter.showShare();

        }

        /**
         * 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(CourseDetailActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {


        }
    };

    /**
     * Also serves as the earliest setup hook: initData reads id, so injection must happen before
     * it runs. EventBus rejects a second registration of the same subscriber, so this must run
     * only once per instance.
     */
    @Override
    public int getLayoutId() {
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
        return R.layout.activity_course_detail;
    }

    @Override
    public void initView() {
        // The listener picks the status bar per orientation: black and fitting system windows in
        // portrait, or the transparent setup of initImmersionBar in landscape.
        ImmersionBar.with(this).setOnBarListener(new OnBarListener() {
            @Override
            public void onBarChange(BarProperties barProperties) {
                if (barProperties.isPortrait()) {
                    ImmersionBar.with(CourseDetailActivity.this).statusBarColor(R.color.black).fitsSystemWindows(true).init();
                } else {
                    initImmersionBar();
                }
            }
        }).fitsSystemWindows(true).init();
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        // The adapter starts over an empty fragment list and is attached to the pager only after
        // course data arrives.
        mAdapter = new CourseDetailAdapter(getSupportFragmentManager());
        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.tablayout_title);
        rl_pay = findViewById(R.id.rl_pay);
        rl_pay.setOnClickListener(this);


        initGsyVideo();
        linearShare = findViewById(R.id.linearShare);
        linearShare.setOnClickListener(this);
        linearCollect = findViewById(R.id.linearCollect);
        linearCollect.setOnClickListener(this);
        tvCollection = findViewById(R.id.tvCollection);
        tvShare = findViewById(R.id.tvShare);
        ivCollection = findViewById(R.id.ivCollection);
        ivShare = findViewById(R.id.ivShare);

    }

    /**
     * Connects the player's overlay controls: collect calls starCourse with CourseId, share opens
     * the throttled share menu, back finishes the activity, and fullscreen rotates and enters
     * window fullscreen.
     */
    private void initGsyVideo() {
        gsyVideo = findViewById(R.id.gsyVideo);
        gsyVideo.setOnCollectListener(new OnCollectListener() {
            @Override
            public void onCollect() {
                presenter.starCourse(String.valueOf(CourseId));
            }
        });
        gsyVideo.setOnShareListener(new OnShareListener() {
            @Override
            public void onShare() {
                // A repeat tap reported by isFastClick is dropped, so one tap opens one share
                // menu.
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }
                shareDetail();
            }
        });
        orientationUtils = new OrientationUtils(this, gsyVideo);
        // Kept off until onPrepared, so the screen does not rotate before a video is ready.
        orientationUtils.setEnable(false);
        // The same icon is used for both the enlarge and the shrink states.
        gsyVideo.setEnlargeImageRes(R.mipmap.video_full);
        gsyVideo.setShrinkImageRes(R.mipmap.video_full);
        ImageView ivBack = gsyVideo.findViewById(R.id.back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });


        gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotation is resolved first, then the player opens in window fullscreen with the
                // action bar and status bar flags both set.
                orientationUtils.resolveByClick();
                gsyVideo.startWindowFullscreen(CourseDetailActivity.this, true, true);
            }
        });
    }


    /**
     * Loads the thumbnail through Glide into a fresh ImageView, fills the shared option builder
     * and applies it to gsyVideo with build. The callbacks keep isPlay in step: prepared and
     * resume set it to true and stop sets it to false, each posting a matching IsPlayStare so
     * other EventBus subscribers can mirror the state. Leaving fullscreen returns the screen to
     * portrait.
     */
    public void playGsyData(String imgUrl, String Url, String title) {
        ImageView imageView = new ImageView(CourseDetailActivity.this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this)
                .load(imgUrl)
                .into(imageView);


        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(Url)
                .setCacheWithPlay(false)
                .setVideoTitle(title)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Rotation only makes sense once a video can play, so it is switched on
                        // here.
                        orientationUtils.setEnable(true);
                        isPlay = true;
                        EventBus.getDefault().post(new IsPlayStare(true));
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        isPlay = false;
                        EventBus.getDefault().post(new IsPlayStare(false));
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        isPlay = true;
                        EventBus.getDefault().post(new IsPlayStare(true));
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);

                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    // A locked player stops following device rotation, and unlocking restores it.
                    orientationUtils.setEnable(!lock);
                }
            }
        }).setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // Logs on every progress tick, together with the current isPlay value.
                Log.e("LTT", progress + "bbbbbbb" + currentPosition + isPlay);
            }
        }).build(gsyVideo);
    }

    @Override
    protected void initData() {
        super.initData();
        // The three share items are added in the order QQ, WeChat and Moments.
        itemList.add(new ShareDialog.Item(this, R.mipmap.share_qq, "QQ"));
        itemList.add(new ShareDialog.Item(this, R.mipmap.share_wechat, "微信"));
        itemList.add(new ShareDialog.Item(this, R.mipmap.share_wechat_moments, "朋友圈"));
        // id comes from the injected intent extra; when the extra was absent, "0" is requested.
        presenter.getCourseDetailData(String.valueOf(id));

    }

    @Override
    public void onBackPressed() {
        // Portrait is restored first, then backFromWindowFull leaves window fullscreen and
        // consumes the press; only when it returns false does the activity handle back normally.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Pausing the video before super keeps it from playing in the background; isPause then
        // blocks rotation handling until onResume.
        gsyVideo.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onResume() {
        gsyVideo.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    public void onDestroy() {
        // The player, the orientation listener and the EventBus subscription are all released
        // here.
        super.onDestroy();
        if (gsyVideo != null) {
            // The player is released whether it is playing, paused or never started.
            gsyVideo.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();

        // The check covers an instance that never reached getLayoutId and so was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rotation is forwarded to the player only while a video is playing and the activity is in
        // the foreground, with both bar flags set.
        if (isPlay && !isPause) {
            gsyVideo.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    protected CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // In landscape the status bar is transparent with light icons and does not fit system
        // windows, so the video can fill the screen.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).fitsSystemWindows(false).init();
    }

    @Override
    public void onClick(View view) {
        // This local holds the clicked view's id and hides the routed course id field inside this
        // method.
        int id = view.getId();
        if (id == R.id.rl_pay) {
            // DialogSettings.style is global, so it is set on every show to keep the MIUI look.
            DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
            // Shows the pay layout as the custom view of a bottom menu with no text items and no
            // cancel button.
            BottomMenu bottomMenu = BottomMenu.show(this, new String[]{

                    }, new OnMenuItemClickListener() {
                        @Override
                        public void onClick(String text, int index) {

                        }
                    })
                    .setCustomView(R.layout.pay_now_buttom_dialog, new BottomMenu.OnBindView() {
                        @Override
                        public void onBind(BottomMenu dialog, View v) {
                            v.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }

                    });
            bottomMenu.setShowCancelButton(false);

        } else if (id == R.id.iv_collection) {
            presenter.starCourse(String.valueOf(CourseId));
        } else if (id == R.id.linearShare) {
            if (NoFastClickUtils.isFastClick()) {
                return;
            }
            shareDetail();
        } else if (id == R.id.linearCollect) {
            presenter.starCourse(String.valueOf(CourseId));
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getCourseDetailData(CourseDetailBean courseDetailBean) {
        // Adding to the list on each call means a second response would append two more fragments.
        mFragments.add(new CourseintroductionFragment(courseDetailBean));
        mFragments.add(new CourseCatalogueFragment(courseDetailBean));
        currentImgUrl = courseDetailBean.getImg();
        // cuRrrentTitle receives the first chapter's bsite URL. With no chapters, a toast is shown
        // instead and the player is never configured.
        if (courseDetailBean.getChapters().size() > 0) {
            cuRrrentTitle = courseDetailBean.getChapters().get(0).getBsiteUrl();
        } else {
            ToastUtils.show("当前暂无视频资源");
        }

        // The adapter is attached only after the fragments exist, and SlidingTabLayout needs a
        // pager that already has an adapter.
        viewPager.setAdapter(mAdapter);
        slidingTabLayout.setViewPager(viewPager);

        if (courseDetailBean.getChapters().size() > 0) {
            // Storing the URL here means a later VideoDataEvent for the first chapter toggles
            // playback instead of reloading the video.
            CurrentVideoUrl = courseDetailBean.getChapters().get(0).getBsiteUrl();
            playGsyData(courseDetailBean.getImg(), courseDetailBean.getChapters().get(0).getBsiteUrl(), courseDetailBean.getTitle());
        } else {
            ToastUtils.show("当前暂无视频资源");
        }
        // The server's id replaces the initial 0, so later collect requests name this course.
        CourseId = courseDetailBean.getId();
        isStar = courseDetailBean.isIsStar();
        // Keeps the player's collect icon matching the bottom bar.
        gsyVideo.setCollectResource(courseDetailBean.isIsStar());
        if (isStar) {
            ivCollection.setImageResource(R.mipmap.collectioned);
            tvCollection.setTextColor(getResources().getColor(R.color.blue_4A71EB));

        } else {
            ivCollection.setImageResource(R.mipmap.iv_collect_new);
            tvCollection.setTextColor(getResources().getColor(R.color.grey3));
        }
    }

    @Override
    public void starCourse(String text) {
        if (isStar) {
            isStar = false;
            ivCollection.setImageResource(R.mipmap.iv_collect_new);
            tvCollection.setTextColor(getResources().getColor(R.color.grey3));
            ToastUtils.show("取消收藏成功");
            gsyVideo.setCollectResource(false);
        } else {
            ivCollection.setImageResource(R.mipmap.collectioned);
            tvCollection.setTextColor(getResources().getColor(R.color.blue_4A71EB));
            isStar = true;
            ToastUtils.show("收藏成功");
            gsyVideo.setCollectResource(true);
        }
    }

    @Override
    public void showShareResult() {

    }

    /**
     * Opens a bottom menu with the share layout and no cancel button. Each entry is throttled and
     * maps to a type for share: 0 is QQ, 1 is WeChat and 2 is Moments.
     */
    private void shareDetail() {
        DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
        BottomMenu bottomMenu = BottomMenu.show(CourseDetailActivity.this, new String[]{

                }, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {

                    }
                })
                .setCustomView(R.layout.share_dialog, new BottomMenu.OnBindView() {
                    @Override
                    public void onBind(BottomMenu dialog, View v) {
                        LinearLayout ll_wechat = (LinearLayout) v.findViewById(R.id.ll_wechat);
                        LinearLayout ll_wechat_moments = (LinearLayout) v.findViewById(R.id.ll_wechat_moments);
                        LinearLayout ll_qq = (LinearLayout) v.findViewById(R.id.ll_qq);
                        TextView tv_cancle = (TextView) v.findViewById(R.id.tv_cancle);

                        //QQ
                        ll_qq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (NoFastClickUtils.isFastClick()) {
                                    return;
                                }
                                share(0);
                            }
                        });
                        //微信
                        ll_wechat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (NoFastClickUtils.isFastClick()) {
                                    return;
                                }
                                share(1);
                            }
                        });
                        //朋友圈
                        ll_wechat_moments.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (NoFastClickUtils.isFastClick()) {
                                    return;
                                }
                                share(2);
                            }
                        });

                    }
                });
        bottomMenu.setShowCancelButton(false);
    }

    private void share(int type) {
        // Sharing always goes through the permission request first.
        checkPermissions(type);
    }

    /**
     * RxPermissions emits a single true only when both storage permissions are granted. On a
     * denial nothing is shared and the user sees no message. An unknown type falls back to QQ. The
     * shared item is a fixed web page with a title, a thumbnail from a drawable and a description,
     * and shareListener receives the result.
     */
    private void checkPermissions(int type) {
        RxPermissions rxPermissions = new RxPermissions(CourseDetailActivity.this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        SHARE_MEDIA shareMedia = SHARE_MEDIA.QQ;
                        if (type == 0) {
                            shareMedia = SHARE_MEDIA.QQ;
                        } else if (type == 1) {
                            shareMedia = SHARE_MEDIA.WEIXIN;
                        } else if (type == 2) {
                            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                        }
                        if (granted) {
                            UMImage image_online = new UMImage(mContext, R.drawable.shareicon);
                            UMWeb web = new UMWeb("https://h5.lexue.example/downPage");
                            web.setTitle("乐学课程");
                            web.setThumb(image_online);
                            web.setDescription("名师大咖讲解各科经典病例课程，足不出户维护家人健康");
                            new ShareAction(CourseDetailActivity.this)
                                    .setPlatform(shareMedia)
                                    .withMedia(web)
                                    .setCallback(shareListener)
                                    .share();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Filled in initData with the three share items.
     */
    List<ShareDialog.Item> itemList = new ArrayList<>();

    /**
     * Reads mFragments and mTitles directly, so the pager shows whatever the list holds when it is
     * attached.
     */
    private class CourseDetailAdapter extends FragmentPagerAdapter {
        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        public CourseDetailAdapter(FragmentManager fm) {
            super(fm);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share SDK, which needs the responses from the QQ or
        // WeChat apps to call shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
