/*
 * Shows paged search results for either articles (type 0) or courses (any other type) in a
 * RecyclerView with pull-to-refresh and load-more. The initial query, refresh and load-more all
 * call the presenter with the shared keyword, page and limit fields, and the presenter's result
 * comes back through showSearchArticle or showSearchCourse. Those callbacks replace the list on
 * page 1 and append on later pages. The page counter is advanced before a request is sent and
 * reset to 1 on refresh, so it always names the page being requested or last shown.
 */
package com.renneza.baselib.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.renneza.baselib.R;
import com.renneza.baselib.adapter.SearchResultAdapter;
import com.renneza.baselib.base.BaseMVPFragment;
import com.renneza.baselib.bean.SearchBean;
import com.renneza.baselib.contract.SearchResultContract;
import com.renneza.baselib.presenter.SearchResultPresenter;

public class SearchResultFragment extends BaseMVPFragment<SearchResultPresenter> implements SearchResultContract.View,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Selects the search kind everywhere it is checked: 0 means article search and routing, any
     * other value means course.
     */
    private int type;

    private String keyword = "";

    /**
     * One-based page number; load-more increments it before its request, and the result callbacks
     * read it to decide between replacing and appending.
     */
    private int page = 1;

    private int limit = 10;

    private SwipeRefreshLayout refresh;
    private RecyclerView recyclerView;
    private SearchResultAdapter adapter;
    /**
     * Most recent response, kept so load-more can work out the total page count from its total.
     */
    private SearchBean result;

    @Override
    protected SearchResultPresenter createPresenter() {
        return new SearchResultPresenter();
    }

    /**
     * Type and keyword travel through the arguments Bundle rather than a constructor, and initView
     * reads them back under the same keys.
     */
    public static Fragment newInstance(int type, String keyword) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initView(View rootView) {
        // With no arguments, type stays 0, so an article search runs.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            keyword = bundle.getString("keyword");
        }
        refresh = rootView.findViewById(R.id.refresh);
        refresh.setOnRefreshListener(this);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        initRecyclerView();
        // Runs after the adapter exists, because the result callbacks write straight into it.
        if (type == 0) {
            presenter.searchArticle(keyword, page, limit);
        }else {
            presenter.searchCourse(keyword, page, limit);
        }
    }

    private void initRecyclerView() {
        // Both search kinds share the article item layout; a null list starts the adapter empty.
        adapter = new SearchResultAdapter(R.layout.item_article, null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The listener parameter named adapter hides the field, hence the qualified
                // SearchResultFragment.this.adapter; each item is cast to SearchRecord and its id
                // is passed to the matching detail route.
                if(type==0){
                    ARouter.getInstance().build("/knowledge/ArticledetailsActivity/")
                            .withInt("id",((SearchBean.SearchRecord)SearchResultFragment.this.adapter.getItem(position)).getId()).navigation();
                }else {
                    ARouter.getInstance().build("/knowledge/CourseDetailActivity/")
                            .withInt("id",((SearchBean.SearchRecord)SearchResultFragment.this.adapter.getItem(position)).getId()).navigation();
                }
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Without a first response there is no total, so scrolling to the end before it
                // arrives requests nothing.
                if(result!=null){
                    // total page count, rounded up
                    int remainder = result.getTotal()%limit;
                    int quotient = result.getTotal()/limit;
                    int max=0;
                    // For example, total 25 and limit 10 give remainder 5 and quotient 2, so max
                    // is 3; total 20 gives exactly 2.
                    if(remainder==0){
                        max = quotient;
                    }else {
                        max = quotient+1;
                    }
                    // The pre-increment means page already holds the new value when the callback
                    // checks page == 1, so later pages are appended.
                    if(page+1<=max){
                        if(type==0){
                            presenter.searchArticle(keyword, ++page, limit);
                        }else {
                            presenter.searchCourse(keyword, ++page, limit);
                        }
                    }
                }
            }
        });
        // Auto load-more fires when the list end is reached, and with the not-full-page option it
        // also fires when the first page does not fill the screen.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        //当自动加载开启，同时数据不满一屏时，是否继续执行自动加载更多(默认为true)
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Whether more pages remain is judged from the server's own page count, getPages(), not from
     * the total-based maximum used in onLoadMore.
     */
    @Override
    public void showSearchArticle(SearchBean result) {
        try {
            this.result = result;
            if(result!=null){
                if(result.getRecords()!=null&&result.getRecords().size()>0){
                    // Page 1 replaces the list so a refresh drops old rows; the keyword is passed
                    // along with each batch.
                    if(page==1){
                        adapter.setKeyword(keyword);
                        adapter.setList(result.getRecords());
                    }else {
                        adapter.setKeyword(keyword);
                        adapter.addData(result.getRecords());
                    }
                }else {
                    // Only an empty first page shows the empty view; an empty later page leaves
                    // existing rows in place.
                    if(page==1){
                        adapter.getData().clear();
                        setEmptyView();
                    }
                }
            }
            // A null result or the last page ends load-more; otherwise load-more is re-enabled for
            // the next scroll.
            if(this.result==null||page>=this.result.getPages()){
                adapter.getLoadMoreModule().loadMoreComplete();
                adapter.getLoadMoreModule().loadMoreEnd(false);
            }else{
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                adapter.getLoadMoreModule().loadMoreComplete();
            }
            // Stops the pull-to-refresh spinner whichever way the response came out.
            refresh.setRefreshing(false);
            adapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Same handling as showSearchArticle, applied to course results.
     */
    @Override
    public void showSearchCourse(SearchBean result) {
        try {
            this.result = result;
            if(result!=null){
                if(result.getRecords()!=null&&result.getRecords().size()>0){
                    if(page==1){
                        adapter.setKeyword(keyword);
                        adapter.setList(result.getRecords());
                    }else {
                        adapter.setKeyword(keyword);
                        adapter.addData(result.getRecords());
                    }
                }else {
                    if(page==1){
                        adapter.getData().clear();
                        setEmptyView();
                    }
                }
            }
            if(this.result==null||page>=this.result.getPages()){
                adapter.getLoadMoreModule().loadMoreComplete();
                adapter.getLoadMoreModule().loadMoreEnd(false);
            }else{
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                adapter.getLoadMoreModule().loadMoreComplete();
            }
            refresh.setRefreshing(false);
            adapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Resetting page to 1 makes the callback replace the list instead of appending.
     */
    @Override
    public void onRefresh() {
        page = 1;
        if (type == 0) {
            presenter.searchArticle(keyword, page, limit);
        }else {
            presenter.searchCourse(keyword, page, limit);
        }
    }

    /**
     * Builds the no-results view with the search icon and message and sets it as the adapter's
     * empty view.
     */
    private void setEmptyView(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_base, null);
        ImageView iv_empty = view.findViewById(R.id.iv_empty);
        TextView tv_empty = view.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.mipmap.empty_search);
        tv_empty.setText("找不到您想要的结果\n换个关键词试试吧");
        // The view is inflated with no parent, so it gets no layout params from XML and needs
        // explicit MATCH_PARENT params to fill the list area.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(view);
    }
}
