/*
 * Lays out medical reports as a grouped list in which year headers, month headers and report rows
 * are separate view types, chosen by each item's itemType. All three read their labels from the
 * item's time string at fixed character positions. Report rows also show a checkbox that appears
 * only while delete mode is on. Load-more paging is supported.
 */
package com.renneza.healthmanagement.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.bean.MedicalReportBean;

import java.util.List;

public class ReportMultiAdapter extends BaseMultiItemQuickAdapter<MedicalReportBean, BaseViewHolder> implements LoadMoreModule {
    private boolean showDelete;

    public boolean isShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public ReportMultiAdapter(List<MedicalReportBean> data) {
        super(data);
        // Type 0 is a year header, 1 a month header and 2 a report row; no other type has a
        // registered layout.
        addItemType(0, R.layout.item_report_year);
        addItemType(1, R.layout.item_report_month);
        addItemType(2, R.layout.item_report_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicalReportBean item) {
        // Characters 0 to 3 give the year, and for month headers characters 5 and 6 give the
        // month, so time needs at least seven characters laid out that way.
        String year=item.getTime().substring(0,4);
        switch (item.getItemType()) {
            case 0:
                helper.setText(R.id.tvYear,year+"年");
                break;
            case 1:
                String month=item.getTime().substring(5,7);
                helper.setText(R.id.tvMonth,year+"年"+month+"月");
                break;
            case 2:
                // As in the detail grid, the checkbox is shown only in delete mode, and its icon
                // follows the item's selected flag.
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
                helper.setText(R.id.tvName,item.getName());
                String time=item.getTime().substring(0,10);
                helper.setText(R.id.tvTime,time);
                break;
         }
    }
}
