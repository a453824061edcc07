/*
 * Binds one row of a health-metric list through BaseQuickAdapter, picking the title, value, unit
 * and measured-time text by the item's key string among nine known keys. Most rows read their
 * value from the item's MeasureOtherJSON object and their time from MeasureTime. The sleep row
 * builds an hours-and-minutes text from MeasureData1. The exercise row takes its count from the
 * adapter-wide Steps value instead of the item, so every exercise row shows the same number.
 * Missing data gives a dash placeholder and an empty time.
 */
package com.renneza.mine.adapter;

import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.baselib.utils.DecimalUtil;
import com.renneza.baselib.utils.SpannableUtils;
import com.renneza.baselib.utils.TimeUtil;
import com.renneza.mine.R;
import com.renneza.mine.bean.MyFamilyHralthBean;

import java.util.List;

public class MyFamilyAdapter extends BaseQuickAdapter<MyFamilyHralthBean, BaseViewHolder> {

    /**
     * Step count for the exercise row, held as text. Null or empty means no data; any other value
     * must parse as an int, because convert calls Integer.parseInt on it outside any try.
     */
    private String Steps;

    /**
     * Only stores the value and notifies nothing, so rows already on screen keep their old count
     * until the caller has them rebound.
     */
    public void setSteps(String steps) {
        Steps = steps;
    }

    /**
     * The layout behind layoutResId must hold the ivImg, tvTitle, tvNum, tvUnit and tvTime views
     * that convert writes.
     */
    public MyFamilyAdapter(int layoutResId, List<MyFamilyHralthBean> data) {
        super(layoutResId, data);
    }

