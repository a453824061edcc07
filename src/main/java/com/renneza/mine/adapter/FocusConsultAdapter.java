/*
 * Binds followed article records to rows with a cover image, title, author, creation time and read
 * count, and supports load-more paging.
 */
package com.renneza.mine.adapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.baselib.utils.NiceImageView;
import com.renneza.mine.R;
import com.renneza.mine.bean.FocusConsultBean;

import java.util.List;

public class FocusConsultAdapter extends BaseQuickAdapter<FocusConsultBean.RecordsBean, BaseViewHolder> implements LoadMoreModule {


    public FocusConsultAdapter(int layoutResId, @Nullable List<FocusConsultBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusConsultBean.RecordsBean item) {
        // Any exception while binding is printed and swallowed, so a failing field leaves the row
        // partly filled instead of crashing the list.
        try {
            NiceImageView imageView = helper.getView(R.id.nice_image);
            Glide.with(getContext()).load(item.getImg()).into(imageView);
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_author, item.getAuthor());
            helper.setText(R.id.tv_date, item.getCreateTime());
            // The read count is followed by a fixed suffix.
            helper.setText(R.id.tv_read, item.getReadCount() + "次阅读");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
