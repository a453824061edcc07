/*
 * Binds course chapters into list rows, showing a two-digit chapter number, the title and a play
 * icon. Callers set the selected row and whether it is playing through the two setters, and
 * `convert` reads both fields each time a row is bound. A change therefore shows only on rows that
 * are bound again afterwards.
 */
package com.renneza.knowledge.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renneza.knowledge.bean.CourseDetailBean;
import com.renneza.news.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CourseCatalogueAdapter extends BaseQuickAdapter<CourseDetailBean.ChaptersBean, BaseViewHolder> {

    /**
     * Compared with each row's layout position, and defaults to 0, so the first row counts as
     * selected until a caller sets another.
     */
    private int currentPlayPoaition = 0;
    private boolean isPlayState = false;

    public CourseCatalogueAdapter(int layoutResId, @Nullable List<CourseDetailBean.ChaptersBean> data) {
        super(layoutResId, data);
    }

    public void setCurrentPosition(int currentPlayPoaition) {
        this.currentPlayPoaition = currentPlayPoaition;
    }

    public void isPlayState(Boolean isPlay) {
        isPlayState = isPlay;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CourseDetailBean.ChaptersBean item) {
        // Single-digit numbers get a "0" prefix, so chapter 3 shows "03".
        helper.setText(R.id.tv_num, String.valueOf(item.getChapterNum()).length() < 2 ? "0" + item.getChapterNum() : String.valueOf(item.getChapterNum()));
        helper.setText(R.id.tv_title, item.getChapterTitle());
        RelativeLayout rl_audition = helper.getView(R.id.rl_audition);
        ImageView iv_lock = helper.getView(R.id.iv_lock);
        ImageView iv_play = helper.getView(R.id.iv_play);
        // With position 2 selected and playing, row 2 gets `playno` and every other row gets
        // `play`. When paused, every row gets `play`. Both branches set an image because rows are
        // recycled and would otherwise keep the previous row's icon.
        if (currentPlayPoaition == helper.getLayoutPosition()) {
            if (isPlayState) {
                iv_play.setBackgroundResource(R.mipmap.playno);
            } else {
                iv_play.setBackgroundResource(R.mipmap.play);
            }
        } else {
            iv_play.setBackgroundResource(R.mipmap.play);
        }
    }
}
