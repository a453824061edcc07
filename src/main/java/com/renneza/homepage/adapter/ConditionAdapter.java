/*
 * Renders condition labels as text chips with at most one highlighted. The adapter keeps a single
 * selected index, and each bind compares the row's adapter position with it. The matching chip
 * gets a filled blue background and white text. Every other chip gets a blue outline and blue
 * text.
 */
package com.renneza.homepage.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.homepage.R;
import com.renneza.homepage.bean.ConditionBean;

import java.util.List;

public class ConditionAdapter extends BaseQuickAdapter<ConditionBean, BaseViewHolder> {
    private int selectPos = -1;   // 被选中条目的位置  默认-1  没有选择任何

    public ConditionAdapter(int layoutResId, List<ConditionBean> data) {
        super(layoutResId, data);
    }

    public int getSelectPos() {
        return selectPos;
    }

    /**
     * Only stores the index. Rows that are already bound keep their look until they are bound
     * again.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    @Override
    protected void convert(BaseViewHolder holder, ConditionBean item) {
        TextView tvText = holder.getView(R.id.tvText);
        tvText.setText(item.getText());

        // Both branches set background and colour, so a recycled chip never keeps its old
        // highlight.
        if (selectPos == holder.getAdapterPosition()) {
            tvText.setBackgroundResource(R.drawable.bg_blue_solid_5);
            tvText.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            tvText.setBackgroundResource(R.drawable.bg_blue_stoke_5);
            tvText.setTextColor(getContext().getResources().getColor(R.color.blue_4A71EB));
        }
    }
}
