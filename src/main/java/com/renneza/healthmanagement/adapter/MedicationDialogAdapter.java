/*
 * Lists medicines for picking in a dialog. Each row shows the name, amount and unit joined without
 * a space, and a checked or unchecked icon taken from the item's selected flag.
 */
package com.renneza.healthmanagement.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.bean.MedicationKitBean;

import java.util.List;

public class MedicationDialogAdapter extends BaseQuickAdapter<MedicationKitBean, BaseViewHolder> {
    public MedicationDialogAdapter(int layoutResId, List<MedicationKitBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicationKitBean item) {
        ImageView ivSelect=helper.getView(R.id.ivSelect);
        helper.setText(R.id.tvName,item.getMedicineName());
        StringBuilder sb=new StringBuilder();
        // Null parts are skipped, e.g. a null amount with unit "片" gives just "片".
        if(item.getMedicineNum()!=null){
            sb.append(item.getMedicineNum());
        }
       if(item.getMedicineUnit()!=null){
           sb.append(item.getMedicineUnit());
        }
        helper.setText(R.id.tvText,sb.toString());
        // The adapter only reads selected, so toggling a choice means changing the bean and
        // rebinding the row.
        if(item.isSelected()){
            ivSelect.setImageResource(R.mipmap.check_yes_chose);
        }else {
            ivSelect.setImageResource(R.mipmap.check_no_chose);
        }
    }
}
