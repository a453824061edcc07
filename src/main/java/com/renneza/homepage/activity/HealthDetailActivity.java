/*
 * Shows one health metric, chosen by the injected type: 0 steps, 1 weight/BMI, 2 sleep, 3 heart
 * rate, 4 blood pressure, 5 blood sugar, 6 blood oxygen, 7 uric acid, 8 cholesterol. Each onResume
 * starts a chain of calls: getDictType, then showDictType stores the dictionary and asks for the
 * detail, then showHealthDetail draws either the measurement or an empty state. initData loads one
 * featured course and the first knowledge page, which scrolls in further pages, and uploads
 * today's step count; the upload callback restarts the same chain. MotionBean events refresh the
 * step number while the screen is open. A scroll listener fades the title bar from white icons on
 * clear to dark icons on white.
 */
package com.renneza.homepage.activity;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.bean.MotionBean;
import com.renneza.baselib.utils.DecimalUtil;
import com.renneza.baselib.utils.NoFastClickUtils;
import com.renneza.baselib.utils.SpannableUtils;
import com.renneza.baselib.utils.TimeUtil;
import com.renneza.homepage.R;
import com.renneza.homepage.adapter.KnowCourseAdapter;
import com.renneza.homepage.bean.DictTypeBean;
import com.renneza.homepage.bean.HealthDetailBean;
import com.renneza.homepage.bean.HealthMeasureData;
import com.renneza.homepage.bean.HomePageKnowLedgeBean;
import com.renneza.homepage.body.HealthExerciseBody;
import com.renneza.homepage.body.KnowledgeCourseBody;
import com.renneza.homepage.contract.HealthDetailContract;
import com.renneza.homepage.motion.StepUtil;
import com.renneza.homepage.presenter.HealthDetailPresenter;
import com.renneza.homepage.widget.LinearColorView;
import com.lihang.ShadowLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened through ARouter at this path with the title, type and typeValue extras. The fields are
 * empty until ARouter injection runs in initView.
 */
@Route(path = "/homepage/HealthDetailActivity/")
public class HealthDetailActivity extends BaseMVPActivity<HealthDetailPresenter> implements View.OnClickListener, HealthDetailContract.View {

    /**
     * Header text shown in tvTitle.
     */
    @Autowired
    String title;
    /**
     * Picks the layout branch in initDetailData and in the empty state. Values 0 to 8 are handled;
     * any other value updates only the shared views.
     */
    @Autowired
    int type;
    /**
     * Key sent to getDictType and getHealthDetail, and passed on to the history and add screens.
     */
    @Autowired
    String typeValue;

    private LinearLayout linearBlood;
    private TextView tvHighBlood;
    private TextView tvLowBlood;
    private ShadowLayout shadowLayout;
    private TextView tvHistory;
    private TextView tvUpdate;
    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivQuestion;
    private TextView tvContent;
    private TextView tvTime;
    private TextView tvData;
    private LinearLayout linearTop;
    private LinearLayout linearSecond;
    private TextView tvFirst;
    private TextView tvSecond;

