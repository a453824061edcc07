/*
 * Binds each option of a question to one TextView, showing the option's text and switching
 * background and text colour by its checked flag, which the option object holds.
 */
package com.renneza.baselib.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.baselib.R;
import com.renneza.baselib.bean.QuestionBean;

import java.util.List;

/**
 * The options of a pre-diagnosis question; a checked option is drawn filled.
 */
public class QuestionAdapter extends BaseQuickAdapter<QuestionBean.SelectBean, BaseViewHolder> {

    public QuestionAdapter(int layoutResId, List<QuestionBean.SelectBean> data) {
        super(layoutResId, data);
    }

    /**
     * Both branches set background and colour because recycled rows keep the look of the item
     * bound before. Toggling an option means changing its checked flag and refreshing that row, so
     * that convert runs again.
     */
    @Override
    protected void convert(BaseViewHolder helper, QuestionBean.SelectBean item) {
        TextView tvAnswer = helper.getView(R.id.tvAnswer);
        tvAnswer.setText(item.getField());
        if (item.isChecked()) {
            tvAnswer.setBackgroundResource(R.drawable.bg_blue_solid_select);
            tvAnswer.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            tvAnswer.setBackgroundResource(R.drawable.bg_blue_solid_noselect);
            tvAnswer.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_728CFF));
        }
    }
}
