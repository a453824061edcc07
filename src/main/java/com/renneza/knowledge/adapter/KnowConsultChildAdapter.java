/*
 * Binds article records into list rows. Glide loads the cover image, and the title, author, read
 * count and a date are set as text. The date is the online time, or the creation time when that is
 * missing. Implementing LoadMoreModule lets the library's load-more feature attach to this
 * adapter.
 */
package com.renneza.knowledge.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.baselib.utils.NiceImageView;
import com.renneza.knowledge.bean.TestKnowChildBean;
import com.renneza.news.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class KnowConsultChildAdapter extends BaseQuickAdapter<TestKnowChildBean.RecordsBean, BaseViewHolder> implements LoadMoreModule {

    public KnowConsultChildAdapter(int layoutResId, @Nullable List<TestKnowChildBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, TestKnowChildBean.RecordsBean item) {
        Glide.with(getContext()).load(item.getImg()).into((NiceImageView) helper.getView(R.id.nice_image));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_author, item.getAuthor());
        // The read count is joined with a fixed suffix; a count of 15 shows as "15次阅读".
        helper.setText(R.id.tv_read, item.getReadCount()+ "次阅读");
        // `TextUtils.isEmpty` is true for both null and "", so either one falls back to the
        // creation time.
        if (item.getOnlineTime() != null && !TextUtils.isEmpty(item.getOnlineTime())) {
            helper.setText(R.id.tv_date, item.getOnlineTime());
        }else{
            helper.setText(R.id.tv_date, item.getCreateTime());
        }
    }

}
