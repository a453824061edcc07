/*
 * Holds the course tabs. initData and every EventMsg ask the presenter for course titles with
 * argument 2, and getCourseTitlesNew turns the answer into one child page per title. titles and
 * mFragments are parallel lists that CoursePagerAdapter reads by position, so they are always
 * rebuilt together. After each reload the adapter is re-attached and the tab strip is rebound.
 * EventBus registration is made while the layout is requested and kept until onDestroy.
 */
package com.renneza.knowledge.fragement;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.renneza.baselib.base.BaseMVPFragment;
import com.renneza.baselib.bean.EventMsg;
import com.renneza.knowledge.bean.CourseTitleBean;
import com.renneza.knowledge.bean.CourseTitleNewBean;
import com.renneza.knowledge.contract.CourseContract;
import com.renneza.knowledge.presenter.CoursePresenter;
import com.renneza.news.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseFragment extends BaseMVPFragment<CoursePresenter> implements CourseContract.View {

    SlidingTabLayout tabLayout_9;
    ViewPager vp;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<CourseTitleNewBean> titles = new ArrayList<>();
    private Context mContext;
    private CoursePagerAdapter mAdapter;

    /**
     * Any EventMsg reloads the course titles, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        presenter.getCourseTitlesNew(2);
    }

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter();
    }

    @Override
    protected int getLayoutResId() {
        // EventBus throws on a second register of the same instance, so the check matters when the
        // layout is requested again for a new view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.fragment_course;
    }

    @Override
    public void onDestroy() {
        // Removed in onDestroy rather than onDestroyView, so events keep arriving between those
        // two callbacks.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initView(View view) {
        getActivity().getWindow().getDecorView();
        vp = view.findViewById(R.id.vp_course);
        // The pages belong to this fragment's child manager, not to the activity's fragment
        // manager.
        mAdapter = new CoursePagerAdapter(getChildFragmentManager());
        tabLayout_9 = view.findViewById(R.id.tl_course);

    }

    @Override
    protected void initData() {
        presenter.getCourseTitlesNew(2);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getCourseTitles(CourseTitleBean consultBean) {

    }

    @Override
    public void getCourseTitlesNew(List<CourseTitleNewBean> consultTitlesNewBeans) {
        // Clearing first makes a reload replace the tabs. The list and each classify must be
        // non-null, since addAll and equals are called on them.
        titles.clear();
        titles.addAll(consultTitlesNewBeans);
        mFragments.clear();
        for (int i = 0; i < consultTitlesNewBeans.size(); i++) {
            // The page whose classify equals the fixed label gets an empty second argument; every
            // other page gets its classify for both arguments.
            if (consultTitlesNewBeans.get(i).getClassify().equals("热门课程")) {
                mFragments.add(KonwCourseChildFragment.getInstance(consultTitlesNewBeans.get(i).getClassify(), ""));
            } else {
                mFragments.add(KonwCourseChildFragment.getInstance(consultTitlesNewBeans.get(i).getClassify(), consultTitlesNewBeans.get(i).getClassify()));
            }

        }

        // Re-setting the adapter forces the pager to rebuild from the new lists before the tab
        // strip reads titles from it.
        vp.setAdapter(mAdapter);
        tabLayout_9.setViewPager(vp);
    }

    private class CoursePagerAdapter extends FragmentPagerAdapter {

        public CoursePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position).getClassify();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Fragment.hashCode is identity-based, so each new page instance gets its own id and
            // the pager does not reuse pages stored under earlier ids.
            return mFragments.get(position).hashCode();
        }
    }
}
