/*
 * Shows a row of news tabs over a pager. initData and every EventMsg ask the presenter for the
 * title list with argument 1, and the presenter answers through getConsultTitlesNew. That callback
 * rebuilds two parallel lists, titles and mFragments, with one child page per title, then
 * re-attaches the adapter and rebinds the tab strip. The inner adapter reads both lists by
 * position, so they are always filled together and must stay the same length.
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
import com.renneza.knowledge.bean.ConsultBean;
import com.renneza.knowledge.bean.ConsultTitlesBean;
import com.renneza.knowledge.bean.ConsultTitlesNewBean;
import com.renneza.knowledge.contract.ConsultContract;
import com.renneza.knowledge.presenter.ConsultPersenter;
import com.renneza.news.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe：资讯页面
 */
public class ConsultFragment extends BaseMVPFragment<ConsultPersenter> implements ConsultContract.View {

    SlidingTabLayout tabLayout_9;
    ViewPager        vp;
    /**
     * Pages in tab order; index i here matches index i in titles.
     */
    private ArrayList<Fragment>        mFragments = new ArrayList<>();
    private List<ConsultTitlesNewBean> titles     = new ArrayList<>();
    private Context                    mContext;
    private MyPagerAdapter mAdapter;

    /**
     * Any EventMsg reloads the titles, whatever it carries; MAIN delivery keeps the pager rebuild
     * that follows on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        presenter.getConsultTitlesNew(1);
    }

    @Override
    protected ConsultPersenter createPresenter() {
        return new ConsultPersenter();
    }

    @Override
    protected int getLayoutResId() {
        mContext = getContext();
        // Registration happens when the layout is requested. EventBus throws if the same instance
        // registers twice, so an existing registration is kept.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.fragment_consult;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in getLayoutResId, so events stop reaching this instance
        // once its view is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void initView(View view) {
        getActivity().getWindow().getDecorView();
        vp = view.findViewById(R.id.vp);
        // The pages are held by this fragment's child manager.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        tabLayout_9 = view.findViewById(R.id.tl_9);

    }

    @Override
    protected void initData() {
        presenter.getConsultTitlesNew(1);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getConsultData(ConsultBean consultBean) {

    }

    @Override
    public void getConsultTitles(ConsultTitlesBean bean) {

    }

    @Override
    public void getConsultTitlesNew(List<ConsultTitlesNewBean> consultTitlesNewBeans) {
        // Expects a non-null list whose classify values are non-null, since addAll and equals are
        // called on them. Both lists are cleared first so that a reload replaces the tabs rather
        // than appending to them.
        titles.clear();
        titles.addAll(consultTitlesNewBeans);
        mFragments.clear();
        for (int i = 0; i < consultTitlesNewBeans.size(); i++) {
            // Example: for titles [the fixed label, X], page 0 gets the label with an empty second
            // argument, and page 1 gets X for both arguments.
            if (consultTitlesNewBeans.get(i).getClassify().equals("热门资讯")) {
                mFragments.add(KonwConsultChildFragment.getInstance(consultTitlesNewBeans.get(i).getClassify(), ""));
            } else {
                mFragments.add(KonwConsultChildFragment.getInstance(consultTitlesNewBeans.get(i).getClassify(), consultTitlesNewBeans.get(i).getClassify()));
            }

        }

        // Setting the adapter again makes the pager query count and items afresh. The tab strip is
        // bound only after that, because it reads page titles from the pager's adapter.
        vp.setAdapter(mAdapter);
        tabLayout_9.setViewPager(vp);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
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
            // The id is tied to the fragment instance, so after a reload the new pages get new ids
            // and the pager does not reuse pages it stored under the old ids.
            return System.identityHashCode(mFragments.get(position));
        }
    }
}
