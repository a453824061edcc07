/*
 * Lists a course's chapters from the CourseDetailBean given to the constructor, under a header of
 * title, creation time and join count. Tapping a chapter stores its position, posts a
 * VideoDataEvent carrying the flyer and the chapter's URL and title, and flips the adapter's play
 * flag. IsPlayStare events that come back over EventBus then set isPlay and re-apply the stored
 * position, so the list follows the reported playback state. With the no-argument constructor the
 * bean is null and only an empty list is shown.
 */
package com.renneza.knowledge.fragement;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renneza.baselib.base.BaseMVPFragment;
import com.renneza.baselib.mvp.IPresenter;
import com.renneza.knowledge.adapter.CourseCatalogueAdapter;
import com.renneza.knowledge.bean.CourseCatalogueBean;
import com.renneza.knowledge.bean.CourseDetailBean;
import com.renneza.knowledge.bean.IsPlayStare;
import com.renneza.knowledge.bean.VideoDataEvent;
import com.renneza.news.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe：课程目录
 */
public class CourseCatalogueFragment extends BaseMVPFragment {
    private RecyclerView recycleview;
    private CourseCatalogueAdapter courseCatalogueAdapter;
    private List<CourseCatalogueBean> courseCatalogueBeanList = new ArrayList<>();
    private TextView tv_title, tv_date, tv_join;
    /**
     * Last tapped chapter; it is re-applied whenever an IsPlayStare event arrives.
     */
    private int currentPosition = 0;
    /**
     * Play state from the last IsPlayStare event; the click handler reads it but never changes it.
     */
    private boolean isPlay = false;

    public CourseCatalogueFragment(CourseDetailBean courseDetailBean) {
        this.courseDetailBean = courseDetailBean;
    }

    public CourseCatalogueFragment() {
    }

    CourseDetailBean courseDetailBean;

    /**
     * No presenter; this page works only from the bean and EventBus.
     */
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, and EventBus throws on a second
        // register of the same instance, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onResume; once unregistered, later IsPlayStare events no
        // longer reach this instance.
        EventBus.getDefault().unregister(this);
    }

    // 根据播放状态刷新目录列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IsPlayStare isPlayStare) {
        // Both branches copy the reported state into isPlay and re-apply currentPosition; only the
        // adapter's play flag differs. notifyDataSetChanged then redraws every row so the
        // highlight and the icon match.
        if (isPlayStare.isState()) {
            isPlay = isPlayStare.isState();
            courseCatalogueAdapter.isPlayState(true);
            courseCatalogueAdapter.setCurrentPosition(currentPosition);
        } else {
            isPlay = isPlayStare.isState();
            courseCatalogueAdapter.setCurrentPosition(currentPosition);
            courseCatalogueAdapter.isPlayState(false);

        }
        courseCatalogueAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_course_catalogue;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        recycleview = view.findViewById(R.id.recycleview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recycleview.setLayoutManager(linearLayoutManager);
        // Created with a null list so the RecyclerView has an adapter even when there is no bean;
        // setList fills it later.
        courseCatalogueAdapter = new CourseCatalogueAdapter(R.layout.item_course_catalogue_recycleview, null);
        courseCatalogueAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        recycleview.setAdapter(courseCatalogueAdapter);
        // Without a bean the header views are never looked up and no click listener is set.
        if (courseDetailBean == null) {
            return;
        }
        tv_title = view.findViewById(R.id.tv_title);
        tv_date = view.findViewById(R.id.tv_date);
        tv_join = view.findViewById(R.id.tv_join);
        tv_title.setText(courseDetailBean.getTitle());
        tv_date.setText(courseDetailBean.getCreateTime());
        tv_join.setText(courseDetailBean.getReadCount() + "人加入学习");
        courseCatalogueAdapter.setList(courseDetailBean.getChapters());
        courseCatalogueAdapter.addChildClickViewIds(R.id.iv_play);
        courseCatalogueAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Example: with isPlay false, tapping row 2 sets currentPosition to 2, posts
                // chapter 2's URL and title, and sets the adapter's play flag to true.
                currentPosition = position;
                //设置position
                courseCatalogueAdapter.setCurrentPosition(position);
                // position indexes the same chapter list that was passed to setList, so it stays
                // valid only while that list is unchanged.
                VideoDataEvent videoDataEvent = new VideoDataEvent(courseDetailBean.getFlyer(), courseDetailBean.getChapters().get(position).getBsiteUrl(), courseDetailBean.getChapters().get(position).getChapterTitle());
                //跳转到在课程详情播放视频
                EventBus.getDefault().post(videoDataEvent);
                // The adapter flag is set to the opposite of the last reported state; isPlay
                // itself waits for the next IsPlayStare event.
                if (isPlay) {
                    //播放状态
                    courseCatalogueAdapter.isPlayState(false);
                } else {
                    //未播放状态
                    courseCatalogueAdapter.isPlayState(true);
                }

                // A full redraw, so the row that was highlighted before is cleared as well.
                courseCatalogueAdapter.notifyDataSetChanged();
            }
        });

    }

}
