/*
 * Lists suggestion strings and colours each occurrence of the current keyword by reusing the
 * static highlight helper of SearchResultAdapter, in the same blue.
 */
package com.renneza.baselib.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.baselib.R;

import java.util.List;

/**
 * Search suggestions, with the typed keyword highlighted in each.
 */
public class SearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private String keyword;

    public SearchAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Read at bind time only, so rows already on screen keep their old highlighting until they are
     * bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        tvTitle.setText(SearchResultAdapter.highlight(item, keyword,
                ContextCompat.getColor(getContext(), R.color.blue_407AF8)));
    }
}
