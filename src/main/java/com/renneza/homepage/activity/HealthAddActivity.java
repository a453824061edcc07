/*
 * Shows a form for entering one health reading and submits it through the presenter. The routed
 * integer type picks the form: 1 weight, 2 sleep, 3 heart rate, 4 blood pressure, 5 blood sugar, 6
 * blood oxygen, 7 uric acid, 8 cholesterol. initView binds the views and injects type. initData
 * then sets default times, fills the meal-condition list, and shows, labels and limits the rows
 * that type needs. The time rows open a wheel picker whose confirm writes both the visible text
 * and the startTime or endTime string that is actually sent. submitData checks the inputs for the
 * current type, builds the matching body and passes it to the presenter; showAddResult then posts
 * a HealthAddBean on EventBus and closes the page.
 */
package com.renneza.homepage.activity;

import android.app.Dialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.utils.DecimalUtil;
import com.renneza.baselib.utils.TimeUtil;
import com.renneza.homepage.R;
import com.renneza.homepage.adapter.ConditionAdapter;
import com.renneza.homepage.bean.ConditionBean;
import com.renneza.homepage.bean.HealthAddBean;
import com.renneza.homepage.body.HealthBloodOxygenBody;
import com.renneza.homepage.body.HealthBloodPressureBody;
import com.renneza.homepage.body.HealthBloodSugarBody;
import com.renneza.homepage.body.HealthCholesterolBody;
import com.renneza.homepage.body.HealthHeartRateBody;
import com.renneza.homepage.body.HealthSleepBody;
import com.renneza.homepage.body.HealthUricAcidBody;
import com.renneza.homepage.body.HealthWeightBody;
import com.renneza.homepage.contract.HealthAddContract;
import com.renneza.homepage.presenter.HealthAddPresenter;
import com.renneza.homepage.utils.BMIUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 更新健康数据
 */
public class HealthAddActivity extends BaseMVPActivity<HealthAddPresenter> implements View.OnClickListener, HealthAddContract.View {
    /**
     * Filled from the intent extra "type" by ARouter.inject in initView. If the extra is missing
     * it stays 0, which no switch case handles, so initData sets up no rows and Save sends
     * nothing.
     */
    @Autowired
    int type;
    private RelativeLayout rl_back;
    private TextView tv_title;
    private RadioButton rbYes, rbNo;
    private RecyclerView recyclerView;
    private ConditionAdapter conditionAdapter;
    /**
     * Six blood sugar measurement conditions, added once in initData and handed to the adapter.
     * The adapter's selected position indexes into them, and the chosen label is sent as text.
     */
    private List<ConditionBean> lists = new ArrayList<>();
    /**
     * Stays -1 until rbNo (0) or rbYes (1) is tapped. Only the blood sugar submission reads it,
     * and it refuses to send while it is still -1.
     */
    private int condition = -1;//判断是否用药
    private LinearLayout linearFirst, linearFirstOther, linearSecond, linearThird, linearForth, linearBloodSugar;
    private View viewFirst, viewFirstOther, viewSecond, viewThird, viewForth;
    private TextView tvFirstTip, tvFirstOtherTip, tvSecondTip, tvThirdTip, tvForthTip;
    /**
     * These two are plain TextViews that only display the picked time. The values submitted come
     * from startTime and endTime instead.
     */
    private TextView etFirst, etFirstOther;
    private EditText etSecond, etThird, etForth;
    private TextView tvSecondUnit, tvThirdUnit, tvForthUnit;
    private TextView tvSave;
    /**
     * The times actually sent to the server, both in the TimeUtil.dateFormatYMDHM form. initData
     * sets both to the same moment, and only a picker confirm overwrites one of them. startTime is
     * the measurement or sleep time; endTime is used only as the wake-up time.
     */
    private String startTime, endTime;

