/*
 * Shows report images in a paged grid where each cell can carry a selection checkbox. The checkbox
 * is visible only while delete mode, a flag held by the adapter, is on. Each item's own selected
 * flag picks the checked or unchecked icon.
 */
package com.renneza.healthmanagement.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.baselib.utils.GlideEngine;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.bean.ReportBean;

import java.util.List;

public class MedicalReportDetailAdapter extends BaseQuickAdapter<ReportBean, BaseViewHolder> implements LoadMoreModule {
    private boolean showDelete;

    public boolean isShowDelete() {
        return showDelete;
    }

    /**
     * Only rows bound after this call use the new value, so the list must be refreshed for visible
     * rows to change.
     */
    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public MedicalReportDetailAdapter(int layoutResId, List<ReportBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportBean item) {
        ImageView ivSelect=helper.getView(R.id.ivSelect);
        ImageView ivReport=helper.getView(R.id.ivReport);
        // setGone(id, false) shows the checkbox and true hides it, so the checkbox appears only in
        // delete mode.
        if(showDelete){
            helper.setGone(R.id.ivSelect,false);
        }else {
            helper.setGone(R.id.ivSelect,true);
        }
        if(item.isSelected()){
            helper.setImageResource(R.id.ivSelect,R.mipmap.check_choose_solid);
        }else {
            helper.setImageResource(R.id.ivSelect,R.mipmap.check_no_choose_solid);
        }

        GlideEngine.createGlideEngine().loadGridImage(getContext(),item.getImgUrl(),ivReport);
    }
}
