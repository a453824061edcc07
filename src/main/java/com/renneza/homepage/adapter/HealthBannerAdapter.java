/*
 * Binds health metric pages for a banner carousel, each page showing an image, title, time, value
 * and unit. The item key selects the unit and value formatting, much like the list cards. The
 * difference is that the "exercise" page reads today's step count from StepUtil while binding. It
 * then writes that count into the shared steps field and stamps the current time. Measure times
 * are shortened by replacing dashes with slashes and dropping the first five characters.
 */
package com.renneza.homepage.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.utils.DecimalUtil;
import com.renneza.baselib.utils.SpannableUtils;
import com.renneza.baselib.utils.TimeUtil;
import com.renneza.homepage.R;
import com.renneza.homepage.bean.HomePageHealthBean;
import com.renneza.homepage.motion.StepUtil;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class HealthBannerAdapter extends BannerAdapter<HomePageHealthBean, HealthBannerAdapter.BannerViewHolder> {

    /**
     * Needed for StepUtil and for building the sized sleep text.
     */
    private Context mContext;
    /**
     * Seeds the "exercise" page. It is overwritten with StepUtil's count whenever that page binds
     * on a supported device.
     */
    private int steps = 0;

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }


    public HealthBannerAdapter(Context context, List<HomePageHealthBean> datas) {
        super(datas);
        this.mContext = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = BannerUtils.getView(parent, R.layout.item_banner_health_banner);
        // Pages are forced to fill the parent, which the banner's paging view needs for its pages.
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ImageView imageView = view.findViewById(R.id.ivImg);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, HomePageHealthBean data, int position, int size) {
        // The page image URL is taken from getDesc(), not from an icon field.
        Glide.with(holder.itemView)
                .load(data.getDesc())
                .into(holder.imageView);

        holder.tvTitle.setText(data.getValue());
        if (TextUtils.isEmpty(data.getMeasureTime())) {
            holder.tvTime.setText("");
        } else {
            // Dashes become slashes and the first five characters are dropped, e.g. "YYYY-MM-DD
            // hh:mm" becomes "MM/DD hh:mm". A non-empty time shorter than five characters throws
            // StringIndexOutOfBoundsException.
            holder.tvTime.setText(data.getMeasureTime().replace("-", "/").substring(5, data.getMeasureTime().length()));
        }
        if (TextUtils.isEmpty(data.getMeasureData1())) {
            // The placeholder dashes here carry a trailing space.
            holder.tvNum.setText("— ");
        } else {
            holder.tvNum.setText(data.getMeasureData1());
        }


        switch (data.getKey()) {
            case "heart_rate":
                holder.tvUnit.setText("次/分");
                break;
            case "blood_pressure":
                holder.tvUnit.setText("mmHg");
                if (!TextUtils.isEmpty(data.getMeasureData1())) {
                    // Readings are truncated to integers, e.g. "120.0" and "80.0" give "120/80".
                    // measureData2 must parse whenever measureData1 is set.
                    holder.tvNum.setText((int) Double.parseDouble(data.getMeasureData1()) + "/" + (int) Double.parseDouble(data.getMeasureData2()));
                } else {
                    holder.tvNum.setText("—/— ");
                }
                break;
            case "blood_oxygen":
                if (TextUtils.isEmpty(data.getMeasureData1())) {
                    holder.tvNum.setText("— ");
                } else {
                    // Multiplied by 100 through DecimalUtil to match the "%" unit.
                    holder.tvNum.setText(DecimalUtil.multiply(data.getMeasureData1(), "100"));
                }

                holder.tvUnit.setText("%");
                break;
            case "blood_sugar":
                holder.tvUnit.setText("mmol/L");
                break;
            case "weight":
                holder.tvUnit.setText("kg");
                // A weight in the nested JSON overrides measureData1. Otherwise the value or dash
                // set above stays.
                if (data.getMeasureOtherJSON() != null) {
                    if (data.getMeasureOtherJSON().getWeight() != null)
                        holder.tvNum.setText(data.getMeasureOtherJSON().getWeight());
                }
                break;
            case "exercise":
                holder.tvUnit.setText("步");
                // The stored count is shown first, so an unsupported device still displays the
                // last known value.
                holder.tvNum.setText(steps + "");

                // Without step support a toast is shown and the method returns, so the time text
                // keeps the item's measure time. The toast repeats every time this page is bound.
                if (!StepUtil.isSupportStep(mContext)) {
                    ToastUtils.show("手机暂不支持计步功能");
                    return;
                } else {
                    int todayStep = StepUtil.getTodayStep(mContext);
                    // Stored so that getSteps() reports the count last read from the device.
                    steps = todayStep;
                    holder.tvNum.setText(todayStep+"");
                    Log.i("based", TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHM));

                    // The page time becomes the current time with its first five characters
                    // dropped, in place of the item's measure time.
                    holder.tvTime.setText(TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHM).substring(5));
                }
                break;
            case "sleep":
                if (!TextUtils.isEmpty(data.getMeasureData1())) {
                    //格式为 小时数.分钟数，例：XXX.XX
                    String[] hour_minute = data.getMeasureData1().split("[.]");
                    // A value without a dot has 0 minutes. Unlike the list card, minutes are shown
                    // even when they are zero.
                    String str = hour_minute[0] + " 小时 " + (hour_minute.length > 1 ? hour_minute[1] : "0") + " 分";
                    // The first span covers "小时" and the second runs from "分" to the end, both at
                    // size 12.
                    SpannableString numContent = SpannableUtils.setDiffSizeNormalTwo(mContext, str, 12,
                            str.indexOf("小"), str.indexOf("时") + 1, str.indexOf("分"), str.length());
                    holder.tvNum.setText(numContent);
                }
                holder.tvUnit.setText("");
                break;
            case "uric_acid":
                holder.tvUnit.setText("umol/L");
                break;
            case "cholesterol":
                holder.tvUnit.setText("mmol/L");
                break;
        }
    }


    /**
     * Looks up the page's views once, so each bind only sets their content.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView tvTitle, tvNum, tvTime, tvUnit;

        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.ivImg);

            tvTitle = view.findViewById(R.id.tvTitle);
            tvNum = view.findViewById(R.id.tvNum);
            tvTime = view.findViewById(R.id.tvTime);
            tvUnit = view.findViewById(R.id.tvUnit);
        }
    }
}
