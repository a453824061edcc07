/*
 * Renders the answer options of a health question as buttons whose look follows each option's
 * checked flag. The adapter only reads that flag, so changing a selection means updating the bean
 * and rebinding the row.
 */
package com.renneza.healthmanagement.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.bean.HealthQuestionBean;

import java.util.List;

public class HealthQuestionAdapter extends BaseQuickAdapter<HealthQuestionBean.SelectBean, BaseViewHolder> {
    public HealthQuestionAdapter(int layoutResId, List<HealthQuestionBean.SelectBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthQuestionBean.SelectBean item) {
        TextView tvAnswer=helper.getView(R.id.tvAnswer);
        // When result is null, the text is cleared.
        if(item.getResult()!=null){
            tvAnswer.setText(item.getResult());
        }else {
            tvAnswer.setText("");
        }
        // Checked options get the selected background with white text, and others the unselected
        // background with blue text. Both states are set so that a recycled row shows the right
        // one.
        if(item.isChecked()){
            tvAnswer.setBackgroundResource(R.drawable.bg_blue_solid_select);
            tvAnswer.setTextColor(getContext().getResources().getColor(R.color.white));
        }else {
            tvAnswer.setBackgroundResource(R.drawable.bg_blue_solid_noselect);
            tvAnswer.setTextColor(getContext().getResources().getColor(R.color.blue_728CFF));
        }
    }
}
