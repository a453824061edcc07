/*
 * Binds each medicine in a pushed reminder to a row, with its name in tvName and a dose string in
 * tvText.
 */
package com.renneza.cmai.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.cmai.R;
import com.renneza.cmai.bean.PushReminderBean;

import java.util.List;

public class PushMedicineAdapter extends BaseQuickAdapter<PushReminderBean.MedicineList, BaseViewHolder> {

    public PushMedicineAdapter(int layoutResId, List<PushReminderBean.MedicineList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PushReminderBean.MedicineList item) {
        // The name is set without a null check, unlike the dose parts below.
        helper.setText(R.id.tvName,item.getMedicineName());
        // The dose is the number followed by the unit with no separator, so 2 and mg give "2mg". A
        // null part is skipped, so when both are null the text is empty.
        StringBuilder sb = new StringBuilder();
        if (item.getMedicineNum() != null) {
            sb.append(item.getMedicineNum());
        }
        if (item.getMedicineUnit() != null) {
            sb.append(item.getMedicineUnit());
        }
        helper.setText(R.id.tvText,sb.toString());
    }
}
