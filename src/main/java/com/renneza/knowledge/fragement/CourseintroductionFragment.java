/*
 * Fills a course introduction page from the CourseDetailBean given to the constructor: title,
 * creation time, join count, teacher name and avatar, intro text, suitable readers and notes.
 * There is no presenter and no loading state; all data is taken from the bean once, in initView.
 * With the no-argument constructor the bean is null and the layout is left as inflated.
 */
package com.renneza.knowledge.fragement;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renneza.baselib.base.BaseMVPFragment;
import com.renneza.baselib.mvp.IPresenter;
import com.renneza.baselib.utils.NiceImageView;
import com.renneza.knowledge.bean.CourseDetailBean;
import com.renneza.news.R;

/**
 * @describe：课程介绍
 */
public class CourseintroductionFragment extends BaseMVPFragment {

    public CourseintroductionFragment(CourseDetailBean courseDetailBean) {
        this.courseDetailBean = courseDetailBean;
    }

    public CourseintroductionFragment() {
    }

    CourseDetailBean courseDetailBean;
    private TextView tv_title, tv_date, tv_join, tv_doc_name, tv_doc_detail,
            tv_course_detail, tv_nice_person, tv_pay_know;
    private NiceImageView nv_doc_icon;
    private LinearLayout ll_teacher_introduce;
    private RelativeLayout rl_doc_intro;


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
    protected int getLayoutResId() {
        return R.layout.fragment_course_introduction;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // With no bean, no lookups are done and the layout keeps its default content.
        if (courseDetailBean == null) {
            return;
        }
        tv_title = view.findViewById(R.id.tv_title);
        tv_date = view.findViewById(R.id.tv_date);
        tv_join = view.findViewById(R.id.tv_join);
        tv_doc_name = view.findViewById(R.id.tv_doc_name);
        tv_doc_detail = view.findViewById(R.id.tv_doc_detail);
        tv_course_detail = view.findViewById(R.id.tv_course_detail);
        tv_nice_person = view.findViewById(R.id.tv_nice_person);
        tv_pay_know = view.findViewById(R.id.tv_pay_know);
        nv_doc_icon = view.findViewById(R.id.nv_doc_icon);
        tv_title.setText(courseDetailBean.getTitle());
        tv_date.setText(courseDetailBean.getCreateTime());
        // The read count followed by a fixed text suffix.
        tv_join.setText(courseDetailBean.getReadCount() + "人加入学习");
        tv_doc_name.setText(courseDetailBean.getTeacher());
        // The teacher detail and the course detail text both show the course intro.
        tv_doc_detail.setText(courseDetailBean.getCourseIntro());
        tv_nice_person.setText(courseDetailBean.getSuitableReader());
        tv_pay_know.setText(courseDetailBean.getReadMe());
        tv_course_detail.setText(courseDetailBean.getCourseIntro());
        // Glide.with(this) ties the avatar request to this fragment's lifecycle, so the request is
        // paused and cleared along with the fragment.
        Glide.with(this).load(courseDetailBean.getTeacherAvatar()).into(nv_doc_icon);
        ll_teacher_introduce = view.findViewById(R.id.ll_teacher_introduce);
        // Both teacher blocks are hidden only when the teacher name is null or empty; otherwise
        // they keep the visibility set in the layout.
        rl_doc_intro = view.findViewById(R.id.rl_doc_intro);
        //如果姓名为空,则不显示讲师介绍界面
        if (TextUtils.isEmpty(courseDetailBean.getTeacher())) {
            //隐藏讲师介绍
            rl_doc_intro.setVisibility(View.GONE);
            //隐藏讲师介绍文字
            ll_teacher_introduce.setVisibility(View.GONE);
        }
    }
}
