/*
 * Lists the medicines in a kit with the name and a per-dose line built from amount and unit.
 */
package com.renneza.healthmanagement.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.bean.MedicationKitBean;

import java.util.List;

public class MedicationKitAdapter extends BaseQuickAdapter<MedicationKitBean, BaseViewHolder> {
    public MedicationKitAdapter(int layoutResId, List<MedicationKitBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicationKitBean item) {
        helper.setText(R.id.tvName,item.getMedicineName());
        StringBuilder sb=new StringBuilder();
        if(item.getMedicineNum()!=null){
            sb.append(item.getMedicineNum());
        }
       if(item.getMedicineUnit()!=null){
           // "/次" means per dose and is appended only when a unit exists. For example, 2 and "片"
           // give "2片/次", while a null unit gives just "2".
           sb.append(item.getMedicineUnit()+"/次");
        }
        helper.setText(R.id.tvText,sb.toString());
    }
}
