/*
 * Lists medicines, one row each, with the name and a dose line joined from amount and unit.
 */
package com.renneza.healthmanagement.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.bean.MedicationKitBean;

import java.util.List;

public class MedicationAdapter extends BaseQuickAdapter<MedicationKitBean, BaseViewHolder> {
    public MedicationAdapter(int layoutResId, List<MedicationKitBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicationKitBean item) {
        helper.setText(R.id.tvName,item.getMedicineName());
        // The dose text is the amount followed by the unit with no space, e.g. 2 and "片" give
        // "2片". A null part is left out, and if both are null the line is empty.
        StringBuilder sb=new StringBuilder();

        if(item.getMedicineNum()!=null){
            sb.append(item.getMedicineNum());
        }
       if(item.getMedicineUnit()!=null){
           sb.append(item.getMedicineUnit());
        }

        helper.setText(R.id.tvText,sb.toString());
    }
}
