/*
 * Binds each category row to its name and highlights the row whose adapter position equals
 * selectIndex with a blue text colour and the selected background, greying every other row. The
 * adapter only stores the selection; a caller that changes it through setSelectIndex must refresh
 * the list itself so all rows are rebound.
 */
package com.renneza.doctor.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.doctor.R;
import com.renneza.doctor.bean.DoctorInfo;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<DoctorInfo, BaseViewHolder> {
    /**
     * Position of the highlighted row; it starts at 0, so the first category shows as selected
     * before any tap.
     */
    private int selectIndex = 0;

    public CategoryAdapter(int layoutResId, List<DoctorInfo> data) {
        super(layoutResId, data);
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    @Override
    protected void convert(BaseViewHolder holder, DoctorInfo bean) {
        TextView tv = holder.findView(R.id.tvCategory);
        tv.setText(bean.getCategoryName());
        if (holder.getAdapterPosition()==selectIndex){
            tv.setBackgroundResource(R.drawable.bg_category_select);
            tv.setTextColor(getContext().getResources().getColor(R.color.blue_4A71EB));
        }else {
            tv.setBackgroundResource(R.drawable.bg_category_noselect);
            tv.setTextColor(getContext().getResources().getColor(R.color.grey3));
        }
    }
}