    /**
     * Holds only the most recently built picker. Each show*Dialog call replaces it before showing,
     * and the confirm and cancel handlers read this field, so they act on the dialog currently
     * open.
     */
    private TimePickerView pvTime;
    /**
     * Set only while the wheels scroll. They are cleared when a picker opens and stay null until
     * its first scroll, and until then confirm skips the future-time check.
     */
    private Date selectDate, selectTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_add;
    }

    @Override
    public void initView() {
        // Runs the injector that copies the "type" extra into the field. It has to run before type
        // is read in initData or onClick.
        ARouter.getInstance().inject(this);
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("更新数据");
        rbYes = findViewById(R.id.rbYes);
        rbYes.setOnClickListener(this);
        rbNo = findViewById(R.id.rbNo);
        rbNo.setOnClickListener(this);
        // Creates conditionAdapter with no data. initData fills it later, so this call must stay
        // ahead of that.
        initRecyclerView();
        linearFirst = findViewById(R.id.linearFirst);
        linearFirstOther = findViewById(R.id.linearFirstOther);
        linearSecond = findViewById(R.id.linearSecond);
        linearThird = findViewById(R.id.linearThird);
        linearForth = findViewById(R.id.linearForth);
        linearBloodSugar = findViewById(R.id.linearBloodSugar);
        viewFirst = findViewById(R.id.viewFirst);
        viewFirstOther = findViewById(R.id.viewFirstOther);
        viewSecond = findViewById(R.id.viewSecond);
        viewThird = findViewById(R.id.viewThird);
        viewForth = findViewById(R.id.viewForth);
        tvFirstTip = findViewById(R.id.tvFirstTip);//测量时间|入睡时间
        tvFirstOtherTip = findViewById(R.id.tvFirstOtherTip);//起床时间
        tvSecondTip = findViewById(R.id.tvSecondTip);//身高|高压|测量结果
        tvThirdTip = findViewById(R.id.tvThirdTip);//体重|低压
        tvForthTip = findViewById(R.id.tvForthTip);//体脂率
        tvSecondUnit = findViewById(R.id.tvSecondUnit);
        tvThirdUnit = findViewById(R.id.tvThirdUnit);//kg|mmHg
        tvForthUnit = findViewById(R.id.tvForthUnit);//%
        etFirst = findViewById(R.id.etFirst);//测量时间
        etFirstOther = findViewById(R.id.etFirstOther);//起床时间
        etSecond = findViewById(R.id.etSecond);//身高|测量结果
        etThird = findViewById(R.id.etThird);//体重
        etForth = findViewById(R.id.etForth);//体脂率
        // Only the two time rows react to taps. The number fields are edited directly and read
        // back in submitData.
        linearFirst.setOnClickListener(this);
        linearFirstOther.setOnClickListener(this);
        tvSave = findViewById(R.id.tvSave);
        tvSave.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // One instant seeds both stored times and both labels. An untouched form therefore submits
        // the moment the page was set up.
        Date date = new Date();
        startTime = TimeUtil.formatDateNoSecond(date, TimeUtil.dateFormatYMDHM);
        endTime = TimeUtil.formatDateNoSecond(date, TimeUtil.dateFormatYMDHM);
        // Sleep rows show month and day as well as the time, matching the date-time picker that
        // type 2 opens. Every other type shows hour and minute only, matching showTimeDialog.
        if (type == 2) {
            etFirst.setText(TimeUtil.getStringByFormat(date, TimeUtil.dateFormatMDHM));
            etFirstOther.setText(TimeUtil.getStringByFormat(date, TimeUtil.dateFormatMDHM));
        } else {
            etFirst.setText(TimeUtil.getStringByFormat(date, TimeUtil.dateFormatHM));
            etFirstOther.setText(TimeUtil.getStringByFormat(date, TimeUtil.dateFormatHM));
        }
        // Labels for the blood sugar condition list. The selected label is copied verbatim as the
        // first part of the condition string built in submitData.
        lists.add(new ConditionBean("早晨空腹"));
        lists.add(new ConditionBean("早餐后2小时"));
        lists.add(new ConditionBean("午餐前"));
        lists.add(new ConditionBean("午餐后2小时"));
        lists.add(new ConditionBean("晚餐前"));
        lists.add(new ConditionBean("晚餐后2小时"));
        // The adapter was created with null data, so the list is supplied and redrawn here.
        conditionAdapter.setList(lists);
        conditionAdapter.notifyDataSetChanged();
        // Each case makes visible the rows its form needs and sets their labels, units, keyboard
        // type and length limit. A value outside 1 to 8 changes nothing.
        switch (type) {
            case 1://体重
                linearFirst.setVisibility(View.VISIBLE);
                linearSecond.setVisibility(View.VISIBLE);
                linearThird.setVisibility(View.VISIBLE);
                linearForth.setVisibility(View.VISIBLE);
                viewFirst.setVisibility(View.VISIBLE);
                viewSecond.setVisibility(View.VISIBLE);
                viewThird.setVisibility(View.VISIBLE);
                viewForth.setVisibility(View.VISIBLE);
                tvFirstTip.setText("测量时间");
                tvSecondTip.setText("身高");
                tvThirdTip.setText("体重");
                tvForthTip.setText("体脂率");
                tvSecondUnit.setText("cm");
                tvThirdUnit.setText("kg");
                tvForthUnit.setText("%");
                // Height is integer-only with at most 3 characters. Weight allows a decimal point
                // within 5 characters, for example 72.55. Body fat allows at most 2 digits.
                etSecond.setInputType(InputType.TYPE_CLASS_NUMBER);
                setMaxLenght(etSecond, 3);
                etThird.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                setMaxLenght(etThird, 5);
                etForth.setInputType(InputType.TYPE_CLASS_NUMBER);
                setMaxLenght(etForth, 2);
                break;
            case 2://睡眠
                // Sleep uses only the two time rows and none of the number fields.
                linearFirst.setVisibility(View.VISIBLE);
                linearFirstOther.setVisibility(View.VISIBLE);
                viewFirst.setVisibility(View.VISIBLE);
                viewFirstOther.setVisibility(View.VISIBLE);
                tvFirstTip.setText("入睡时间");
                tvFirstOtherTip.setText("起床时间");
                break;
            case 3://心率
                linearFirst.setVisibility(View.VISIBLE);
                linearSecond.setVisibility(View.VISIBLE);
                viewFirst.setVisibility(View.VISIBLE);
                viewSecond.setVisibility(View.VISIBLE);
                tvFirstTip.setText("测量时间");
                tvSecondTip.setText("测量结果");
                tvSecondUnit.setText("次/分");
                etSecond.setInputType(InputType.TYPE_CLASS_NUMBER);
                setMaxLenght(etSecond, 3);
                break;
            case 4://血压
                linearFirst.setVisibility(View.VISIBLE);
                linearSecond.setVisibility(View.VISIBLE);
                linearThird.setVisibility(View.VISIBLE);
                viewFirst.setVisibility(View.VISIBLE);
                viewSecond.setVisibility(View.VISIBLE);
                viewThird.setVisibility(View.VISIBLE);
                tvFirstTip.setText("测量时间");
                tvSecondTip.setText("高压");
                tvThirdTip.setText("低压");
                tvSecondUnit.setText("mmHg");
                tvThirdUnit.setText("mmHg");
                etSecond.setInputType(InputType.TYPE_CLASS_NUMBER);
                setMaxLenght(etSecond, 3);
                etThird.setInputType(InputType.TYPE_CLASS_NUMBER);
                setMaxLenght(etThird, 3);
                break;
            case 5://血糖
                linearFirst.setVisibility(View.VISIBLE);
                linearSecond.setVisibility(View.VISIBLE);
                // Only blood sugar makes linearBloodSugar visible. It is also the only type whose
                // submission reads the condition list and the medication choice.
                linearBloodSugar.setVisibility(View.VISIBLE);
                viewFirst.setVisibility(View.VISIBLE);
                viewSecond.setVisibility(View.VISIBLE);
                tvFirstTip.setText("测量时间");
                tvSecondTip.setText("测量结果");
                tvSecondUnit.setText("mmol/L");
                // A decimal keyboard with 4 characters fits values such as 12.5, which are checked
                // against 1 to 30 on submit.
                etSecond.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                setMaxLenght(etSecond, 4);
                break;
            case 6://血氧
                linearFirst.setVisibility(View.VISIBLE);
                linearSecond.setVisibility(View.VISIBLE);
                viewFirst.setVisibility(View.VISIBLE);
                viewSecond.setVisibility(View.VISIBLE);
                tvFirstTip.setText("测量时间");
                tvSecondTip.setText("测量结果");
                tvSecondUnit.setText("%");
                etSecond.setInputType(InputType.TYPE_CLASS_NUMBER);
                setMaxLenght(etSecond, 3);
                break;
            case 7://尿酸
                linearFirst.setVisibility(View.VISIBLE);
                linearSecond.setVisibility(View.VISIBLE);
                viewFirst.setVisibility(View.VISIBLE);
                viewSecond.setVisibility(View.VISIBLE);
                tvFirstTip.setText("测量时间");
                tvSecondTip.setText("测量结果");
                tvSecondUnit.setText("umol/L");
                etSecond.setInputType(InputType.TYPE_CLASS_NUMBER);
                setMaxLenght(etSecond, 3);
                break;
            case 8://胆固醇
                linearFirst.setVisibility(View.VISIBLE);
                linearSecond.setVisibility(View.VISIBLE);
                viewFirst.setVisibility(View.VISIBLE);
                viewSecond.setVisibility(View.VISIBLE);
                tvFirstTip.setText("测量时间");
                tvSecondTip.setText("测量结果");
                tvSecondUnit.setText("mmol/L");
                // Same input setup as blood sugar: decimal, up to 4 characters, checked on submit
                // against a range above 0 and up to 15.
                etSecond.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                setMaxLenght(etSecond, 4);
                break;
            default:
                break;
        }
    }

    /**
     * Creates the condition adapter and makes a tap select that row. The selection lives in the
     * adapter as a position and is read back in submitData.
     */
    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        conditionAdapter = new ConditionAdapter(R.layout.item_condition, null);
        recyclerView.setAdapter(conditionAdapter);
        conditionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                conditionAdapter.setSelectPos(position);
                // A full refresh so every row rebinds against the new selected position, not just
                // the tapped one.
                conditionAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected HealthAddPresenter createPresenter() {
        // Supplies the presenter whose submit methods submitData calls, one per form type.
        return new HealthAddPresenter();
    }

    /**
     * Routes taps by view id: back closes the page, the radio buttons record the medication
     * choice, the time rows open a picker, and Save validates and submits.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.rbYes) {
            condition = 1;
        } else if (v.getId() == R.id.rbNo) {
            condition = 0;
        } else if (v.getId() == R.id.linearFirst) {
            if (type == 2) {//显示日期+时间
                showDateTimeDialog(0);
            } else {//显示时间--测量时间
                showTimeDialog(0);
            }
        } else if (v.getId() == R.id.linearFirstOther) {
            if (type == 2) {//显示日期+时间
                showDateTimeDialog(1);
            } else {//显示时间--起床时间
                showTimeDialog(1);
            }
        } else if (v.getId() == R.id.tvSave) {
            submitData();
        }
    }

    /**
     * 提交数据
     */
    private void submitData() {
        // All five fields are read on every save, including rows hidden for this type. Each case
        // looks only at the values it needs.
        String firstData = etFirst.getText().toString().trim();
        String firstOtherData = etFirstOther.getText().toString().trim();
        String secondData = etSecond.getText().toString().trim();
        String thirdData = etThird.getText().toString().trim();
        String forthData = etForth.getText().toString().trim();
        // Every case checks in the same order: time present, time not later than now, required
        // numbers present, numbers in range, then build the body and send. Each failure shows a
        // toast and returns without sending anything.
        switch (type) {
            case 1://体重
                if (TextUtils.isEmpty(firstData)) {
                    ToastUtils.show("请选择测量时间");
                    return;
                }
                // Checks the stored startTime, not the displayed text. A compare_date result of 1
                // is treated as later than the current time.
                if (TimeUtil.compare_date(startTime, TimeUtil.getCurrentDay()) == 1) {
                    ToastUtils.show("测量时间不能大于当前时间");
                    return;
                }
                if (TextUtils.isEmpty(secondData)) {
                    ToastUtils.show("请输入身高");
                    return;
                }
                if (TextUtils.isEmpty(thirdData)) {
                    ToastUtils.show("请输入体重");
                    return;
                }
                // Both bounds are inclusive: height 20 to 300, weight 1 to 500. Body fat is
                // optional, but when present it must be 3 to 50. Text that Double cannot parse,
                // such as a lone ".", ends up in the catch below.
                try {
                    if (Double.parseDouble(secondData) > 300 || Double.parseDouble(secondData) < 20) {
                        ToastUtils.show("请输入正确的身高");
                        return;
                    }
                    if (Double.parseDouble(thirdData) > 500 || Double.parseDouble(thirdData) < 1) {
                        ToastUtils.show("请输入正确的体重");
                        return;
                    }
                    if (!TextUtils.isEmpty(forthData) && (Double.parseDouble(forthData) > 50 || Double.parseDouble(forthData) < 3)) {
                        ToastUtils.show("请输入正确的体脂率");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("请输入正确的数值");
                    return;
                }
                // Arguments go time, weight, height, so thirdData comes before secondData. Body
                // fat is sent as an empty string when blank; otherwise the percent goes through
                // DecimalUtil.divide by "100" with 2 as the last argument, e.g. 25 toward 0.25.
                // BMI is computed from the height and weight strings by BMIUtil.
                HealthWeightBody mBody = new HealthWeightBody(startTime, thirdData, secondData,
                        TextUtils.isEmpty(forthData) ? "" : DecimalUtil.divide(forthData, "100", 2) + "", BMIUtil.getBMI(secondData, thirdData));
                presenter.submitWeight(mBody);
                break;
            case 2://睡眠
                if (TextUtils.isEmpty(firstData)) {
                    ToastUtils.show("请选择入睡时间");
                    return;
                }
                if (TimeUtil.compare_date(startTime, TimeUtil.getCurrentDay()) == 1) {
                    ToastUtils.show("入睡时间不能大于当前时间");
                    return;
                }
                if (TextUtils.isEmpty(firstOtherData)) {
                    ToastUtils.show("请选择起床时间");
                    return;
                }
                if (TimeUtil.compare_date(endTime, TimeUtil.getCurrentDay()) == 1) {
                    ToastUtils.show("起床时间不能大于当前时间");
                    return;
                }
                // Compares the full stored strings, which include the date from the date-time
                // picker. A sleep at 23:30 on one day with waking at 07:00 the next day therefore
                // passes.
                if (TimeUtil.compare_date(startTime, endTime) == 1) {
                    ToastUtils.show("入睡时间不能大于起床时间");
                    return;
                }
                HealthSleepBody mSleepBody = new HealthSleepBody(startTime, endTime);
                presenter.submitSleep(mSleepBody);
                break;
            case 3://心率
                if (TextUtils.isEmpty(firstData)) {
                    ToastUtils.show("请选择测量时间");
                    return;
                }
                if (TimeUtil.compare_date(startTime, TimeUtil.getCurrentDay()) == 1) {
                    ToastUtils.show("测量时间不能大于当前时间");
                    return;
                }
                if (TextUtils.isEmpty(secondData)) {
                    ToastUtils.show("请输入测量结果");
                    return;
                }
                try {
                    // Beats per minute must be 30 to 200 inclusive. The field already limits input
                    // to 3 digits.
                    if (Double.parseDouble(secondData) > 200 || Double.parseDouble(secondData) < 30) {
                        ToastUtils.show("请输入正确的心率");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("请输入正确的心率");
                    return;
                }
                HealthHeartRateBody mHeartBody = new HealthHeartRateBody(startTime, secondData);
                presenter.submitHeartRate(mHeartBody);
                break;
            case 4://血压
                if (TextUtils.isEmpty(firstData)) {
                    ToastUtils.show("请选择测量时间");
                    return;
                }
                if (TimeUtil.compare_date(startTime, TimeUtil.getCurrentDay()) == 1) {
                    ToastUtils.show("测量时间不能大于当前时间");
                    return;
                }
                if (TextUtils.isEmpty(secondData)) {
                    ToastUtils.show("请输入高压");
                    return;
                }
                if (TextUtils.isEmpty(thirdData)) {
                    ToastUtils.show("请输入低压");
                    return;
                }
                try {
                    // Second field is the high pressure, 90 to 300; third field is the low
                    // pressure, 60 to 200. Both ranges are inclusive.
                    if (Double.parseDouble(secondData) > 300 || Double.parseDouble(secondData) < 90) {
                        ToastUtils.show("请输入正确的高压");
                        return;
                    }
                    if (Double.parseDouble(thirdData) > 200 || Double.parseDouble(thirdData) < 60) {
                        ToastUtils.show("请输入正确的低压");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("请输入正确的数值");
                    return;
                }
                HealthBloodPressureBody mBloodBody = new HealthBloodPressureBody(startTime, secondData, thirdData);
                presenter.submitBloodPressure(mBloodBody);
                break;
            case 5://血糖
                if (TextUtils.isEmpty(firstData)) {
                    ToastUtils.show("请选择测量时间");
                    return;
                }
                if (TimeUtil.compare_date(startTime, TimeUtil.getCurrentDay()) == 1) {
                    ToastUtils.show("测量时间不能大于当前时间");
                    return;
                }
                if (TextUtils.isEmpty(secondData)) {
                    ToastUtils.show("请输入测量结果");
                    return;
                }
                try {
                    // The reading must be 1 to 30 inclusive.
                    if (Double.parseDouble(secondData) > 30 || Double.parseDouble(secondData) < 1) {
                        ToastUtils.show("请输入正确的血糖");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("请输入正确的血糖");
                    return;
                }
                // Condition text is the selected list label followed by a medication suffix. For
                // example, "早晨空腹" with rbNo gives "早晨空腹未用药". A position of -1 leaves the builder
                // empty, which the next check rejects.
                StringBuilder sugarCondition = new StringBuilder();
                if (conditionAdapter.getSelectPos() != -1) {//获取选择的测量条件
                    sugarCondition.append(conditionAdapter.getItem(conditionAdapter.getSelectPos()).getText());
                }
                if (TextUtils.isEmpty(sugarCondition)) {
                    ToastUtils.show("请选择测量条件");
                    return;
                }
                // Checked after the list selection, so a missing condition is reported before a
                // missing medication choice.
                if (condition == -1) {
                    ToastUtils.show("请选择是否用药");
                    return;
                } else if (condition == 0) {//未用药
                    sugarCondition.append("未用药");
                } else if (condition == 1) {//已用药
                    sugarCondition.append("已用药");
                }
                HealthBloodSugarBody mSugarBody = new HealthBloodSugarBody(startTime, secondData, sugarCondition.toString());
                presenter.submitBloodSugar(mSugarBody);
                break;
            case 6://血氧
                if (TextUtils.isEmpty(firstData)) {
                    ToastUtils.show("请选择测量时间");
                    return;
                }
                if (TimeUtil.compare_date(startTime, TimeUtil.getCurrentDay()) == 1) {
                    ToastUtils.show("测量时间不能大于当前时间");
                    return;
                }
                if (TextUtils.isEmpty(secondData)) {
                    ToastUtils.show("请输入测量结果");
                    return;
                }
                try {
                    // Saturation must be 50 to 100 inclusive. It is then sent through
                    // DecimalUtil.divide by "100", so a typed 98 is sent as a fraction.
                    if (Double.parseDouble(secondData) > 100 || Double.parseDouble(secondData) < 50) {
                        ToastUtils.show("请输入正确的血氧饱和度");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("请输入正确的血氧饱和度");
                    return;
                }
                HealthBloodOxygenBody mOxygenBody = new HealthBloodOxygenBody(startTime, DecimalUtil.divide(secondData, "100", 2) + "");
                presenter.submitBloodOxygen(mOxygenBody);
                break;
            case 7://尿酸
                if (TextUtils.isEmpty(firstData)) {
                    ToastUtils.show("请选择测量时间");
                    return;
                }
                if (TimeUtil.compare_date(startTime, TimeUtil.getCurrentDay()) == 1) {
                    ToastUtils.show("测量时间不能大于当前时间");
                    return;
                }
                if (TextUtils.isEmpty(secondData)) {
                    ToastUtils.show("请输入测量结果");
                    return;
                }
                try {
                    // Must be 50 to 500 inclusive; the keyboard setup allows integers only.
                    if (Double.parseDouble(secondData) > 500 || Double.parseDouble(secondData) < 50) {
                        ToastUtils.show("请输入正确的尿酸");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("请输入正确的尿酸");
                    return;
                }
                HealthUricAcidBody mAcidBody = new HealthUricAcidBody(startTime, secondData);
                presenter.submitUricAcid(mAcidBody);
                break;
            case 8://胆固醇
                if (TextUtils.isEmpty(firstData)) {
                    ToastUtils.show("请选择测量时间");
                    return;
                }
                if (TimeUtil.compare_date(startTime, TimeUtil.getCurrentDay()) == 1) {
                    ToastUtils.show("测量时间不能大于当前时间");
                    return;
                }
                if (TextUtils.isEmpty(secondData)) {
                    ToastUtils.show("请输入测量结果");
                    return;
                }
                try {
                    // The lower bound is exclusive here: 0 is rejected but 0.1 passes. The upper
                    // bound of 15 is inclusive.
                    if (Double.parseDouble(secondData) > 15 || Double.parseDouble(secondData) <= 0) {
                        ToastUtils.show("请输入正确的总胆固醇");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("请输入正确的总胆固醇");
                    return;
                }
                HealthCholesterolBody mCholesterolBody = new HealthCholesterolBody(startTime, secondData);
                presenter.submitCholesterol(mCholesterolBody);
                break;
        }
    }

    /**
     * Builds a new picker starting at the current moment, stores it in pvTime and shows it as a
     * bottom dialog. The setType flags and labels show month, day, hour and minute wheels, so the
     * year comes from the starting calendar. This int parameter shadows the type field: 0 targets
     * etFirst and startTime, anything else etFirstOther and endTime.
     */
    private void showDateTimeDialog(int type) {//显示日期+时间
        selectDate = null;
        //初始化时间
        Calendar calendar = Calendar.getInstance();
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The row shows the shorter dateFormatMDHM text. The stored time gets the full
                // dateFormatYMDHM string that submission sends and compares.
                if (type == 0) {
                    etFirst.setText(TimeUtil.getStringByFormat(date, TimeUtil.dateFormatMDHM));
                    startTime = TimeUtil.formatDateNoSecond(date, TimeUtil.dateFormatYMDHM);
                } else {
                    etFirstOther.setText(TimeUtil.getStringByFormat(date, TimeUtil.dateFormatMDHM));
                    endTime = TimeUtil.formatDateNoSecond(date, TimeUtil.dateFormatYMDHM);
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                selectDate = date;
            }
        }).setLayoutRes(R.layout.pickerview_date_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSure = (TextView) v.findViewById(R.id.tvSure);
                TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When the wheels were scrolled to a moment later than now, the dialog
                        // stays open with a toast. Otherwise returnData hands the wheel date to
                        // onTimeSelect and the dialog closes. Without a scroll the check is
                        // skipped, since the picker started at the moment it was built.
                        if (selectDate != null) {
                            // The scrolled date is formatted with seconds and compared against
                            // TimeUtil.getCurrentDay(). A result of 1 is read as later than now.
                            if (TimeUtil.compare_date(TimeUtil.getStringByFormat(selectDate, TimeUtil.dateFormatYMDHMS), TimeUtil.getCurrentDay()) == 1) {
                                ToastUtils.show("不能大于当前时间");
                                return;
                            }
                            pvTime.returnData();
                            pvTime.dismiss();
                        } else {
                            pvTime.returnData();
                            pvTime.dismiss();
                        }
                    }
                });
                // Closes without calling returnData, so the displayed text and stored times keep
                // their previous values.
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pvTime.dismiss();
                    }
                });
            }
        })

                .setType(new boolean[]{false, true, true, true, true, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setDate(calendar)
                .setGravity(Gravity.CENTER)
                .setLabel("", "月", "日", "时", "分", "")
                .isCenterLabel(false)
                .setContentTextSize(23)
                .setTextColorCenter(getResources().getColor(R.color.black))
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(1.5f)
                .isAlphaGradient(true)
                .build();

        // Only runs when built as a dialog. The content is stretched to full width at the bottom
        // with no side margins, and the window slides in from the bottom with a dim amount of 0.3.
        Dialog mDialog = pvTime.getDialog();
        //修改dialog位置
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        // The row handed to show matches the target the parameter selected.
        if (type == 0) {
            pvTime.show(linearFirst);
        } else {
            pvTime.show(linearFirstOther);
        }
    }

    /**
     * Works like showDateTimeDialog but with only hour and minute wheels and no labels. Year,
     * month and day come from the starting calendar, so a confirmed time falls on the day the
     * picker was built. An hour later than now on that day is rejected once the wheels have been
     * scrolled.
     */
    private void showTimeDialog(int type) {//显示时间
        selectTime = null;
        //初始化时间
        Calendar calendar = Calendar.getInstance();
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (type == 0) {
                    // The row keeps only the dateFormatHM text, while startTime still carries the
                    // full date for the checks in submitData.
                    etFirst.setText(TimeUtil.getStringByFormat(date, TimeUtil.dateFormatHM));
                    startTime = TimeUtil.formatDateNoSecond(date, TimeUtil.dateFormatYMDHM);
                } else {
                    etFirstOther.setText(TimeUtil.getStringByFormat(date, TimeUtil.dateFormatHM));
                    endTime = TimeUtil.formatDateNoSecond(date, TimeUtil.dateFormatYMDHM);
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                selectTime = date;
            }
        }).setLayoutRes(R.layout.pickerview_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSure = (TextView) v.findViewById(R.id.tvSure);
                TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same future-time guard as the date-time picker, and likewise skipped
                        // when the wheels were never scrolled.
                        if (selectTime != null) {
                            if (TimeUtil.compare_date(TimeUtil.getStringByFormat(selectTime, TimeUtil.dateFormatYMDHMS), TimeUtil.getCurrentDay()) == 1) {
                                ToastUtils.show("不能大于当前时间");
                                return;
                            }
                            pvTime.returnData();
                            pvTime.dismiss();
                        } else {
                            pvTime.returnData();
                            pvTime.dismiss();
                        }
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pvTime.dismiss();
                    }
                });
            }
        })

                .setType(new boolean[]{false, false, false, true, true, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setDate(calendar)
                .setGravity(Gravity.CENTER)
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setContentTextSize(23)
                .setTextColorCenter(getResources().getColor(R.color.black))
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(1.5f)
                .isAlphaGradient(true)
                .build();

        // Same bottom-of-screen, full-width placement and slide animation as in
        // showDateTimeDialog.
        Dialog mDialog = pvTime.getDialog();
        //修改dialog位置
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        if (type == 0) {
            pvTime.show(linearFirst);
        } else {
            pvTime.show(linearFirstOther);
        }
    }

    /**
     * Runs when the add succeeds: shows a toast, posts a new HealthAddBean on the default EventBus
     * so subscribers can react, then closes this page.
     */
    @Override
    public void showAddResult(String result) {
        ToastUtils.show("数据添加成功");
        EventBus.getDefault().post(new HealthAddBean());
        finish();
    }

    /**
     * 设置允许输入的长度
     */
    public void setMaxLenght(EditText et, int maxLenght) {
        // Replaces any existing input filters with a single length limit. A null field or a
        // non-positive length leaves the field unchanged.
        if (et != null && maxLenght > 0) {
            et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLenght)});
        }
    }

    /**
     * No loading indicator is shown while a submission is in progress.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
