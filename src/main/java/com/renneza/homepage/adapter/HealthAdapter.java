/*
 * Fills health metric cards in a list. Each card shows a title, icon, measure time and value. The
 * item key selects the unit and how the raw measure strings are formatted. The "exercise" card
 * ignores the item data and shows the step count set from outside through setSteps. A missing
 * value falls back to a dash.
 */
package com.renneza.homepage.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.baselib.utils.DecimalUtil;
import com.renneza.baselib.utils.SpannableUtils;
import com.renneza.homepage.R;
import com.renneza.homepage.bean.HomePageHealthBean;

import java.util.List;

public class HealthAdapter extends BaseQuickAdapter<HomePageHealthBean, BaseViewHolder> {

    /**
     * Shown only on the "exercise" card. Changing it does not refresh rows that are already bound.
     */
    private int steps = 0;

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public HealthAdapter(int layoutResId, List<HomePageHealthBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomePageHealthBean item) {
        ImageView img = holder.getView(R.id.ivImg);
        TextView tv_title = holder.getView(R.id.tvTitle);
        TextView tv_num = holder.getView(R.id.tvNum);
        TextView tv_time = holder.getView(R.id.tvTime);
        TextView tv_unit = holder.getView(R.id.tvUnit);
        // A null icon cancels any pending Glide load and clears the drawable, so a recycled row
        // does not show the previous card's picture.
        if (item.getIcon() != null)
            Glide.with(getContext()).load(item.getIcon()).into(img);
        else {
            Glide.with(getContext()).clear(img);
            img.setImageDrawable(null);
        }
        tv_title.setText(item.getValue());
        if (TextUtils.isEmpty(item.getMeasureTime())) {
            tv_time.setText("");
        } else {
            tv_time.setText(item.getMeasureTime());
        }
        if (TextUtils.isEmpty(item.getMeasureData1())) {
            tv_num.setText("—");
        } else {
            tv_num.setText(item.getMeasureData1());
        }
        // Restored on every bind because the "exercise" case hides it and row views are recycled.
        tv_time.setVisibility(View.VISIBLE);
        // getKey() must not be null, because switching on a null String throws
        // NullPointerException. Keys not listed keep the unit text the view already had.
        switch (item.getKey()) {
            case "heart_rate":
                tv_unit.setText("次/分");
                if (!TextUtils.isEmpty(item.getMeasureData1()))
                    tv_num.setText(String.valueOf(Double.valueOf(item.getMeasureData1()).intValue()));
                break;
            case "blood_pressure":
                tv_unit.setText("mmHg");
                if (!TextUtils.isEmpty(item.getMeasureData1())) {
                    // Both readings are truncated, e.g. "120.0" and "80.0" give "120/80".
                    // measureData2 must parse whenever measureData1 is non-empty.
                    tv_num.setText((int) Double.parseDouble(item.getMeasureData1()) + "/" + (int) Double.parseDouble(item.getMeasureData2()));
                } else {
                    tv_num.setText("—/—");
                }

                break;
            case "blood_oxygen":
                if (TextUtils.isEmpty(item.getMeasureData1())) {
                    tv_num.setText("—");
                } else {
                    // The stored value is multiplied by 100 through DecimalUtil before the "%"
                    // unit is shown.
                    tv_num.setText(DecimalUtil.multiply(item.getMeasureData1(), "100"));
                }

                tv_unit.setText("%");
                break;
            case "weight":
                tv_unit.setText("kg");
                // A weight inside the nested JSON replaces whatever measureData1 text or dash was
                // set above.
                if (item.getMeasureOtherJSON() != null && item.getMeasureOtherJSON().getWeight() != null)
                    tv_num.setText(item.getMeasureOtherJSON().getWeight());
                break;
            case "blood_sugar":
                // Blood sugar keeps the raw measureData1 text set earlier and only sets its unit.
                tv_unit.setText("mmol/L");
                break;
            case "exercise":
                tv_time.setVisibility(View.GONE);
                tv_unit.setText("步");
                // The externally set step count replaces any item value, and the time line is
                // hidden for this card.
                tv_num.setText(steps + "");
                break;
            case "sleep":
                tv_unit.setText("");
                try {
                    if (!TextUtils.isEmpty(item.getMeasureData1())) {
                        //格式为 小时数.分钟数，例：XXX.XX
                        String[] hour_minute = item.getMeasureData1().split("[.]");
                        // A value without a dot shows whole hours. A minute part that is not numeric is
                        // caught below and leaves the default text.
                        double minute = hour_minute.length > 1 ? Double.parseDouble(hour_minute[1]) : 0.0;

                        if (minute <= 0.0) {    // 分钟等于0时 只显示小时数
                            // E.g. "7.0" parses to minute 0 and becomes "7 小时 ". The span covers
                            // "小时" so it is drawn at size 12.
                            String str = hour_minute[0] + " 小时 ";
                            int start = str.indexOf("小");
                            int end = str.indexOf("时") + 1;
                            tv_num.setText(SpannableUtils.setDiffSizeNormal(getContext(), str, 12, start, end));
                        } else {    // 分钟数大于0时，显示 几小时 ×× 分
                            // E.g. "7.30" becomes "7 小时 30 分". One span covers "小时" and the other
                            // runs from "分" to the end. "7.3" shows "3 分", since the minute text
                            // is used as written.
                            String str = hour_minute[0] + " 小时 " + hour_minute[1] + " 分";
                            int start1 = str.indexOf("小");
                            int end1 = str.indexOf("时") + 1;
                            int start2 = str.indexOf("分");
                            int end2 = str.length();
                            tv_num.setText(SpannableUtils.setDiffSizeNormalTwo(getContext(), str, 12, start1, end1, start2, end2));
                        }
                    }
                } catch (NumberFormatException e) {
                    // On a parse failure tv_num keeps the raw measureData1 text set before the
                    // switch.
                    e.printStackTrace();
                }
                break;
            case "uric_acid":
                // Uric acid and cholesterol, like blood sugar, show the raw value with only a
                // unit.
                tv_unit.setText("umol/L");
                break;
            case "cholesterol":
                tv_unit.setText("mmol/L");
                break;
        }

    }
}
