/*
 * Binds one medicine entry of a medication reminder to a row, with the name in one text view and
 * the amount and unit joined in another. ReminderMessageAdapter creates one of these for each
 * medication row it binds.
 */
package com.renneza.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.message.R;
import com.renneza.message.bean.ReminderMessageBean;

import java.util.List;

public class MedicationAdapter extends BaseQuickAdapter<ReminderMessageBean.MedicationKitBean, BaseViewHolder> {

    public MedicationAdapter(int layoutResId, List<ReminderMessageBean.MedicationKitBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReminderMessageBean.MedicationKitBean item) {
        helper.setText(R.id.tvName, item.getMedicineName());
        StringBuilder build = new StringBuilder();
        // Null parts are skipped because StringBuilder.append(null) would print "null". With both
        // parts null the text is empty, and a count of 2 with a null unit shows just "2".
        if (item.getMedicineNum() != null) {
            build.append(item.getMedicineNum());
        }
        if (item.getMedicineUnit() != null) {
            build.append(item.getMedicineUnit());
        }
        helper.setText(R.id.tvText, build.toString());
    }
}