    /**
     * Each branch writes its texts in both the data and the no-data case, because a recycled row
     * still shows whatever an earlier item left there. A key outside the nine branches leaves the
     * texts untouched.
     */
    @Override
    protected void convert(BaseViewHolder helper, MyFamilyHralthBean item) {
        // A recycled row drops the icon it showed before; a row without an icon then shows none.
        ImageView ivImg = helper.getView(R.id.ivImg);
        Glide.with(getContext()).clear(ivImg);
        ivImg.setImageDrawable(null);
        // Calling equals on the literal means a null key matches no branch instead of throwing.
        if ("exercise".equals(item.getKey())) {
            if (!TextUtils.isEmpty(item.getIcon())) {
                Glide.with(getContext()).load(item.getIcon()).into((ImageView) helper.getView(R.id.ivImg));
            }

            ((TextView) helper.getView(R.id.tvTitle)).setText("运动");
            // When Steps is empty, the value shows a dash and the time is cleared.
            if (!TextUtils.isEmpty(Steps)) {
                // A zero or negative count shows a dash, but the time line below is still filled;
                // for example "0" gives "—" 步 with a time.
                if (Integer.parseInt(Steps) > 0) {
                    helper.setText(R.id.tvNum, "" + Steps);
                    helper.setText(R.id.tvUnit, "步");
                } else {
                    helper.setText(R.id.tvNum, "—");
                    helper.setText(R.id.tvUnit, "步");
                }
                // The time is the current clock at bind time, not a measurement time; substring(5)
                // drops the first five characters of the formatted string.
                helper.setText(R.id.tvTime, "测量于" + TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHM).substring(5));
            } else {
                helper.setText(R.id.tvNum, "—");
                helper.setText(R.id.tvUnit, "步");
                helper.setText(R.id.tvTime, "");
            }
        } else if ("weight".equals(item.getKey())) {
            if (!TextUtils.isEmpty(item.getIcon())) {
                Glide.with(getContext()).load(item.getIcon()).into((ImageView) helper.getView(R.id.ivImg));
            }

            ((TextView) helper.getView(R.id.tvTitle)).setText("体重");
            // MeasureOtherJSON is null-checked before any getter is called; a missing object and
            // an empty weight both fall to the dash.
            if (item.getMeasureOtherJSON() != null && !TextUtils.isEmpty(item.getMeasureOtherJSON().getWeight())) {
                helper.setText(R.id.tvNum, "" + item.getMeasureOtherJSON().getWeight());
                helper.setText(R.id.tvUnit, "kg");
            } else {
                helper.setText(R.id.tvNum, "—");
                helper.setText(R.id.tvUnit, "kg");
            }
            // The measure time is shown exactly as stored, after the 测量于 prefix.
            if (!TextUtils.isEmpty(item.getMeasureTime())) {
                helper.setText(R.id.tvTime, "测量于" + item.getMeasureTime());
            } else {
                helper.setText(R.id.tvTime, "");
            }
        } else if ("sleep".equals(item.getKey())) {
            if (!TextUtils.isEmpty(item.getIcon())) {
                Glide.with(getContext()).load(item.getIcon()).into((ImageView) helper.getView(R.id.ivImg));
            }

            ((TextView) helper.getView(R.id.tvTitle)).setText("睡眠");
            if (!TextUtils.isEmpty(item.getMeasureData1())) {
                // The unit view is cleared because the built text carries its own 小时 and 分 labels.
                helper.setText(R.id.tvUnit, "");
                try {
                    // For example, "7.30" splits into {"7","30"}, and since 30 > 0 it shows "7 小时
                    // 30 分". "8.0" shows "8 小时 ". The minute part is shown as written, so "7.5"
                    // reads "7 小时 5 分".
                    if (item.getMeasureData1().contains(".")) {
                        // The bracket is needed because split takes a regex, and a bare "." would
                        // match every character.
                        String[] item_s = item.getMeasureData1().split("[.]");
                        Double aDouble = Double.parseDouble(item_s[1]);
                        if (aDouble <= Double.valueOf(0)) {
                            String hours_s = item_s[0] + " 小时 ";
                            // The range runs from indexOf("小") to indexOf("时")+1, covering the two
                            // characters 小时, and 12 is passed with it. For "8 小时 " the range is 2
                            // to 4.
                            SpannableString spannableString = SpannableUtils.setDiffSizeNormal(getContext(), hours_s, 12, hours_s.indexOf("小"), hours_s.indexOf("时") + 1);
                            helper.setText(R.id.tvNum, spannableString);
                        } else {
                            String hours_s = item_s[0] + " 小时 " + item_s[1] + " 分";
                            // There are two ranges: 小时 and from 分 to the end. For "7 小时 30 分" they
                            // are 2–4 and 8–9.
                            SpannableString spannableString = SpannableUtils.setDiffSizeNormalTwo(getContext(), hours_s, 12, hours_s.indexOf("小"), hours_s.indexOf("时") + 1, hours_s.indexOf("分"), hours_s.length());
                            helper.setText(R.id.tvNum, spannableString);
                        }
                    } else {
                        // Without a decimal point the raw text is shown as is, with the unit left
                        // empty.
                        helper.setText(R.id.tvNum, item.getMeasureData1());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                // With no sleep data the unit falls back to 小时 beside the dash.
                helper.setText(R.id.tvNum, "—");
                helper.setText(R.id.tvUnit, "小时");
            }
            if (!TextUtils.isEmpty(item.getMeasureTime())) {
                helper.setText(R.id.tvTime, "测量于" + item.getMeasureTime());
            } else {
                helper.setText(R.id.tvTime, "");
            }
        } else if ("heart_rate".equals(item.getKey())) {
            if (!TextUtils.isEmpty(item.getIcon())) {
                Glide.with(getContext()).load(item.getIcon()).into((ImageView) helper.getView(R.id.ivImg));
            }

            ((TextView) helper.getView(R.id.tvTitle)).setText("心率");
            if (item.getMeasureOtherJSON() != null && !TextUtils.isEmpty(item.getMeasureOtherJSON().getHeartRate())) {
                helper.setText(R.id.tvNum, item.getMeasureOtherJSON().getHeartRate());
                helper.setText(R.id.tvUnit, "次/分");
            } else {
                helper.setText(R.id.tvNum, "—");
                helper.setText(R.id.tvUnit, "次/分");
            }
            if (!TextUtils.isEmpty(item.getMeasureTime())) {
                helper.setText(R.id.tvTime, "测量于" + item.getMeasureTime());
            } else {
                helper.setText(R.id.tvTime, "");
            }
        } else if ("blood_pressure".equals(item.getKey())) {
            if (!TextUtils.isEmpty(item.getIcon())) {
                Glide.with(getContext()).load(item.getIcon()).into((ImageView) helper.getView(R.id.ivImg));
            }

            ((TextView) helper.getView(R.id.tvTitle)).setText("血压");
            // Only the high value is checked; the low value is appended as it is, so "120" and
            // "80" give "120/80".
            if (item.getMeasureOtherJSON() != null && !TextUtils.isEmpty(item.getMeasureOtherJSON().getHighPressure())) {
                helper.setText(R.id.tvNum, item.getMeasureOtherJSON().getHighPressure() + "/" + item.getMeasureOtherJSON().getLowPressure());
                helper.setText(R.id.tvUnit, "mmHg");
            } else {
                // The placeholder keeps the two-part shape of a pressure reading.
                helper.setText(R.id.tvNum, "—/—");
                helper.setText(R.id.tvUnit, "mmHg");
            }
            if (!TextUtils.isEmpty(item.getMeasureTime())) {
                helper.setText(R.id.tvTime, "测量于" + item.getMeasureTime());
            } else {
                helper.setText(R.id.tvTime, "");
            }
        } else if ("blood_sugar".equals(item.getKey())) {
            if (!TextUtils.isEmpty(item.getIcon())) {
                Glide.with(getContext()).load(item.getIcon()).into((ImageView) helper.getView(R.id.ivImg));
            }

            ((TextView) helper.getView(R.id.tvTitle)).setText("血糖");
            if (item.getMeasureOtherJSON() != null && !TextUtils.isEmpty(item.getMeasureOtherJSON().getBloodSugar())) {
                helper.setText(R.id.tvNum, "" + item.getMeasureOtherJSON().getBloodSugar());
                helper.setText(R.id.tvUnit, "mmol/L");
            } else {
                helper.setText(R.id.tvNum, "—");
                helper.setText(R.id.tvUnit, "mmol/L");
            }
            if (!TextUtils.isEmpty(item.getMeasureTime())) {
                helper.setText(R.id.tvTime, "测量于" + item.getMeasureTime());
            } else {
                helper.setText(R.id.tvTime, "");
            }
        } else if ("blood_oxygen".equals(item.getKey())) {
            if (!TextUtils.isEmpty(item.getIcon())) {
                Glide.with(getContext()).load(item.getIcon()).into((ImageView) helper.getView(R.id.ivImg));
            }

            ((TextView) helper.getView(R.id.tvTitle)).setText("血氧饱和度");
            if (item.getMeasureOtherJSON() != null && !TextUtils.isEmpty(item.getMeasureOtherJSON().getBloodOxygen())) {

                // The stored value is multiplied by "100" through DecimalUtil.multiply before
                // display, so a fraction such as 0.98 is shown on the percent scale next to the %
                // unit.
                helper.setText(R.id.tvNum, "" + DecimalUtil.multiply(item.getMeasureOtherJSON().getBloodOxygen(), "100"));
                helper.setText(R.id.tvUnit, "%");
            } else {
                helper.setText(R.id.tvNum, "—");
                helper.setText(R.id.tvUnit, "%");
            }
            if (!TextUtils.isEmpty(item.getMeasureTime())) {
                helper.setText(R.id.tvTime, "测量于" + item.getMeasureTime());
            } else {
                helper.setText(R.id.tvTime, "");
            }
        } else if ("uric_acid".equals(item.getKey())) {
            if (!TextUtils.isEmpty(item.getIcon())) {
                Glide.with(getContext()).load(item.getIcon()).into((ImageView) helper.getView(R.id.ivImg));
            }

            ((TextView) helper.getView(R.id.tvTitle)).setText("尿酸");
            if (item.getMeasureOtherJSON() != null && !TextUtils.isEmpty(item.getMeasureOtherJSON().getUricAcid())) {
                helper.setText(R.id.tvNum, "" + item.getMeasureOtherJSON().getUricAcid());
                helper.setText(R.id.tvUnit, "umol/L");
            } else {
                helper.setText(R.id.tvNum, "—");
                helper.setText(R.id.tvUnit, "umol/L");
            }
            if (!TextUtils.isEmpty(item.getMeasureTime())) {
                helper.setText(R.id.tvTime, "测量于" + item.getMeasureTime());
            } else {
                helper.setText(R.id.tvTime, "");
            }
        } else if ("cholesterol".equals(item.getKey())) {
            if (!TextUtils.isEmpty(item.getIcon())) {
                Glide.with(getContext()).load(item.getIcon()).into((ImageView) helper.getView(R.id.ivImg));
            }

            ((TextView) helper.getView(R.id.tvTitle)).setText("总胆固醇");
            if (item.getMeasureOtherJSON() != null && !TextUtils.isEmpty(item.getMeasureOtherJSON().getCholesterol())) {
                helper.setText(R.id.tvNum, "" + item.getMeasureOtherJSON().getCholesterol());
                helper.setText(R.id.tvUnit, "mmol/L");
            } else {
                helper.setText(R.id.tvNum, "—");
                helper.setText(R.id.tvUnit, "mmol/L");
            }
            if (!TextUtils.isEmpty(item.getMeasureTime())) {
                helper.setText(R.id.tvTime, "测量于" + item.getMeasureTime());
            } else {
                helper.setText(R.id.tvTime, "");
            }
        }
    }
}
