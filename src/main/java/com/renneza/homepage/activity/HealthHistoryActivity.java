/*
 * Shows one health metric for a month as a line chart, plus a history list, for the metric picked
 * by the injected type and typeValue. initView wires the views and calls setXValue, which derives
 * the month's day labels and the currentYear/currentMonth state. initData and the arrow clicks
 * then ask the presenter for that month's statistics. The presenter answers through
 * showHealthDetailStatistic, which lines daily averages up against the labels and rebuilds the
 * chart, and through showHistoryList, which refills the adapter. The arrows step the month between
 * January 2000 and the current month.
 */
package com.renneza.homepage.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SegmentTabLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.utils.DateUtil;
import com.renneza.baselib.utils.TimeUtil;
import com.renneza.homepage.R;
import com.renneza.homepage.adapter.HistoryAdapter;
import com.renneza.homepage.bean.HealthStatisticBean;
import com.renneza.homepage.bean.HistoryDataBean;
import com.renneza.homepage.contract.HealthHistoryContract;
import com.renneza.homepage.presenter.HealthHistoryPresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HealthHistoryActivity extends BaseMVPActivity<HealthHistoryPresenter> implements View.OnClickListener, OnChartValueSelectedListener,HealthHistoryContract.View {


    private RelativeLayout rl_back;
    private TextView tv_title;
    private TextView tvTypeName;
    private TextView tvTypeTips;
    private ImageView ivArrowLeft;
    private TextView tvMonth;
    private ImageView ivArrowRight;
    private LineChart chart;
    private SegmentTabLayout tabLayout;
    private RecyclerView recyclerView;
    private String[] mTitles = {"日", "月", "年"};
    private HistoryAdapter historyAdapter;
    /**
     * Values outside 0 to 8 match no case in initData, so the name and unit labels keep their
     * layout text.
     */
    int type;//0为运动，1为体重，2为睡眠，3为心率，4为血压，5为血糖，6为血氧饱和度，7为尿酸，8为总胆固醇
    /**
     * Metric key passed unchanged to every presenter request; it is null if the Intent had no
     * typeValue extra.
     */
    String typeValue;
    /**
     * One label per day of the displayed month, with index i holding day i+1; chart x values are
     * these indexes, and statistics are matched against them.
     */
    private String[] xValues;
    /**
     * First and last day of the displayed month in TimeUtil.dateFormatMD; the code reads the first
     * two characters as the month and the last two as the day.
     */
    private String beginDate;
    private String endDate;
    /**
     * Displayed month (1 to 12) and year, set by setXValue and stepped by the arrows; together
     * they form the year-month parameter of each statistics request.
     */
    private int currentMonth;
    private int currentYear;

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_history;
    }

    @Override
    public void initView() {
        // Injection must come first because initRecyclerView passes type to the adapter and
        // initData switches on it.
        ARouter.getInstance().inject(this);
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("健康数据");
        tvTypeName = findViewById(R.id.tvTypeName);
        tvTypeTips = findViewById(R.id.tvTypeTips);
        ivArrowLeft = findViewById(R.id.ivArrowLeft);
        ivArrowLeft.setOnClickListener(this);
        tvMonth = findViewById(R.id.tvMonth);
        ivArrowRight = findViewById(R.id.ivArrowRight);
        ivArrowRight.setOnClickListener(this);
        chart = findViewById(R.id.linearChart);
        initRecyclerView();
        tabLayout = findViewById(R.id.tl_4);
        tabLayout.setTabData(mTitles);
        // Needs tvMonth to be found first, since setXValue writes the month label; it also seeds
        // the currentYear and currentMonth that initData uses for its first request.
        setXValue(new Date());
        initLineChart();
    }

    /**
     * Derives all month state from any date in that month: the utilities return the first and last
     * day as millisecond strings, which are then formatted. For a 30-day month whose beginDate
     * reads 06-01, endDate ends in 30, length is 30, and the loop yields 06-01 through 06-30.
     */
    private void setXValue(Date date){
        beginDate = TimeUtil.getStringByFormat(Long.parseLong(DateUtil.getSupportBeginDayofMonth(date)), TimeUtil.dateFormatMD);
        endDate = TimeUtil.getStringByFormat(Long.parseLong(DateUtil.getSupportEndDayofMonth(date)), TimeUtil.dateFormatMD);
        // The year comes from a separate YMD formatting because the MD labels carry none; the
        // first four characters are taken as the year.
        currentYear = Integer.parseInt(TimeUtil.getStringByFormat(Long.parseLong(DateUtil.getSupportBeginDayofMonth(date)), TimeUtil.dateFormatYMD).substring(0, 4));
        currentMonth=Integer.parseInt(beginDate.substring(0,2));
        tvMonth.setText(currentMonth + "月");
        int length=Integer.parseInt(endDate.substring(endDate.length()-2));
        xValues=new String[length];
        for (int i=0;i<length;i++){
            // Indexes below 9 are days 1 to 9, which get a leading zero so every label keeps two
            // day digits for the comparison in showHealthDetailStatistic.
            if(i<9){
                xValues[i]=beginDate.substring(0,beginDate.length()-2)+"0"+(i+1);
            }else{
                xValues[i]=beginDate.substring(0,beginDate.length()-2)+(i+1);
            }
        }
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        // type must already be injected here, since the adapter receives it when it is built.
        historyAdapter = new HistoryAdapter(type);
        recyclerView.setAdapter(historyAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        switch (type){
            case 0:
                tvTypeName.setText("运动");
                tvTypeTips.setText("单位：步");
                break;
            case 1:
                tvTypeName.setText("体重");
                tvTypeTips.setText("单位：kg");
                break;
            case 2:
                tvTypeName.setText("睡眠");
                tvTypeTips.setText("单位：小时");
                break;
            case 3:
                tvTypeName.setText("心率");
                tvTypeTips.setText("单位：次/分");
                break;
            case 4:
                tvTypeName.setText("血压");
                tvTypeTips.setText("单位：mmHg");
                break;
            case 5:
                tvTypeName.setText("血糖");
                tvTypeTips.setText("单位：mmol/L");
                break;
            case 6:
                tvTypeName.setText("血氧饱和度");
                tvTypeTips.setText("单位：%");
                break;
            case 7:
                tvTypeName.setText("尿酸");
                tvTypeTips.setText("单位：umol/L");
                break;
            case 8:
                tvTypeName.setText("总胆固醇");
                tvTypeTips.setText("单位：mmol/L");
                break;
        }
        // The month is zero-padded to two digits, so month 3 becomes -03 and month 11 stays -11
        // after the year. The history list request takes only the metric key, not the month.
        presenter.getHealthDetailStatistic(typeValue,currentYear+"-"+(currentMonth>9?currentMonth:"0"+currentMonth));
        presenter.getHistoryList(typeValue);
    }
    private void initLineChart() {
        XAxis xAxis= chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.enableGridDashedLine(0,10,0);//设置网格线
        // Maps an x value back to its day label. The modulo keeps the index inside the array, so
        // with 30 labels the value 31 shows the label at index 1. xValues is read at draw time, so
        // labels follow whichever month setXValue last set.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String day="";
                int position=((int) value) % xValues.length;
                day=xValues[position];
                return day;
            }
        });
        YAxis yAxis= chart.getAxisLeft();
        yAxis.setDrawZeroLine(true);
        yAxis.enableGridDashedLine(10,10,0);//设置网格线
        chart.setOnChartValueSelectedListener(this);
        //不绘制网格背景
        chart.setDrawGridBackground(false);
        //将描述设置不可用
        Description description=chart.getDescription();
        description.setEnabled(false);
        //不画边框
        chart.setDrawBorders(false);
        //设置右边的坐标系
        YAxis rightAxis = chart.getAxisRight();
        //将右侧Y坐标隐藏
        rightAxis.setEnabled(false);
        YAxis leftAxis = chart.getAxisLeft();
        //显示左侧Y坐标
        leftAxis.setEnabled(true);
        chart.getAxisRight().setDrawAxisLine(false);
        chart.getAxisRight().setDrawGridLines(false);
        chart.getXAxis().setDrawAxisLine(false);
        //放大功能不可用
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
        // Caps the view at six days so a month scrolls sideways. In this chart library the limit
        // acts on the data currently set, which is why showHealthDetailStatistic calls
        // initLineChart again after setData.
        chart.setVisibleXRangeMaximum(6f);
        //启用手指触摸图表
        chart.setTouchEnabled(true);
        //设置是否可以拖动
        chart.setDragEnabled(true);
        //关闭X/Y轴双指同时缩放
        chart.setPinchZoom(false);
        //图例
        Legend mLegend = chart.getLegend();
        //不显示图例
        mLegend.setEnabled(false);
        //设置没有数据的提示
        chart.setNoDataText("暂无数据");
    }

    @Override
    protected HealthHistoryPresenter createPresenter() {
        return new HealthHistoryPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.rl_back){
           finish();
        }else if(v.getId()==R.id.ivArrowLeft){
            // January 2000 is the earliest month. At that point only a toast is shown, but the
            // request and label rebuild below still run for the unchanged month.
            if(currentYear==2000&&currentMonth==1){
                ToastUtils.show("已经滑到头了");
            }else{
                // Stepping back from January wraps to December of the previous year.
                if(currentMonth-1>0){
                    currentMonth= currentMonth -1;
                }else{
                    currentYear= currentYear -1;
                    currentMonth=12;
                }
                // After moving back there is always a later month, so the right arrow returns to
                // its active icon; the left arrow greys out only on reaching January 2000.
                ivArrowRight.setImageResource(R.mipmap.iv_arrow_right_white);
                if(currentYear==2000&&currentMonth==1){
                    ivArrowLeft.setImageResource(R.mipmap.iv_arrow_left_grey);
                }
                tvMonth.setText(currentMonth + "月");
            }
            // The request is sent before setXValue, but both read currentYear and currentMonth;
            // setXValue then re-derives those two fields from the parsed date.
            presenter.getHealthDetailStatistic(typeValue,currentYear+"-"+(currentMonth>9?currentMonth:"0"+currentMonth));
            Date date = new Date();
            date.setTime(TimeUtil.getDatelongMills(TimeUtil.dateFormatYM, currentYear +"-" +(currentMonth>9?currentMonth:"0"+currentMonth)));
            setXValue(date);
        }else if(v.getId()==R.id.ivArrowRight){
            // The dateFormatYM result is read as the year at characters 0 to 3 and the month at 5
            // to 6.
            String dateNow=TimeUtil.getCurrentDate(TimeUtil.dateFormatYM);
            // Stops only when both the displayed year and month are at or past today's.
            if(currentYear>= Integer.parseInt(dateNow.substring(0,4))&&currentMonth >= Integer.parseInt(dateNow.substring(5,7))){
                ToastUtils.show("已经滑到头了");
            }else{
                // December wraps to January of the next year.
                if(currentMonth ==12){
                    currentMonth=1;
                    currentYear= currentYear +1;
                }else{
                    currentMonth= currentMonth +1;
                }
                ivArrowLeft.setImageResource(R.mipmap.iv_arrow_left_white);
                // The right arrow greys out exactly when the displayed month becomes the current
                // month.
                if(currentYear== Integer.parseInt(dateNow.substring(0,4))&&currentMonth == Integer.parseInt(dateNow.substring(5,7))){
                    ivArrowRight.setImageResource(R.mipmap.iv_arrow_right_grey);
                }
                tvMonth.setText(currentMonth + "月");
            }
            // Unlike the left branch, the labels are rebuilt before the request here; both read
            // the same fields.
            Date date = new Date();
            date.setTime(TimeUtil.getDatelongMills(TimeUtil.dateFormatYM, currentYear +"-" +(currentMonth>9?currentMonth:"0"+currentMonth)));
            setXValue(date);
            presenter.getHealthDetailStatistic(typeValue,currentYear+"-"+(currentMonth>9?currentMonth:"0"+currentMonth));
        }
    }

    @Override
    public void showHealthDetailStatistic(List<HealthStatisticBean> list) {
        // A null or empty list goes to the else branch, which clears the chart so the no-data text
        // shows.
        if(list!=null&&list.size()>0){
            List<ILineDataSet> sets = new ArrayList<>();
            ArrayList<Entry>values1=new ArrayList<>();
            ArrayList<Entry>values2=new ArrayList<>();
            //起始有数据的x轴位置
            int  x0=-1,x1=-1;
            if(list!=null&&list.size()>0){
                // Weight (type 1) plots one series from avgMeasureData2; every other type plots
                // avgMeasureData1 and avgMeasureData2 as two lines.
                if (type == 1) {
                    for (int i=0;i<xValues.length;i++){
                        String y="";
                        for (int j=0;j<list.size();j++){
                            // A day matches when characters 3 to 4 of its label equal measureDate
                            // from index 8 on, which for a yyyy-MM-dd measureDate is the two-digit
                            // day. If several items share a day, the last one wins.
                            if(xValues[i].substring(3,5).equals(list.get(j).getMeasureDate().substring(8))){
                                y=list.get(j).getAvgMeasureData2();
                            }
                        }
                        if(!TextUtils.isEmpty(y)){
                            if(x0==-1){
                                x0=i;
                            }
                            // Float.parseFloat throws NumberFormatException if an average is not
                            // numeric.
                            values1.add(new Entry(i,Float.parseFloat(y)));
                        }else{
                            // Days without data still get an entry at 0, so each series has one
                            // point per day and the line drops to zero on empty days.
                            values1.add(new Entry(i,0));
                        }
                    }
                } else {
                    for (int i=0;i<xValues.length;i++){
                        String y1="";
                        for (int j=0;j<list.size();j++){
                            if(xValues[i].substring(3,5).equals(list.get(j).getMeasureDate().substring(8))){
                                y1=list.get(j).getAvgMeasureData1();
                            }
                        }
                        if(!TextUtils.isEmpty(y1)){
                            if(x0==-1){
                                x0=i;
                            }
                            values1.add(new Entry(i,Float.parseFloat(y1)));
                        }else{
                            values1.add(new Entry(i,0));
                        }
                        String y2="";
                        for (int j=0;j<list.size();j++){
                            if(xValues[i].substring(3,5).equals(list.get(j).getMeasureDate().substring(8))){
                                y2=list.get(j).getAvgMeasureData2();
                            }
                        }
                        if(!TextUtils.isEmpty(y2)){
                            if(x1==-1){
                                x1=i;
                            }
                            values2.add(new Entry(i,Float.parseFloat(y2)));
                        }else{
                            values2.add(new Entry(i,0));
                        }
                    }
                }
            }
            LineDataSet d = new LineDataSet(values1, "");//折现的数据
            d.setLineWidth(2.5f);//折线的粗度
            d.setCircleRadius(4f);//圆球的半径
            d.setValueTextColor(getResources().getColor(R.color.grey3));
            d.setValueTextSize(12);
            d.setColor(getResources().getColor(R.color.blue_4A71EB));//设置折线的颜色
            d.setCircleColor(getResources().getColor(R.color.white));//设置折点圆球的颜色
            d.setCircleHoleColor(getResources().getColor(R.color.blue_4A71EB));
            // Overrides the 4f radius set above with a dp value; the chart library converts it
            // to pixels, so the circle size scales with screen density.
            d.setCircleRadius(2f);
            d.setCircleHoleRadius(1.5f);
            d.setDrawFilled(true);
            //使用直线绘制
            d.setMode(LineDataSet.Mode.LINEAR);
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_blue);
                d.setFillDrawable(drawable);
            } else {
                d.setFillColor(Color.BLACK);
            }
            sets.add(d);
            //第二组数据存在时画第二条线
            if(x1!=-1){
                // Reuses d for the green second series; the first data set is already in sets.
                d = new LineDataSet(values2, "");//折现的数据
                d.setLineWidth(2.5f);//折线的粗度
                d.setCircleRadius(4f);//圆球的半径
                d.setValueTextColor(getResources().getColor(R.color.grey3));
                d.setValueTextSize(12);
                d.setColor(getResources().getColor(R.color.green));//设置折线的颜色
                d.setCircleColor(getResources().getColor(R.color.green));//设置折点圆球的颜色
                d.setDrawFilled(true);
                //使用直线绘制
                d.setMode(LineDataSet.Mode.LINEAR);
                if (Utils.getSDKInt() >= 18) {
                    // fill drawable only supported on api level 18 and above
                    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_green);
                    d.setFillDrawable(drawable);
                } else {
                    d.setFillColor(Color.BLACK);
                }
                sets.add(d);
            }
            LineData cd = new LineData(sets);
            chart.setData(cd);
            // Scrolls so the first day with data in the first series sits at the left edge, or to
            // index 0 when that series had no values.
            chart.moveViewToX(x0==-1?0:x0);
            chart.invalidate();
            // Runs again after setData so the six-point visible range and axis settings act on the
            // new data.
            initLineChart();
        }else{
            // clear removes the data, and notifyDataSetChanged and invalidate redraw the empty
            // chart with the no-data text.
            chart.clear();
            chart.notifyDataSetChanged();
            chart.setNoDataText("暂无数据");
            chart.invalidate();
        }
    }


    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void showHistoryList(List<HistoryDataBean> listbean) {
        // Replaces the adapter's list and redraws every row. The list is fetched only in initData,
        // so changing the month does not refresh it.
        historyAdapter.setList(listbean);
        historyAdapter.notifyDataSetChanged();
    }


}
