/*
 * Drives the home screen and serves as both the MVP view and the click and pull-to-refresh
 * listener. initView looks up the views, builds the fixed recommendation tabs and empty course and
 * knowledge lists, and asks for storage and service permissions before starting the step service.
 * initData, and later onRefresh, send a batch of presenter requests. The presenter answers through
 * the show callbacks of HomePageContract.View, which fill the banners, tabs and lists. EventBus
 * events trigger reloads and update the unread badge, while the stored user info gates the health
 * screens and page, limit and result carry the knowledge list's paging state between requests and
 * responses.
 */
package com.renneza.homepage.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.adapter.MFragmentAdapter;
import com.renneza.baselib.base.BaseMVPFragment;
import com.renneza.baselib.bean.EventMsg;
import com.renneza.baselib.bean.MainTabChangeBean;
import com.renneza.baselib.bean.MessageMainBean;
import com.renneza.baselib.bean.MineBean;
import com.renneza.baselib.bean.MotionBean;
import com.renneza.baselib.bean.UserInfoUpdate;
import com.renneza.baselib.utils.DensityUtils;
import com.renneza.baselib.utils.NoFastClickUtils;
import com.renneza.homepage.R;
import com.renneza.homepage.adapter.CourseAdapter;
import com.renneza.homepage.adapter.HealthBannerAdapter;
import com.renneza.homepage.adapter.ImageAdapter;
import com.renneza.homepage.adapter.KnowCourseAdapter;
import com.renneza.homepage.bean.BannerBean;
import com.renneza.homepage.bean.ConsultTitlesNewBean;
import com.renneza.homepage.bean.HealthAddBean;
import com.renneza.homepage.bean.HomePageCourseBean;
import com.renneza.homepage.bean.HomePageHealthBean;
import com.renneza.homepage.bean.HomePageKnowLedgeBean;
import com.renneza.homepage.body.KnowledgeCourseBody;
import com.renneza.homepage.contract.HomePageContract;
import com.renneza.homepage.motion.StepService;
import com.renneza.homepage.presenter.HomePagePresenter;
import com.renneza.homepage.widget.SpaceItemDecoration;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.util.BannerUtils;
import com.youth.banner.util.LogUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registration with EventBus happens in initView and is undone in onDestroy, so the subscriber
 * methods below only receive events between those two calls.
 */
public class HomePageFragment extends BaseMVPFragment<HomePagePresenter> implements View.OnClickListener, HomePageContract.View, SwipeRefreshLayout.OnRefreshListener {
    private LinearLayout linearTop;
    private Banner banner;
    private TextView etSearch;
    private TextView tvHealthMore;
    private ImageView ivScan;

    private XTabLayout tabLayout;
    private ViewPager viewPagerHealth;
    private ViewPager viewPagerRecommend;
    private XTabLayout tabLayoutRecommend;
    private TextView tvRecommendMore;
    private TextView tvCourseMore;
    /**
     * Pages for the health tab pager. initHealthData rebuilds them from the dictionary response,
     * capped at four, and onRefresh empties them until that response arrives again.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private Banner bannerHealth;
    /**
     * One page per fixed title below, created once in initRecommend, so the recommendation pager
     * always has four pages in title order.
     */
    private ArrayList<Fragment> mFragmentsRecommend = new ArrayList<>();
    private final String[] mTitlesRecommend = {"早餐", "午餐", "晚餐", "加餐"};
    private RecyclerView recyclerCourse;

    /**
     * Replaced on each non-empty health response. The step-event handler compares its step count
     * with incoming events, so the field stays null until the first health list arrives and step
     * events before that are ignored.
     */
    private HealthBannerAdapter healthBannerAdapter;
    /**
     * Backing list handed to every new HealthBannerAdapter. The health banner click handler reads
     * keys from it by position, so it is cleared and refilled in place rather than reassigned.
     */
    private List<HomePageHealthBean> data = new ArrayList<>();
    /**
     * Null until showUserInfo runs. The health detail and health-more paths need it non-null with
     * both ID card and sex filled, otherwise they show the authentication dialog.
     */
    private MineBean userInfo;
    private RelativeLayout relaMessage;
    private boolean isViewCreate;
    private SwipeRefreshLayout swiperefreshlayout;
    private KnowCourseAdapter knowCourseAdapter;
    /**
     * Page number of the last knowledge list request, starting at 1. onLoadMore pre-increments it,
     * onRefresh resets it, and the list callbacks use it to choose between replacing and
     * appending.
     */
    private int page = 1;
    /**
     * Page size for knowledge requests and for the total-page arithmetic in onLoadMore and
     * showKnowledgeList.
     */
    private int limit = 10;