    private LinearLayout relaTop, linearCourse;
    private LinearColorView colorView;
    private NestedScrollView scrollView;
    /**
     * Dictionary entries from showDictType. Null until the first response. Used to pick the
     * conclusion text and passed to colorView.
     */
    private List<DictTypeBean.DictList> typeBeanList;
    private LinearLayout linearCourseTitle;
    private ImageView ivCourseImg;
    private TextView tvCourseTitle;
    private TextView tvDuration;
    private TextView tvDate;
    private TextView tvRead;
    private TextView tvAuthor;
    private RecyclerView recyclerView;
    private KnowCourseAdapter knowCourseAdapter;
    /**
     * Last knowledge-page response. Its total sets how many pages load-more may request.
     */
    private HomePageKnowLedgeBean result;
    /**
     * 1-based page of the knowledge list last requested. Load-more increments it before sending,
     * so when showKnowledgeList runs it already holds the number of the page that arrived.
     */
    private int page = 1;
    /**
     * Page size for every knowledge request, also used in the page-count arithmetic.
     */
    private int limit = 10;
    /**
     * First record of the course response. Stays null when that list is empty, so taps on
     * linearCourse do nothing.
     */
    private HomePageKnowLedgeBean.KnowledgeBean courseBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_detail;
    }

    /**
     * Binds views and listeners. Injection has to come first because tvTitle.setText(title) below
     * reads an injected field.
     */
    @Override
    public void initView() {
        // Fills title, type and typeValue from the intent before any of them is read.
        ARouter.getInstance().inject(this);
        // Registered here and unregistered in onDestroy. While registered, onEvent receives
        // MotionBean posts on the main thread.
        EventBus.getDefault().register(this);
        relaTop = findViewById(R.id.relaTop);
        linearCourseTitle = findViewById(R.id.linearCourseTitle);
        linearCourse = findViewById(R.id.linearCourse);
        linearCourse.setOnClickListener(this);
        // Starting state: transparent status bar with light text, and relaTop set as the title
        // bar. The scroll listener below re-applies this same chain with the dark-font flag
        // switched.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .titleBar(relaTop)
                .init();
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        // ivQuestion is routed to onClick here, but onClick has no branch for it. initDetailData
        // and the empty state replace this listener with one that opens the explanation page.
        ivQuestion = findViewById(R.id.ivQuestion);
        ivQuestion.setOnClickListener(this);
        tvTime = findViewById(R.id.tvTime);
        tvData = findViewById(R.id.tvData);
        linearTop = findViewById(R.id.linearTop);
        linearSecond = findViewById(R.id.linearSecond);
        tvFirst = findViewById(R.id.tvFirst);
        tvSecond = findViewById(R.id.tvSecond);
        linearBlood = findViewById(R.id.linearBlood);
        tvHighBlood = findViewById(R.id.tvHighBlood);
        tvLowBlood = findViewById(R.id.tvLowBlood);
        tvHistory = findViewById(R.id.tvHistory);
        tvHistory.setOnClickListener(this);
        tvUpdate = findViewById(R.id.tvUpdate);
        tvUpdate.setOnClickListener(this);
        tvContent = findViewById(R.id.tvContent);
        shadowLayout = findViewById(R.id.shadowLayout);
        colorView = findViewById(R.id.colorView);
        initRecyclerView();
        initCourse();
        scrollView = findViewById(R.id.scrollView);
        // Two 100px bands of scrollY. From 0 to 100, the white icons and white title fade out.
        // Above 100, a white background, dark icons and dark title fade in, reaching full opacity
        // at 200.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                float scrollSpace = 100;
                // 渐变
                float fade = scrollY * 1.0f / (scrollSpace);
                float fillFade = fade > 1 ? 1 : fade;
                // Alpha from 0 to 255 for the first band; scrollY 40 gives 102.
                int fillAlpha = (int) (255 * fillFade / 1.0);
                // 状态栏字体颜色随滚动切换
                if (scrollY > 100) {
                    ImmersionBar.with(HealthDetailActivity.this)
                            .transparentStatusBar()
                            .statusBarDarkFont(true)
                            .fitsSystemWindows(false)
                            .titleBar(relaTop)
                            .init();
                } else {
                    ImmersionBar.with(HealthDetailActivity.this)
                            .transparentStatusBar()
                            .statusBarDarkFont(false)
                            .fitsSystemWindows(false)
                            .titleBar(relaTop)
                            .init();
                }
                //判断滚动距离，设置渐变背景
                if (scrollY > 100) {
                    // Second band is measured from 100. scrollY 150 gives 0.5, so alpha 127 and a
                    // half-opaque white bar. From 200 up it stays at 255.
                    float trueFade = (scrollY - 100) * 1.0f / (scrollSpace);
                    float trueFillFade = trueFade > 1 ? 1 : trueFade;
                    int trueFillAlpha = (int) (255 * trueFillFade / 1.0);
                    relaTop.setBackgroundColor(Color.argb(trueFillAlpha, 255, 255, 255));
                    ivBack.setImageResource(R.mipmap.back);
                    ivBack.setAlpha(trueFillAlpha);
                    ivQuestion.setImageResource(R.mipmap.question_black);
                    ivQuestion.setAlpha(trueFillAlpha);
                    tvTitle.setTextColor(Color.argb(trueFillAlpha, 51, 51, 51));
                } else if (scrollY < 100) {
                    relaTop.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    ivBack.setImageResource(R.mipmap.left_white);
                    // The white back icon fades as fillAlpha rises; scrollY 40 leaves it at 255 −
                    // 102 = 153.
                    ivBack.setAlpha(255 - fillAlpha);
                    ivQuestion.setImageResource(R.mipmap.question);
                    ivQuestion.setAlpha(255 - fillAlpha);
                    tvTitle.setTextColor(Color.argb(255 - fillAlpha, 255, 255, 255));
                }
            }
        });
    }

    /**
     * Binds the featured-course card views that showCourseList fills.
     */
    private void initCourse() {
        ivCourseImg = findViewById(R.id.ivCourseImg);
        tvCourseTitle = findViewById(R.id.tvCourseTitle);
        tvDuration = findViewById(R.id.tvDuration);
        tvAuthor = findViewById(R.id.tvAuthor);
        tvDate = findViewById(R.id.tvDate);
        tvRead = findViewById(R.id.tvRead);
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        // Created with no data. showKnowledgeList replaces the list for page 1 and appends later
        // pages.
        knowCourseAdapter = new KnowCourseAdapter(R.layout.item_knowledge, null);
        recyclerView.setAdapter(knowCourseAdapter);
        knowCourseAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (result != null) {
                    // Page count is total divided by limit, rounded up. For example, total 25 with
                    // limit 10 gives 2 with remainder 5, so 3 pages.
                    int play = result.getTotal() % limit;
                    int total = result.getTotal() / limit;
                    if (play != 0) {
                        total += 1;
                    }
                    // Requests the next page only if one remains; at page 3 of 3 nothing is sent.
                    // The pre-increment puts the new number in the body, so showKnowledgeList sees
                    // a page other than 1 and appends.
                    if (page + 1 <= total) {
                        KnowledgeCourseBody knowledgeCourseBody = new KnowledgeCourseBody(++page, limit, "");
                        presenter.getKnowledgeList(knowledgeCourseBody);
                    }
                }
            }
        });
        knowCourseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the article screen with the tapped item's id.
                HomePageKnowLedgeBean.KnowledgeBean knowledgeBean = knowCourseAdapter.getItem(position);
                ARouter.getInstance()
                        .build("/knowledge/ArticledetailsActivity/")
                        .withInt("id",knowledgeBean.getId())
                        .navigation();
            }
        });
    }
    /**
     * Live step updates. Only the step screen (type 0) uses them; exceptions while updating are
     * printed and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MotionBean motionBean) {
        try {
            if (this.type==0){
                if (motionBean !=null){
                    // Overwrites the count set by initDetailData or the empty state with the value
                    // from the event.
                    tvData.setText(motionBean.getSteps()+"");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs the dictionary-then-detail chain on every resume, so coming back from another screen
     * reloads the measurement.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.getDictType(typeValue);
    }

    /**
     * Sends the course and knowledge requests, then uploads today's steps if the device counts
     * steps.
     */
    @Override
    protected void initData() {
        super.initData();
        // Page 1 with size 1 and the extra true flag. showCourseList reads only the first record.
        KnowledgeCourseBody courseBody = new KnowledgeCourseBody(1, 1, "", true);
        presenter.getCourseList(courseBody);
        KnowledgeCourseBody knowledgeCourseBody = new KnowledgeCourseBody(page, limit, "");
        // Uses the current page field, which is 1 on first launch.
        presenter.getKnowledgeList(knowledgeCourseBody);
        // On devices without step support, the toast shows and the upload is skipped. The two list
        // requests above have already gone out.
        if (!StepUtil.isSupportStep(this)){
            ToastUtils.show("手机暂不支持计步功能");
            return;
        }
        // The count becomes a string, and "0" means there is nothing to upload. That also skips
        // addMotion and the refresh triggered by showAddMotion.
        String steps = StepUtil.getTodayStep(mContext)+"";
        if (!steps.equals("0")){
            // The upload is stamped with the start of today, formatted as year-month-day
            // hour-minute-second, together with the step string.
            HealthExerciseBody healthExerciseBody = new HealthExerciseBody(TimeUtil.getStringByFormat(TimeUtil.getFirstTimeOfDay(), TimeUtil.dateFormatYMDHMS), steps);
            presenter.addMotion(healthExerciseBody);
       }
    }

    /**
     * Draws a non-null measurement in three steps: the conclusion description, the block for this
     * type, and the colour scale at the end.
     */
    private void initDetailData(HealthDetailBean data) {
        // Every dictionary entry whose key occurs in the conclusion overwrites tvContent, so the
        // last match in list order wins. With no match, or no dictionary yet, tvContent keeps its
        // previous text.
        if (typeBeanList != null && typeBeanList.size() > 0) {
            for (int i = 0; i < typeBeanList.size(); i++) {
                if (data.getConclusion().contains(typeBeanList.get(i).getKey())) {
                    tvContent.setText(typeBeanList.get(i).getDesc());
                }
            }
        }
        switch (type) {
            // Steps come from the local step counter, not from data. The early return on
            // unsupported devices also skips the colorView update at the end of the method.
            case 0: {
                tvTime.setText("今日运动（步）");
                tvUpdate.setVisibility(View.GONE);
                if (!StepUtil.isSupportStep(this)){
                    ToastUtils.show("手机暂不支持计步功能");
                    return;
               }
                String steps = StepUtil.getTodayStep(mContext)+"";
                tvData.setText(steps);
                break;
            }
            // Weight with unit, then height, then fat rate, then measurement time.
            case 1:
                // 身体质量指数
                // 显示
                linearTop.setVisibility(View.VISIBLE);
                // 点击显示说明
                ivQuestion.setVisibility(View.VISIBLE);
                ivQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //说明
                        ARouter.getInstance()
                                .build("/lib/WebViewActivity")
                                .withString("title", "说明")
                                .withString("url", "/BMIExplain")
                                .navigation();
                    }
                });
                if (data.getMeasureOtherJSON() != null) {
                    HealthMeasureData measureData = data.getMeasureOtherJSON();
                    if (measureData.getWeight() != null) {
                        // The range passed covers only the unit; weight "65.5" gives the text
                        // "65.5kg" with range 4 to 6.
                        SpannableString spannableString = SpannableUtils.setDiffSizeNormal(mContext, measureData.getWeight() + "kg", 20, (measureData.getWeight()).length(), (measureData.getWeight() + "kg").length());
                        tvData.setText(spannableString);
                    }
                    if (measureData.getHeight() != null) {
                        tvFirst.setText("身高 " + measureData.getHeight() + "cm");
                    }
                    // A missing or empty fat rate hides its block with INVISIBLE, so the row keeps
                    // its space in the layout.
                    if (measureData.getFatRate()==null || TextUtils.isEmpty(measureData.getFatRate())){
                        linearSecond.setVisibility(View.INVISIBLE);
                    }else {
                        linearSecond.setVisibility(View.VISIBLE);
                        // The raw fat rate is multiplied by 100 through DecimalUtil before the
                        // percent sign is added.
                        tvSecond.setText("体脂率 " + DecimalUtil.multiply(measureData.getFatRate(),"100") + "%");
                    }
                    if (measureData.getMeasureTime() != null) {
                        tvTime.setText(TimeUtil.getStringByFormat(measureData.getMeasureTime(), TimeUtil.dateFormatYMDHM));
                    }
                }
                break;
            // Sleep has no explanation link; ivQuestion is not made visible in this branch.
            case 2:
                // 睡眠
                linearTop.setVisibility(View.VISIBLE);
                if (data.getMeasureData1() != null) {
                    try {
                        // MeasureData1 is read as hours, a dot, then minutes. "7.30" shows 7小时30分,
                        // "7.0" shows 7小时, and "8" with no dot shows 8小时.
                        if (data.getMeasureData1().contains(".")) {
                            // Parses the dot and the digits after it only to test whether minutes
                            // are non-zero. A non-numeric value throws, and the catch leaves
                            // tvData unchanged.
                            double b = Double.parseDouble(data.getMeasureData1().substring(data.getMeasureData1().indexOf(".")));
                            if (b > 0) {
                                String time = data.getMeasureData1().substring(0, data.getMeasureData1().indexOf(".")) + "小时" + data.getMeasureData1().substring(data.getMeasureData1().indexOf(".") + 1) + "分";
                                // Two unit ranges: for "7小时30分", the hour unit at 1 to 3 and the
                                // minute unit at 5 to 6.
                                SpannableString spannableString = SpannableUtils.setDiffSizeNormalTwo(mContext, time, 20, data.getMeasureData1().substring(0, data.getMeasureData1().indexOf(".")).length(), data.getMeasureData1().substring(0, data.getMeasureData1().indexOf(".")).length() + 2, time.length() - 1, time.length());
                                tvData.setText(spannableString);
                            } else {
                                String time = data.getMeasureData1().substring(0, data.getMeasureData1().indexOf(".")) + "小时";
                                // The range covers the trailing 小时; "7小时" gives 1 to 3.
                                SpannableString spannableString = SpannableUtils.setDiffSizeNormal(mContext, time, 20, time.length() - 2, time.length());
                                tvData.setText(spannableString);
                            }
                        } else {
                            SpannableString spannableString = SpannableUtils.setDiffSizeNormal(mContext, data.getMeasureData1() + "小时", 20, data.getMeasureData1().length(), (data.getMeasureData1() + "小时").length());
                            tvData.setText(spannableString);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (data.getMeasureDate() != null) {
                    // Sleep shows the raw measure date string, not a reformatted measure time.
                    tvTime.setText(data.getMeasureDate());
                }
                if (data.getMeasureOtherJSON() != null) {
                    HealthMeasureData measureData = data.getMeasureOtherJSON();
                    if (measureData.getStartTime() != null) {
                        // Keeps characters 5 to 15 of the start time. For text in year-month-day
                        // hour:minute:second form, that is month-day hour:minute. The string needs
                        // at least 16 characters.
                        tvFirst.setText("入睡时间 " + measureData.getStartTime().substring(5, 16));
                    }
                    if (measureData.getEndTime() != null) {
                        tvSecond.setText("起床时间 " + measureData.getEndTime().substring(5, 16));
                    }
                }
                break;
            // Heart rate with its explanation link.
            case 3:
                // 心率
                // 点击显示说明
                ivQuestion.setVisibility(View.VISIBLE);
                ivQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //说明
                        ARouter.getInstance()
                                .build("/lib/WebViewActivity")
                                .withString("title", "说明")
                                .withString("url", "/heartExplain")
                                .navigation();
                    }
                });
                if (data.getMeasureOtherJSON() != null) {
                    HealthMeasureData measureData = data.getMeasureOtherJSON();
                    if (measureData.getHeartRate() != null) {
                        // The range covers "次/分"; heart rate "72" gives 2 to 5.
                        SpannableString spannableString = SpannableUtils.setDiffSizeNormal(mContext, measureData.getHeartRate() + "次/分", 20, (measureData.getHeartRate()).length(), (measureData.getHeartRate() + "次/分").length());
                        tvData.setText(spannableString);
                    }
                    if (measureData.getMeasureTime() != null) {
                        tvTime.setText(TimeUtil.getStringByFormat(measureData.getMeasureTime(), TimeUtil.dateFormatYMDHM));
                    }
                }
                break;
            // Blood pressure fills the two fields in linearBlood and hides tvData completely.
            case 4:
                // 血压
                linearBlood.setVisibility(View.VISIBLE);
                tvData.setVisibility(View.GONE);
                // 点击显示说明
                ivQuestion.setVisibility(View.VISIBLE);
                ivQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //说明
                        ARouter.getInstance()
                                .build("/lib/WebViewActivity")
                                .withString("title", "说明")
                                .withString("url", "/bloodExplain")
                                .navigation();
                    }
                });
                if (data.getMeasureOtherJSON() != null) {
                    HealthMeasureData measureData = data.getMeasureOtherJSON();
                    if (measureData.getHighPressure() != null) {
                        // 高压
                        tvHighBlood.setText(measureData.getHighPressure());
                    }
                    if (measureData.getLowPressure() != null) {
                        tvLowBlood.setText(measureData.getLowPressure());
                    }
                    if (measureData.getMeasureTime() != null) {
                        tvTime.setText(TimeUtil.getStringByFormat(measureData.getMeasureTime(), TimeUtil.dateFormatYMDHM));
                    }
                }
                break;
            case 5:
                // 血糖
                // 点击显示说明
                ivQuestion.setVisibility(View.VISIBLE);
                ivQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //说明
                        ARouter.getInstance()
                                .build("/lib/WebViewActivity")
                                .withString("title", "说明")
                                .withString("url", "/sugarExplain")
                                .navigation();
                    }
                });
                if (data.getMeasureOtherJSON() != null) {
                    HealthMeasureData measureData = data.getMeasureOtherJSON();
                    if (measureData.getMeasureTime() != null) {
                        tvTime.setText(TimeUtil.getStringByFormat(measureData.getMeasureTime(), TimeUtil.dateFormatYMDHM));
                    }
                    // Builds the value with unit and a line break, then the condition text. Either
                    // part may be missing.
                    StringBuilder stringBuilder = new StringBuilder();
                    if (measureData.getBloodSugar() != null) {
                        stringBuilder.append(measureData.getBloodSugar() + "mmol/L" + "\n");
                    }
                    if (measureData.getCondition() != null) {
                        stringBuilder.append(measureData.getCondition());
                    }
                    // The range runs from the end of the number to the end of the text, covering
                    // the unit, the line break and the condition. "5.6" with condition "fasting"
                    // gives 3 to 17. Without a blood sugar value, the start is 0, so the whole
                    // condition is covered.
                    SpannableString spannableString = SpannableUtils.setDiffSizeNormal(mContext, stringBuilder.toString(), 20, measureData.getBloodSugar() != null ? measureData.getBloodSugar().length() : 0, (stringBuilder.toString()).length());
                    tvData.setText(spannableString);
                }
                break;
            case 6:
                // 血氧
                // 点击显示说明
                ivQuestion.setVisibility(View.VISIBLE);
                ivQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //说明
                        ARouter.getInstance()
                                .build("/lib/WebViewActivity")
                                .withString("title", "说明")
                                .withString("url", "/degreeOfBloodExplain")
                                .navigation();
                    }
                });
                if (data.getMeasureOtherJSON() != null) {
                    HealthMeasureData measureData = data.getMeasureOtherJSON();
                    if (measureData.getBloodOxygen() != null) {
                        // The oxygen value is scaled by 100 through DecimalUtil, and the range
                        // covers only the trailing %.
                        String multiply = DecimalUtil.multiply(measureData.getBloodOxygen(), "100") + "%";
                        SpannableString spannableString = SpannableUtils.setDiffSizeNormal(mContext, multiply, 20, multiply.length() - 1, (multiply).length());
                        tvData.setText(spannableString);
                    }
                    if (measureData.getMeasureTime() != null) {
                        tvTime.setText(TimeUtil.getStringByFormat(measureData.getMeasureTime(), TimeUtil.dateFormatYMDHM));
                    }
                }
                break;
            case 7:
                // 尿酸
                // 点击显示说明
                ivQuestion.setVisibility(View.VISIBLE);
                ivQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //说明
                        ARouter.getInstance()
                                .build("/lib/WebViewActivity")
                                .withString("title", "说明")
                                .withString("url", "/trioxypurineExplain")
                                .navigation();
                    }
                });
                if (data.getMeasureOtherJSON() != null) {
                    HealthMeasureData measureData = data.getMeasureOtherJSON();
                    if (measureData.getUricAcid() != null) {
                        String stringBuilder = measureData.getUricAcid() + "umol/L";
                        // The range covers "umol/L"; uric acid "400" gives 3 to 9.
                        SpannableString spannableString = SpannableUtils.setDiffSizeNormal(mContext, stringBuilder, 20, (measureData.getUricAcid()).length(), (stringBuilder).length());
                        tvData.setText(spannableString);
                    }
                    if (measureData.getMeasureTime() != null) {
                        tvTime.setText(TimeUtil.getStringByFormat(measureData.getMeasureTime(), TimeUtil.dateFormatYMDHM));
                    }
                }
                break;
            case 8:
                // 总胆固醇
                // 点击显示说明
                ivQuestion.setVisibility(View.VISIBLE);
                ivQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //说明
                        ARouter.getInstance()
                                .build("/lib/WebViewActivity")
                                .withString("title", "说明")
                                .withString("url", "/totalCholesterolExplain")
                                .navigation();
                    }
                });
                if (data.getMeasureOtherJSON() != null) {
                    HealthMeasureData measureData = data.getMeasureOtherJSON();
                    if (measureData.getCholesterol() != null) {
                        String stringBuilder = measureData.getCholesterol() + "mmol/L";
                        // The range covers "mmol/L"; cholesterol "4.5" gives 3 to 9.
                        SpannableString spannableString = SpannableUtils.setDiffSizeNormal(mContext, stringBuilder, 20, (measureData.getCholesterol()).length(), (stringBuilder).length());
                        tvData.setText(spannableString);
                    }
                    if (measureData.getMeasureTime() != null) {
                        tvTime.setText(TimeUtil.getStringByFormat(measureData.getMeasureTime(), TimeUtil.dateFormatYMDHM));
                    }
                }
                break;
        }
        // The colour scale gets the dictionary and the raw conclusion. Only the early return in
        // case 0 skips this line.
        colorView.setDictList(typeBeanList, data.getConclusion());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected HealthDetailPresenter createPresenter() {
        return new HealthDetailPresenter();
    }

    /**
     * Handles back, history, update and course taps. History and update pass type and typeValue
     * on, so the next screen shows the same metric.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        } else if (v.getId() == R.id.tvHistory) {
            //健康历史
            if (!NoFastClickUtils.isFastClick()) {
                ARouter.getInstance()
                        .build("/homepage/HealthHistoryActivity/")
                        .withInt("type", type)
                        .withString("typeValue", typeValue)
                        .navigation();
            }
        } else if (v.getId() == R.id.tvUpdate) {
            //立即更新
            if (!NoFastClickUtils.isFastClick()) {
                ARouter.getInstance()
                        .build("/homepage/HealthAddActivity/")
                        .withInt("type", type)
                        .withString("typeValue", typeValue)
                        .navigation();
            }
        } else if (v.getId() == R.id.linearCourse) {
            //跳转课程详情
            if (courseBean != null && !NoFastClickUtils.isFastClick()) {
                ARouter.getInstance()
                        .build("/knowledge/CourseDetailActivity/")
                        .withInt("id", courseBean.getId())
                        .navigation();
            }
        }
    }

    /**
     * Non-null data shows the history link and card, then draws the measurement. Null shows
     * placeholders, resets the colour scale and only wires the explanation link for each type.
     */
    @Override
    public void showHealthDetail(HealthDetailBean healthDetailBean) {
        if (healthDetailBean != null) {
            // 有数据
            // 显示历史
            tvHistory.setVisibility(View.VISIBLE);
            shadowLayout.setVisibility(View.VISIBLE);
            // 设置内容区域数据
            initDetailData(healthDetailBean);
        } else {
            // 无数据
            // 隐藏历史
            tvHistory.setVisibility(View.GONE);
            shadowLayout.setVisibility(View.GONE);
            // Placeholder texts; some types replace them in the switch below.
            tvTime.setText("您目前还未测量，请更新数据");
            tvData.setText("—");
            // 色标
            colorView.setDictList(typeBeanList, "");
            switch (type) {
                // Steps still come from the local counter. The card is shown again with today's
                // count instead of the dash placeholder.
                case 0: {
                    tvTime.setText("今日运动（步）");
                    tvUpdate.setVisibility(View.GONE);
                    shadowLayout.setVisibility(View.VISIBLE);
                    if (!StepUtil.isSupportStep(this)){
                        ToastUtils.show("手机暂不支持计步功能");
                        return;
                    }
                    String steps = StepUtil.getTodayStep(mContext)+"";
                    tvData.setText(steps);
                    break;
                }
                // Cases 1 and 3 to 8 only show ivQuestion and attach its explanation page. Case 2
                // has no branch, so sleep keeps the placeholders set above.
                case 1:
                    // 点击显示说明
                    ivQuestion.setVisibility(View.VISIBLE);
                    ivQuestion.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //说明
                            ARouter.getInstance()
                                    .build("/lib/WebViewActivity")
                                    .withString("title", "说明")
                                    .withString("url", "/BMIExplain")
                                    .navigation();
                        }
                    });
                    break;
                case 3:
                    // 点击显示说明
                    ivQuestion.setVisibility(View.VISIBLE);
                    ivQuestion.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //说明
                            ARouter.getInstance()
                                    .build("/lib/WebViewActivity")
                                    .withString("title", "说明")
                                    .withString("url", "/heartExplain")
                                    .navigation();
                        }
                    });
                    break;
                case 4:
                    // 点击显示说明
                    ivQuestion.setVisibility(View.VISIBLE);
                    // Paired placeholder for the two pressure values, replacing the single dash.
                    tvData.setText("—/—");
                    ivQuestion.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //说明
                            ARouter.getInstance()
                                    .build("/lib/WebViewActivity")
                                    .withString("title", "说明")
                                    .withString("url", "/bloodExplain")
                                    .navigation();
                        }
                    });
                    break;
                case 5:
                    // 点击显示说明
                    ivQuestion.setVisibility(View.VISIBLE);
                    ivQuestion.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //说明
                            ARouter.getInstance()
                                    .build("/lib/WebViewActivity")
                                    .withString("title", "说明")
                                    .withString("url", "/sugarExplain")
                                    .navigation();
                        }
                    });
                    break;
                case 6:
                    // 点击显示说明
                    ivQuestion.setVisibility(View.VISIBLE);
                    ivQuestion.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //说明
                            ARouter.getInstance()
                                    .build("/lib/WebViewActivity")
                                    .withString("title", "说明")
                                    .withString("url", "/degreeOfBloodExplain")
                                    .navigation();
                        }
                    });
                    break;
                case 7:
                    // 点击显示说明
                    ivQuestion.setVisibility(View.VISIBLE);
                    ivQuestion.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //说明
                            ARouter.getInstance()
                                    .build("/lib/WebViewActivity")
                                    .withString("title", "说明")
                                    .withString("url", "/trioxypurineExplain")
                                    .navigation();
                        }
                    });
                    break;
                case 8:
                    // 点击显示说明
                    ivQuestion.setVisibility(View.VISIBLE);
                    ivQuestion.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //说明
                            ARouter.getInstance()
                                    .build("/lib/WebViewActivity")
                                    .withString("title", "说明")
                                    .withString("url", "/totalCholesterolExplain")
                                    .navigation();
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Stores the dictionary before requesting the detail, so initDetailData can match the
     * conclusion against it. A null dictTypeBean would throw here.
     */
    @Override
    public void showDictType(DictTypeBean dictTypeBean) {
        typeBeanList = dictTypeBean.getDictList();
        presenter.getHealthDetail(typeValue);
    }

    /**
     * After the step upload, runs the dictionary-then-detail chain again to reload the screen.
     */
    @Override
    public void showAddMotion(Object motionBean) {
        presenter.getDictType(typeValue);
    }

    /**
     * Fills the featured-course card from the first record. A null response or an empty record
     * list hides both the card and its heading.
     */
    @Override
    public void showCourseList(HomePageKnowLedgeBean result) {
        if (result != null) {
            if (result.getRecords() != null && result.getRecords().size() > 0) {
                // Saved so taps on linearCourse can open this course.
                courseBean = result.getRecords().get(0);
                if (courseBean.getTitle() != null) {
                    tvCourseTitle.setText(courseBean.getTitle());
                }
                if (courseBean.getImg() != null) {
                    Glide.with(mContext).load(courseBean.getImg()).into(ivCourseImg);
                }
                if (courseBean.getDuration() != null) {
                    tvDuration.setText(courseBean.getDuration());
                }
                if (courseBean.getReadCount() != null) {
                    tvRead.setText(courseBean.getReadCount() + "人学习");
                }
                // Joins chapter count and price, e.g. 12 chapters at 99 gives "12讲/¥99". Without a
                // chapter count, only the bare price appears; with neither, tvDate is cleared.
                StringBuilder stringBuilder = new StringBuilder();
                if (courseBean.getChapterCount() != null) {
                    stringBuilder.append(courseBean.getChapterCount() + "讲/¥");
                }
                if (courseBean.getSumPrice() != null) {
                    stringBuilder.append(courseBean.getSumPrice());
                }
                tvDate.setText(stringBuilder);
                if (courseBean.getAuthor() != null) {
                    tvAuthor.setText(courseBean.getAuthor());
                }
            } else {
                linearCourseTitle.setVisibility(View.GONE);
                linearCourse.setVisibility(View.GONE);
            }
        } else {
            linearCourseTitle.setVisibility(View.GONE);
            linearCourse.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the response for the load-more page count, replaces the list on page 1 and appends on
     * later pages.
     */
    @Override
    public void showKnowledgeList(HomePageKnowLedgeBean result) {
        this.result = result;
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
                    // An empty first page clears the shown items. An empty later page leaves the
                    // list as it is.
                    knowCourseAdapter.getData().clear();
                    knowCourseAdapter.notifyDataSetChanged();
                }
            }
        }
        // Load-more stays open while pages remain. The true argument hides the end-of-list footer.
        if (result != null && page * limit < result.getTotal()) {
            // For example, page 2 with limit 10 and total 25: 20 is below 25, so loading stays
            // enabled. At page 3, 30 is not below 25, so the list ends; a null result also ends
            // it.
            knowCourseAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            knowCourseAdapter.getLoadMoreModule().loadMoreEnd(true);
        }
    }
    /**
     * Unregisters from EventBus after the base teardown, matching the register call in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
