/*
 * Shows past case records, one row per record, with workplace, department, doctor name, specialty,
 * description and the first part of the creation time.
 */
package com.renneza.healthmanagement.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.bean.HistoricalCasesBean;

import java.util.List;

public class HistoricalCasesAdapter extends BaseQuickAdapter<HistoricalCasesBean, BaseViewHolder> {
    /**
     * Position kept for callers through its getter and setter; it starts at 0, and convert does
     * not read it.
     */
    private int selectPos=0;


    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public HistoricalCasesAdapter(int layoutResId, List<HistoricalCasesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoricalCasesBean item) {
        helper.setText(R.id.tvAddress,item.getWorkspace());
        helper.setText(R.id.tvDept,item.getDept());
        helper.setText(R.id.tvDoctorName,item.getName());
        helper.setText(R.id.tvDoctorInfo,item.getMajor());
        helper.setText(R.id.tvDoctorDesc,item.getDescription());
        // Keeps the first ten characters of createTime; a value shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        helper.setText(R.id.tvTime,item.getCreateTime().substring(0,10));
    }
}
