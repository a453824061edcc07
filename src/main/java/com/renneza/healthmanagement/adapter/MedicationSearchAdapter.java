/*
 * Shows medicine search results and colors the part of each name that matches the keyword set on
 * the adapter.
 */
package com.renneza.healthmanagement.adapter;

import android.graphics.Color;
import android.text.SpannableString;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.baselib.utils.SpannableUtils;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.bean.MediactionSearchBean;

import java.util.List;

public class MedicationSearchAdapter extends BaseQuickAdapter<MediactionSearchBean, BaseViewHolder> {
    /**
     * Search text to highlight. It must be set before rows are bound, since convert reads its
     * first index in the name and its length.
     */
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public MedicationSearchAdapter(int layoutResId, List<MediactionSearchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediactionSearchBean item) {
        helper.setText(R.id.tvName,item.getName());
        // highlight the searched keyword inside the medicine name
        SpannableString ss = SpannableUtils.setDiffColor(getContext(), item.getName(),
                Color.parseColor("#4A71EB"), item.getName().indexOf(keyword),
                item.getName().indexOf(keyword)+ keyword.length());
        // Replaces the plain name set above with the colored version, spanning from the first
        // match of keyword to its end. For example, keyword "pro" in "ibuprofen" colors characters
        // 3 to 6.
        helper.setText(R.id.tvName,ss);
        StringBuilder sb=new StringBuilder();
    }
}
