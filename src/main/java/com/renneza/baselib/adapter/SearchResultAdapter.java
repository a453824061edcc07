/*
 * Binds search records to rows: Glide loads the cover image into the row, and the title gets the
 * keyword coloured through highlight, which SearchAdapter also calls. Implementing LoadMoreModule
 * gives the adapter the library's load-more support for appending further pages.
 */
package com.renneza.baselib.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.baselib.R;
import com.renneza.baselib.bean.SearchBean;

import java.util.List;

/**
 * Found articles or courses, page by page, with the searched keyword highlighted in the titles.
 */
public class SearchResultAdapter extends BaseQuickAdapter<SearchBean.SearchRecord, BaseViewHolder> implements LoadMoreModule {

    private String keyword;

    public SearchResultAdapter(int layoutResId, List<SearchBean.SearchRecord> data) {
        super(layoutResId, data);
    }

    /**
     * Read on every bind, so the term should be set before the matching results are bound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean.SearchRecord item) {
        ImageView image = helper.getView(R.id.nice_image);
        Glide.with(getContext()).load(item.getImg()).into(image);
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(highlight(item.getTitle(), keyword,
                ContextCompat.getColor(getContext(), R.color.blue_407AF8)));
    }

    /**
     * The text with every occurrence of keyword coloured; plain when either is empty.
     */
    static CharSequence highlight(String text, String keyword, int color) {
        // An empty keyword would make indexOf match at the same position forever, since start + 0
        // never advances; a null or empty text is returned unchanged.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        // Matching is case-sensitive and non-overlapping: for text "aaa" and keyword "aa", only
        // characters 0 to 2 are coloured, because the next search starts at 2 and finds nothing.
        int start = text.indexOf(keyword);
        while (start >= 0) {
            // Each match gets its own span object; setting the same instance again would only move
            // it to the new range.
            spannable.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(keyword, start + keyword.length());
        }
        return spannable;
    }
}
