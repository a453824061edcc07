/*
 * Shows medication reminders, each row with a take time, a repeat setting and a nested list of its
 * medicines. Every bind builds a fresh MedicationAdapter for that nested list and wires its item
 * clicks back to this adapter. As a result, the outer item click listener fires whichever part of
 * the row is touched. Delete icons report through the child click listener.
 */
package com.renneza.healthmanagement.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.baselib.widght.NoScrollRecyclerView;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.bean.MedicationReminderBean;

import java.util.List;

public class MedicationReminderAdapter extends BaseQuickAdapter<MedicationReminderBean, BaseViewHolder> {
    public MedicationReminderAdapter(int layoutResId, List<MedicationReminderBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.ivDelete);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicationReminderBean item) {
        TextView tvTime=helper.getView(R.id.tvTime);
        TextView tvType=helper.getView(R.id.tvType);
        NoScrollRecyclerView recyclerView=helper.getView(R.id.recyclerView);
        // A null takeTime or repeat clears the text the view already had.
        if(item.getTakeTime()!=null){
            tvTime.setText(item.getTakeTime());
        }else{
            tvTime.setText("");
        }
        if(item.getRepeat()!=null){
            tvType.setText(item.getRepeat());
        }else{
            tvType.setText("");
        }
        // A new nested adapter is created on each bind, so the nested list always matches the
        // current item's getMedicineListJSON.
        MedicationAdapter medicationAdapter=new MedicationAdapter(R.layout.item_medication,item.getMedicineListJSON());
        recyclerView.setAdapter(medicationAdapter);
        // a click on a nested medicine counts as a click on the whole reminder item
        medicationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // getAdapterPosition is read at click time rather than bind time, so the position
                // stays correct if rows moved after binding.
                setOnItemClick(helper.itemView, helper.getAdapterPosition());
            }
        });
    }
}