    private RecyclerView recyclerView;
    /**
     * Latest knowledge response. Its total drives both the load-more check and whether loading is
     * marked complete or ended.
     */
    private HomePageKnowLedgeBean result;
    /**
     * Matched in onActivityResult to pick out the result of the scan screen started from the scan
     * icon.
     */
    private static final int REQUEST_CODE_SCAN = 999;
    private TextView tvMessageNum;

    /**
     * Any EventMsg reloads the whole page exactly as a pull-to-refresh would.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg eventMsg) {
        onRefresh();
    }

    /**
     * Shows the unread count as a badge when it is positive, so a count of 3 shows "3". A zero or
     * negative count hides the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageMainBean messageMainBean) {
        if (messageMainBean.getUnReadNum() > 0) {
            tvMessageNum.setVisibility(View.VISIBLE);
            tvMessageNum.setText(messageMainBean.getUnReadNum() + "");
        } else {
            tvMessageNum.setVisibility(View.GONE);
        }
    }

    @Override
    protected HomePagePresenter createPresenter() {
        return new HomePagePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_hompage;
    }

    /**
     * Registers with EventBus before anything else so events posted after view creation reach the
     * handlers. Every view field must be assigned before the init helpers run, because each helper
     * reads fields set here.
     */
    @Override
    protected void initView(View view) {
        //注册订阅者
        EventBus.getDefault().register(this);
        linearTop = view.findViewById(R.id.linearTop);
        // Makes the status bar transparent with dark icons and passes linearTop as the title bar,
        // so the top row's content is kept clear of the status bar.
        ImmersionBar.with(getActivity())
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .keyboardEnable(false)
                .titleBar(linearTop)
                .init();
        relaMessage = view.findViewById(R.id.relaMessage);
        relaMessage.setOnClickListener(this);
        tvMessageNum = view.findViewById(R.id.tvMessageNum);
        swiperefreshlayout = view.findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setOnRefreshListener(this);
        ivScan = view.findViewById(R.id.ivScan);
        ivScan.setOnClickListener(this);
        etSearch = view.findViewById(R.id.etSearch);
        etSearch.setOnClickListener(this);
        banner = view.findViewById(R.id.banner);
        bannerHealth = view.findViewById(R.id.bannerHealth);
        tvHealthMore = view.findViewById(R.id.tvHealthMore);
        tvHealthMore.setOnClickListener(this);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPagerHealth = view.findViewById(R.id.viewPagerHealth);
        tabLayoutRecommend = view.findViewById(R.id.tabLayoutRecommend);
        viewPagerRecommend = view.findViewById(R.id.viewPagerRecommend);
        tvRecommendMore = view.findViewById(R.id.tvRecommendMore);
        tvRecommendMore.setOnClickListener(this);
        tvCourseMore = view.findViewById(R.id.tvCourseMore);
        tvCourseMore.setOnClickListener(this);
        tvHotMore = view.findViewById(R.id.tvHotMore);
        tvHotMore.setOnClickListener(this);
        // initRecommend needs the recommendation pager and tab layout assigned above. Likewise,
        // each recycler is looked up just before its helper attaches an adapter.
        initRecommend();
        recyclerCourse = view.findViewById(R.id.recyclerCourse);
        initCourseData();
        recyclerView = view.findViewById(R.id.recyclerView);
        initKnowledgeData();
        // Base permission set used on versions below Android 10.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.FOREGROUND_SERVICE,
                Manifest.permission.RECEIVE_BOOT_COMPLETED,
                Manifest.permission.READ_SYNC_SETTINGS};
        // On Android 10 and later the list adds ACTIVITY_RECOGNITION. RxPermissions emits one
        // Boolean that is true only when every requested permission is granted, so the step
        // service starts only then; refusals and errors are ignored silently.
        new RxPermissions(this)
                .request(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.FOREGROUND_SERVICE,
                        Manifest.permission.RECEIVE_BOOT_COMPLETED,
                        Manifest.permission.READ_SYNC_SETTINGS,
                        Manifest.permission.ACTIVITY_RECOGNITION} : permissions)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            initStepService();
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
     * From Android 8.0 the service is started with startForegroundService; older versions use
     * plain startService.
     */
    private void initStepService() {
        Intent intent = new Intent(getActivity(), StepService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0
            getActivity().startForegroundService(intent);
        } else {//8.0以下
            getActivity().startService(intent);
        }
    }

    /**
     * The knowledge list starts empty and is filled by showKnowledgeList. A tap opens the article
     * page with the tapped item's id.
     */
    private void initKnowledgeData() {
        knowCourseAdapter = new KnowCourseAdapter(R.layout.item_knowledge, null);
        recyclerView.setAdapter(knowCourseAdapter);
        knowCourseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ARouter
                        .getInstance()
                        .build("/knowledge/ArticledetailsActivity/")
                        .withInt("id", knowCourseAdapter.getItem(position).getId())
                        .navigation();
            }
        });
        // Runs only after a first response has been stored. Total pages is the ceiling of total
        // over limit: a total of 23 with a limit of 10 leaves a remainder of 3, giving 23/10+1 = 3
        // pages, while a total of 20 gives exactly 2. With page 2 and 3 pages, page becomes 3
        // before the body is built, so the request and the later showKnowledgeList see the same
        // page.
        knowCourseAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (result != null) {
                    int yu = result.getTotal() % limit;
                    int totalPage = 0;
                    if (yu != 0) {
                        totalPage = result.getTotal() / limit + 1;
                    } else {
                        totalPage = result.getTotal() / limit;
                    }
                    // When no further page exists, nothing is requested. page is then at least the
                    // page count, so page times limit is at least the total, and showKnowledgeList
                    // has already ended loading for that case.
                    if (page + 1 <= totalPage) {
                        KnowledgeCourseBody mineCourseBody = new KnowledgeCourseBody(++page, limit, "");
                        presenter.getKnowledgeList(mineCourseBody);
                    }
                }
            }
        });
    }

    /**
     * Sets up the course grid: three columns with 10dp spacing. Items of view type 0 span all
     * three columns and fill a row by themselves, while any other type takes one column.
     */
    private void initCourseData() {
        courseAdapter = new CourseAdapter(null);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerCourse.setLayoutManager(layoutManager);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(DensityUtils.dp2px(mContext, 10));
        recyclerCourse.addItemDecoration(itemDecoration);
        courseAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int viewType, int position) {
                if (viewType == 0) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        recyclerCourse.setAdapter(courseAdapter);
        // A tap opens the course detail page with the tapped course's id.
        courseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ARouter
                        .getInstance()
                        .build("/knowledge/CourseDetailActivity/")
                        .withInt("id", courseAdapter.getItem(position).getId())
                        .navigation();
            }
        });
    }

    /**
     * Builds the four recommendation pages once from the fixed titles. The child fragment manager
     * ties their lifecycle to this fragment. The tab listener's methods are empty, so switching
     * relies only on setupWithViewPager.
     */
    private void initRecommend() {
        for (String title : mTitlesRecommend) {
            mFragmentsRecommend.add(HomePagerRecommendFragment.getInstance(title));
        }
        //ViewPager和FragmentPagerAdapter绑定
        MFragmentAdapter mAdapter = new MFragmentAdapter(getChildFragmentManager(), mFragmentsRecommend, mTitlesRecommend);
        viewPagerRecommend.setAdapter(mAdapter);
        //TabLayout指示器添加当前ViewPager
        tabLayoutRecommend.setupWithViewPager(viewPagerRecommend);
        tabLayoutRecommend.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    /**
     * Takes at most the first four classifications. With five entries A to E, only A to D become
     * pages and the joined title string is "A,B,C,D". Splitting that string gives titles in the
     * same order as the fragments. The fragment list is rebuilt while holding the lock on this
     * fragment.
     */
    private void initHealthData(List<ConsultTitlesNewBean> list) {
        String str;
        synchronized (this) {
            mFragments.clear();
            str = "";
            for (int i = 0; i < list.size() && i < 4; i++) {
                if (i == 0) {
                    str += list.get(i).getClassify();
                } else {
                    str += "," + list.get(i).getClassify();
                }
                mFragments.add(HomePagerHealthFragment.getInstance(list.get(i).getClassify()));
            }
        }
        //ViewPager和FragmentPagerAdapter绑定
        MFragmentAdapter mAdapter = new MFragmentAdapter(getChildFragmentManager(), mFragments, str.split(","));
        viewPagerHealth.setAdapter(mAdapter);
        //TabLayout指示器添加当前ViewPager
        tabLayout.setupWithViewPager(viewPagerHealth);
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }


    /**
     * Refetches health data only when the step count differs from the one the banner adapter
     * holds, so repeated posts with the same count send no request. Nothing happens before the
     * first health response creates the adapter. Exceptions are printed and swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MotionBean motionBean) {
        try {
            if (motionBean != null && healthBannerAdapter != null) {
                if (healthBannerAdapter.getSteps() == motionBean.getSteps()) {
                    //重复发送
                    return;
                }
                presenter.getHealthList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both user-info events refetch the user, and the result lands in showUserInfo, which updates
     * the gate for the health screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoUpdate userInfoUpdate) {
        presenter.getUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MineBean mineBean) {
        presenter.getUserInfo();
    }

    /**
     * Adding a health record refetches the health list, and the banner is rebuilt from the
     * response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HealthAddBean healthAddBean) {
        presenter.getHealthList();
    }

    /**
     * firstBuild is read before setAdapter replaces the adapter. As a result, the lifecycle
     * observer and gallery effect are applied only on the first build, while the adapter,
     * rounding, indicator and click listener are set again on every health response.
     */
    private void initHealthDataBanner() {
        healthBannerAdapter = new HealthBannerAdapter(getActivity(), data);
        boolean firstBuild = bannerHealth.getAdapter() == null;
        bannerHealth.setAdapter(healthBannerAdapter)
                .setBannerRound(BannerUtils.dp2px(10))
                .setIndicator(new CircleIndicator(getActivity()), false)
                .setOnBannerListener((data1, position) -> {
                    // A click acts only on the current page, which the code treats as position
                    // plus one. With current item 3, a tap on position 2 opens details, while a
                    // tap on position 4 only moves the banner to item 5.
                    if (bannerHealth.getCurrentItem() - 1 == position) {
                        // Details need a user with ID card and sex filled; otherwise the
                        // authentication dialog opens. The item's key picks the detail type from 0
                        // to 8 and is also passed as typeValue. Keys outside the listed cases do
                        // nothing.
                        if (userInfo != null && !TextUtils.isEmpty(userInfo.getIdCard()) && !TextUtils.isEmpty(userInfo.getSex())) {
                            switch (data.get(position).getKey()) {
                                case "exercise":
                                    //运动
                                    ARouter
                                            .getInstance()
                                            .build("/homepage/HealthDetailActivity/")
                                            .withString("title", "运动")
                                            .withInt("type", 0)
                                            .withString("typeValue", data.get(position).getKey())
                                            .navigation();
                                    break;
                                case "weight":
                                    //体重
                                    ARouter
                                            .getInstance()
                                            .build("/homepage/HealthDetailActivity/")
                                            .withString("title", "体重")
                                            .withInt("type", 1)
                                            .withString("typeValue", data.get(position).getKey())
                                            .navigation();
                                    break;
                                case "sleep":
                                    //睡眠
                                    ARouter
                                            .getInstance()
                                            .build("/homepage/HealthDetailActivity/")
                                            .withString("title", "睡眠")
                                            .withInt("type", 2)
                                            .withString("typeValue", data.get(position).getKey())
                                            .navigation();
                                    break;
                                case "heart_rate":
                                    //心率
                                    ARouter
                                            .getInstance()
                                            .build("/homepage/HealthDetailActivity/")
                                            .withString("title", "心率")
                                            .withInt("type", 3)
                                            .withString("typeValue", data.get(position).getKey())
                                            .navigation();
                                    break;
                                case "blood_pressure":
                                    //血压
                                    ARouter
                                            .getInstance()
                                            .build("/homepage/HealthDetailActivity/")
                                            .withString("title", "血压")
                                            .withInt("type", 4)
                                            .withString("typeValue", data.get(position).getKey())
                                            .navigation();
                                    break;
                                case "blood_sugar":
                                    //血糖
                                    ARouter
                                            .getInstance()
                                            .build("/homepage/HealthDetailActivity/")
                                            .withString("title", "血糖")
                                            .withInt("type", 5)
                                            .withString("typeValue", data.get(position).getKey())
                                            .navigation();
                                    break;
                                case "blood_oxygen":
                                    //血氧
                                    ARouter
                                            .getInstance()
                                            .build("/homepage/HealthDetailActivity/")
                                            .withString("title", "血氧")
                                            .withInt("type", 6)
                                            .withString("typeValue", data.get(position).getKey())
                                            .navigation();
                                    break;
                                case "uric_acid":
                                    //尿酸
                                    ARouter
                                            .getInstance()
                                            .build("/homepage/HealthDetailActivity/")
                                            .withString("title", "尿酸")
                                            .withInt("type", 7)
                                            .withString("typeValue", data.get(position).getKey())
                                            .navigation();
                                    break;
                                case "cholesterol":
                                    //总胆固醇
                                    ARouter
                                            .getInstance()
                                            .build("/homepage/HealthDetailActivity/")
                                            .withString("title", "总胆固醇")
                                            .withInt("type", 8)
                                            .withString("typeValue", data.get(position).getKey())
                                            .navigation();
                                    break;
                            }
                        } else {
                            showAuthenticationDialog();
                        }
                    } else {
                        bannerHealth.setCurrentItem(position + 1);
                    }

                });
        if (firstBuild) {
            bannerHealth.addBannerLifecycleObserver(this);//添加生命周期观察者
            bannerHealth.setBannerGalleryEffect(78, 20);
        }
    }

    /**
     * Rebuilds the top image banner from the server list with rounded corners, a rectangular
     * indicator whose selected mark is wider than the others, and a gallery effect.
     */
    private void initBannerData(List<BannerBean> list) {
        ImageAdapter imageAdapter = new ImageAdapter(list);
        banner.setAdapter(imageAdapter)
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setBannerRound(BannerUtils.dp2px(10))
                .setIndicator(new RectangleIndicator(getActivity()), true)
                .setIndicatorNormalWidth((int) BannerUtils.dp2px(5))
                .setIndicatorHeight((int) BannerUtils.dp2px(5))
                .setIndicatorSelectedWidth((int) BannerUtils.dp2px(20))
                .setIndicatorSpace((int) BannerUtils.dp2px(6))
                .setOnBannerListener((data, position) -> {
                    // Banners with action 0 or no URL ignore taps. Otherwise the URL's query
                    // parameters choose the target, checked in a fixed order: courseId, articleId,
                    // activityId, invoiceId, then a web page showing the full URL. For example, a
                    // URL with query articleId=12 opens the article page with id 12, and one
                    // carrying both courseId and articleId opens the course.
                    BannerBean bean = (BannerBean) data;
                    if (bean.getAction() == 0) {
                        return;
                    }
                    if (TextUtils.isEmpty(bean.getUrl())) {
                        return;
                    }
                    LogUtils.d("position：" + position);
                    Uri u = Uri.parse(bean.getUrl());
                    String courseId = u.getQueryParameter("courseId");
                    String articleId = u.getQueryParameter("articleId");
                    String activityId = u.getQueryParameter("activityId");
                    String invoiceId = u.getQueryParameter("invoiceId");
                    if (courseId != null) {
                        //课程
                        ARouter
                                .getInstance()
                                .build("/knowledge/CourseDetailActivity/")
                                .withInt("id", Integer.parseInt(courseId))
                                .navigation();
                    } else if (articleId != null) {
                        //文章
                        ARouter
                                .getInstance()
                                .build("/knowledge/ArticledetailsActivity/")
                                .withInt("id", Integer.parseInt(articleId))
                                .navigation();
                    } else if (activityId != null) {
                        // Unlike course and article ids, the activity id is passed on as a string
                        // without parsing.
                        ARouter
                                .getInstance()
                                .build("/main/ExerciseDetailActivity")
                                .withString("id", activityId)
                                .navigation();
                    } else if (invoiceId != null) {
                        // Only the presence of invoiceId matters here; its value is not forwarded
                        // to the invoice list.
                        ARouter
                                .getInstance()
                                .build("/mine/InvoiceListActivity/")
                                .navigation();
                    } else {
                        ARouter
                                .getInstance()
                                .build("/lib/WebViewActivity")
                                .withString("title", "")
                                .withString("url", bean.getUrl())
                                .navigation();
                    }
                });
        banner.setBannerGalleryEffect(10, 16);
    }

    /**
     * Sends the initial request batch. The course list always asks for page 1 with four items and
     * the extra flag set, while the knowledge list uses the current page and limit.
     */
    @Override
    protected void initData() {
        presenter.getUserInfo();
        presenter.getBanner();
        presenter.getHealthList();
        KnowledgeCourseBody mineCourseBody = new KnowledgeCourseBody(1, 4, "", true);
        presenter.getCourseList(mineCourseBody);
        KnowledgeCourseBody mineCourseBody2 = new KnowledgeCourseBody(page, limit, "");
        presenter.getKnowledgeList(mineCourseBody2);
        presenter.getDictType(1);
    }

    /**
     * Offers real-name authentication. The confirm row opens that screen and closes the dialog,
     * cancel only closes it, and the Back key also cancels.
     */
    private void showAuthenticationDialog() {
        CustomDialog.build((AppCompatActivity) getActivity(), R.layout.dialog_authentication, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                RelativeLayout relaAuth = v.findViewById(R.id.relaAuth);
                relaAuth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter
                                .getInstance()
                                .build("/mine/RealNameAuthenticationActivity/")
                                .navigation();
                        dialog.doDismiss();
                    }
                });
                TextView tvCancle = v.findViewById(R.id.tv_cancle);
                tvCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCancelable(true) // 设置是否可以通过点击Back键取消
                .show();
    }

    /**
     * Dispatches by view id. Course-more and hot-more post a MainTabChangeBean with index 1 and 0
     * respectively for a subscriber outside this fragment.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.relaMessage) {
            ARouter
                    .getInstance()
                    .build("/message/Message_Activity/")
                    .navigation();
        } else if (view.getId() == R.id.tvHealthMore) {
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getIdCard()) && !TextUtils.isEmpty(userInfo.getSex())) {
                ARouter.getInstance().build("/homepage/HealthActivity/").navigation();
            } else {
                showAuthenticationDialog();
            }
        } else if (view.getId() == R.id.tvRecommendMore) {
            ARouter
                    .getInstance()
                    .build("/healthmanagement/DietaryAdviceActivity/")
                    .navigation();
        } else if (view.getId() == R.id.tvCourseMore) {
            EventBus.getDefault().post(new MainTabChangeBean(1));
        } else if (view.getId() == R.id.tvHotMore) {
            EventBus.getDefault().post(new MainTabChangeBean(0));
        } else if (view.getId() == R.id.ivScan) {
            // Camera and both storage permissions must all be granted. The handler then returns
            // early when NoFastClickUtils.isFastClick reports true; otherwise it opens the scan
            // screen, whose result returns under REQUEST_CODE_SCAN.
            new RxPermissions(getActivity())
                    .request(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                if (NoFastClickUtils.isFastClick()) {
                                    return;
                                }
                                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                                startActivityForResult(intent, REQUEST_CODE_SCAN);
                            }
                        }
                    });
        } else if (view.getId() == R.id.etSearch) {
            ARouter
                    .getInstance()
                    .build("/baselib/SearchActivity")
                    .navigation();
        }
    }


    /**
     * Assigned in initCourseData and initView like the fields at the top of the class.
     */
    private CourseAdapter courseAdapter;
    private TextView tvHotMore;

    /**
     * The loading callbacks do nothing. The refresh spinner is stopped instead by the course,
     * knowledge and error callbacks.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showBanner(List<BannerBean> list) {
        initBannerData(list);
    }

    /**
     * A null or empty response keeps the old data and banner. A non-empty one refills the shared
     * list in place and rebuilds the health banner over it.
     */
    @Override
    public void showHealthList(List<HomePageHealthBean> list) {
        if (list != null && list.size() > 0) {
            data.clear();
            data.addAll(list);
            initHealthDataBanner();
        }
    }

    /**
     * Stored only; it is read later, when the health detail or health-more paths are used.
     */
    @Override
    public void showUserInfo(MineBean bean) {
        userInfo = bean;
    }

    /**
     * Marks the first record before handing the records to the adapter. The page counter shared
     * with the knowledge list chooses between replacing and appending, and an empty response on
     * page 1 clears the grid. The spinner stops whatever the response.
     */
    @Override
    public void showCourseList(HomePageCourseBean bean) {
        if (bean != null) {
            if (bean.getRecords() != null && bean.getRecords().size() > 0) {
                bean.getRecords().get(0).setFirst(true);
                if (page == 1) {
                    courseAdapter.setList(bean.getRecords());
                } else {
                    courseAdapter.addData(bean.getRecords());
                }
                courseAdapter.notifyDataSetChanged();
            } else {
                if (page == 1) {
                    courseAdapter.getData().clear();
                    courseAdapter.notifyDataSetChanged();
                }
            }
        }
        swiperefreshlayout.setRefreshing(false);
    }

    /**
     * Stores the response first so onLoadMore can compute the page count from its total. Records
     * replace the list on page 1 and append on later pages, while an empty page-1 response clears
     * the list.
     */
    @Override
    public void showKnowledgeList(HomePageKnowLedgeBean bean) {
        result = bean;
        if (result != null) {
            if (result.getRecords() != null && result.getRecords().size() > 0) {
                if (page == 1) {
                    knowCourseAdapter.setList(result.getRecords());
                } else {
                    knowCourseAdapter.addData(result.getRecords());
                }
                knowCourseAdapter.notifyDataSetChanged();
            } else {
                if (page == 1) {
                    knowCourseAdapter.getData().clear();
                    knowCourseAdapter.notifyDataSetChanged();
                }
            }
        }
        swiperefreshlayout.setRefreshing(false);
        // Load-more is completed while more pages remain and ended otherwise, so the adapter does
        // not show a pending loading footer.
        if (result != null && page * limit < result.getTotal()) {
            knowCourseAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            knowCourseAdapter.getLoadMoreModule().loadMoreEnd(true);
        }
    }

    /**
     * Only a non-empty dictionary list rebuilds the health tabs; otherwise the current tabs stay.
     */
    @Override
    public void showDictType(List<ConsultTitlesNewBean> list) {
        if (list != null && list.size() > 0) {
            initHealthData(list);
        }
    }

    /**
     * A failed request only stops the pull-to-refresh spinner; the lists keep their contents.
     */
    @Override
    public void showError() {
        swiperefreshlayout.setRefreshing(false);
    }

    /**
     * Repeats initData's batch, but resets page to 1 before the knowledge request so that response
     * replaces the list instead of appending to it. mFragments is emptied here and refilled when
     * the dictionary response arrives.
     */
    @Override
    public void onRefresh() {
        presenter.getUserInfo();
        mFragments.clear();
        presenter.getBanner();
        presenter.getHealthList();
        KnowledgeCourseBody mineCourseBody = new KnowledgeCourseBody(1, 4, "", true);
        presenter.getCourseList(mineCourseBody);
        page = 1;
        KnowledgeCourseBody mineCourseBody2 = new KnowledgeCourseBody(1, limit, "");
        presenter.getKnowledgeList(mineCourseBody2);
        presenter.getDictType(1);
    }

    /**
     * Autoplay of the top banner runs only while the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stop();
    }

    /**
     * Releases the health banner and unregisters from EventBus, pairing with the registration in
     * initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //移除轮播
        bannerHealth.destroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only a scan result that carries data is handled. The scanned text must contain a dash, and
     * its second dash-separated part is passed to the doctor page, so "abc-42" passes "42". A
     * missing extra, or text with nothing after the dash, throws inside the try and shows the same
     * error toast as text without a dash.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && data != null) {
            String content = data.getStringExtra("codedContent");
            try {
                if (content.contains("-")) {
                    String[] params = content.split("-");
                    ARouter
                            .getInstance()
                            .build("/baselib/DoctorMainActivity")
                            .withString("content", params[1])
                            .navigation();
                } else {
                    ToastUtils.show("二维码有误");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show("二维码有误");
            }
        }
    }
}
