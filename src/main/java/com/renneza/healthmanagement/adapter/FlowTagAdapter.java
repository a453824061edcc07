/*
 * Shows each string in the list as the text of one tag row, with no other state or styling.
 */
package com.renneza.healthmanagement.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.healthmanagement.R;

import java.util.List;

public class FlowTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public FlowTagAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvTag,item);
    }
}
