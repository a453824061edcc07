/*
 * Lists chosen medicines with the name and an amount-plus-unit line. Each row's delete icon can be
 * clicked separately from the row.
 */
package com.renneza.healthmanagement.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.bean.MedicationKitBean;

import java.util.List;

public class MedicationListAdapter extends BaseQuickAdapter<MedicationKitBean, BaseViewHolder> {
    public MedicationListAdapter(int layoutResId, List<MedicationKitBean> data) {
        super(layoutResId, data);
        // Registering ivDelete sends its clicks to the adapter's child click listener instead of
        // the item click listener.
        addChildClickViewIds(R.id.ivDelete);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicationKitBean item) {
        helper.setText(R.id.tvName,item.getMedicineName());
        // A null amount or unit is skipped, so the line can end up empty.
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
