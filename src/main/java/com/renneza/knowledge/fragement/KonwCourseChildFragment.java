/*
 * Lists the courses of one category with pull-to-refresh and paging, using the category key stored
 * in the fragment arguments for every request. onRefresh, reached from initData or a swipe, clears
 * the list and asks the presenter for page 1 of 20 rows, while onLoadMore asks for the following
 * page. getCourseChildData and showError then use the shared isRefresh flag and CurrentPage
 * counter to replace or append rows, show an empty view, end paging, or roll back a failed page. A
 * tapped course opens the course detail route with its id.
 */
package com.renneza.knowledge.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.renneza.baselib.base.BaseMVPFragment;
import com.renneza.baselib.utils.NoFastClickUtils;
import com.renneza.knowledge.adapter.KnowCourseChildAdapter;
import com.renneza.knowledge.bean.KonwCourseChildBean;
import com.renneza.knowledge.body.CourseBody;
import com.renneza.knowledge.contract.KonwCourseChildContract;
import com.renneza.knowledge.presenter.KonwCourseChildPersenter;
import com.renneza.news.R;

import java.util.ArrayList;
import java.util.List;

public class KonwCourseChildFragment extends BaseMVPFragment<KonwCourseChildPersenter> implements SwipeRefreshLayout.OnRefreshListener, KonwCourseChildContract.View, OnLoadMoreListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private KnowCourseChildAdapter knowConsultChildAdapter;
    private List<KonwCourseChildBean.RecordsBean> testKnowChildBeanList = new ArrayList<>();
    private String key; //分类标识
    private String value; //分类标题
    private boolean isViewCreate;
    /**
     * Set by onRefresh and cleared by onLoadMore, so the result callback knows whether the rows it
     * receives replace the list or extend it.
     */
    private boolean isRefresh = true;
    /**
     * Page most recently requested, counted from 1; getCourseChildData compares it with the
     * server's page total to stop paging.
     */
    private int CurrentPage = 1;
    private int PageLimit = 10;

    /**
     * Keeps value and key in the arguments Bundle as well as the fields, so onCreate can restore
     * them when the system rebuilds the fragment without calling this factory.
     */
    public static KonwCourseChildFragment getInstance(String value , String key){
        KonwCourseChildFragment titleTestFragment = new KonwCourseChildFragment();
        titleTestFragment.value = value;
        titleTestFragment.key = key;
        Bundle args = new Bundle();
        args.putString("value", value);
        args.putString("key", key);
        titleTestFragment.setArguments(args);
        return  titleTestFragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreate = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When arguments exist they take precedence over whatever the factory put into the fields.
        if (getArguments() != null) {
            value = getArguments().getString("value");
            key = getArguments().getString("key");
        }

    }

    @Override
    protected KonwCourseChildPersenter createPresenter() {
        return new KonwCourseChildPersenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fr_simple_card;
    }

    @Override
    protected void initView(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swiprefreshlayout);
        recyclerView = view.findViewById(R.id.recycleview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL , false);
        recyclerView.setLayoutManager(linearLayoutManager);
        knowConsultChildAdapter = new KnowCourseChildAdapter(R.layout.item_course_child_recycleview , testKnowChildBeanList);
        recyclerView.setAdapter(knowConsultChildAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        knowConsultChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }
                // The id comes from the adapter's data at the tapped position and is sent to the
                // course detail route.
                ARouter.getInstance()
                        .build("/knowledge/CourseDetailActivity/")
                        .withInt("id", knowConsultChildAdapter.getData().get(position).getId())
                        .navigation();
            }
        });
        // From here on the adapter calls onLoadMore when the user reaches the end of the list
        // while loading more is enabled.
        knowConsultChildAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        CurrentPage = 1;
        // Clearing the adapter first means a failed refresh leaves an empty list rather than stale
        // rows.
        knowConsultChildAdapter.getData().clear();
        knowConsultChildAdapter.notifyDataSetChanged();
        CourseBody body = new CourseBody(1 , 20 , key);
        presenter.getCourseChildData(body);
    }

    private void setEmptyView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_base, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_empty);
        TextView textView = (TextView) view.findViewById(R.id.tv_empty);
        imageView.setImageResource(R.mipmap.empty_course);
        // The empty view here also carries a text message, set on the tv_empty label.
        textView.setText("暂无课程");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        knowConsultChildAdapter.setEmptyView(view);
    }

    @Override
    public void getCourseChildData(KonwCourseChildBean t) {
        // Ending the spinner comes before the null check so a null result does not leave it
        // spinning.
        swipeRefreshLayout.setRefreshing(false);
        if (t == null) {
            return;
        }
        if (isRefresh) {
            if (t.getRecords().size() > 0) {
                knowConsultChildAdapter.getData().clear();
                knowConsultChildAdapter.setList(t.getRecords());
                knowConsultChildAdapter.notifyDataSetChanged();
                // A first page shorter than the requested 20 rows marks the end; 20 rows or more
                // leaves the decision to the page check below.
                if (t.getRecords().size() < 20) {
                    knowConsultChildAdapter.getLoadMoreModule().loadMoreEnd();
                    knowConsultChildAdapter.getLoadMoreModule().loadMoreEnd(false);
                }
            } else {
                //显示空布局
                setEmptyView();
            }
        } else {
            if (t.getRecords().size() > 0) {
                // Later pages are added after the rows already shown.
                knowConsultChildAdapter.addData(t.getRecords());
                knowConsultChildAdapter.notifyDataSetChanged();
            }
        }

        // For example, if the server reports 2 pages, page 1 enables loading and page 2 closes the
        // footer; a report of 0 pages also closes it.
        if (CurrentPage >= t.getPages()) {
            knowConsultChildAdapter.getLoadMoreModule().loadMoreComplete();
            knowConsultChildAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            knowConsultChildAdapter.getLoadMoreModule().setEnableLoadMore(true);
            knowConsultChildAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {
        // Stops the refresh spinner and, after a failed load-more, steps the page back and marks
        // the footer as failed. The rows already shown stay in place.
        swipeRefreshLayout.setRefreshing(false);
        if (!isRefresh) {
            // Taking back the page raised in onLoadMore lets a retry request the same page; a
            // refresh needs no rollback since it always uses page 1.
            CurrentPage--;
            knowConsultChildAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // Raising CurrentPage before building CourseBody makes the request and the later page
        // check use the same number.
        CurrentPage++;
        CourseBody body = new CourseBody(CurrentPage, 20, key);
        presenter.getCourseChildData(body);
    }
}
