/*
 * Lists return-visit reminders with disease, place, optional tips, an optional label tag and the
 * formatted visit time. Delete icons report through the child click listener.
 */
package com.renneza.healthmanagement.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.baselib.utils.TimeUtil;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.bean.ReturnVisitBean;

import java.util.List;

public class ReturnVisitReminderAdapter extends BaseQuickAdapter<ReturnVisitBean, BaseViewHolder> {
    public ReturnVisitReminderAdapter(int layoutResId, List<ReturnVisitBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.ivDelete);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReturnVisitBean item) {
        helper.setText(R.id.tvName,item.getDisease());
        helper.setText(R.id.tvPos,item.getDiagAddr());
        // TextUtils.isEmpty is true for both null and "", so either one hides the tips block or
        // the label tag. Both states are set because rows are recycled.
        if(TextUtils.isEmpty(item.getRemark())){
            helper.setGone(R.id.linearTips,true);
        }else {
            helper.setGone(R.id.linearTips,false);
            helper.setText(R.id.tvTips,item.getRemark());
        }
        if(TextUtils.isEmpty(item.getLabel())){
            helper.setGone(R.id.tvType,true);
        }else {
            helper.setGone(R.id.tvType,false);
            helper.setText(R.id.tvType,item.getLabel());
        }
        // The raw diagTime is turned into display text with TimeUtil's dateFormatYMDHM pattern.
        String diagTime = TimeUtil.getStringByFormat(item.getDiagTime(), TimeUtil.dateFormatYMDHM);
        helper.setText(R.id.tvTime,diagTime);
    }
}
