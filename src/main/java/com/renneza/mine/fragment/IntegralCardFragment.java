/*
 * Shows one of two paged point histories, chosen by the title passed to getInstance. "积分获取" builds
 * an IntegralCardAddAdapter and loads through presenter.obtain, and "积分消耗" builds an
 * IntegralPayAdapter and loads through presenter.consume. The presenter answers through the view
 * methods of the same names, which use the shared isRefresh flag and CurrentPage to replace or
 * append rows and to stop load-more on the last page. initData and onRefresh ask for page 1, and
 * onLoadMore asks for the next page. Any other title builds no adapter and sends no request.
 */
package com.renneza.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.renneza.baselib.base.BaseMVPFragment;
import com.renneza.mine.R;
import com.renneza.mine.adapter.IntegralCardAddAdapter;
import com.renneza.mine.adapter.IntegralPayAdapter;
import com.renneza.mine.bean.IntegralCardAddBean;
import com.renneza.mine.bean.IntegralPayBean;
import com.renneza.mine.body.IntegralCardBody;
import com.renneza.mine.contract.IntegralCardContract;
import com.renneza.mine.presenter.IntegralCardPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link IntegralCardFragment#getInstance} factory method to
 * create an instance of this fragment.
 */
public class IntegralCardFragment extends BaseMVPFragment<IntegralCardPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, IntegralCardContract.View, OnLoadMoreListener {
    private SwipeRefreshLayout swiperefresg_layout;
    private RecyclerView recycleview;

    /**
     * Only the adapter matching the title is created; the other stays null.
     */
    private IntegralCardAddAdapter integralCardAddAdapter;
    private IntegralPayAdapter integralPayAdapter;

    /**
     * List handed to IntegralCardAddAdapter's constructor; obtain adds first-page rows to it and
     * onRefresh clears it.
     */
    private List<IntegralCardAddBean.RecordsBean> integralCardAddBeanList = new ArrayList<>();
    /**
     * List handed to IntegralPayAdapter's constructor; consume adds first-page rows to it and
     * onRefresh clears it.
     */
    private List<IntegralPayBean.RecordsBean> integralPayBeanList = new ArrayList<>();
    /**
     * True for the first load and pulled reloads, false after onLoadMore; the reply handlers
     * append only when it is false.
     */
    private boolean isRefresh = true;

    /**
     * Page of the latest request, reset to 1 on refresh and compared with the reply's page count.
     */
    private int CurrentPage = 1;
    private int PageLimit = 10;

    /**
     * 参数
     */
    private String mTitle;


    public IntegralCardFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param title 标题名称.
     * @return A new instance of fragment IntegralCardFragment.
     */
    public static IntegralCardFragment getInstance(String title) {
        // The title is stored in a field and in fragment arguments, so it survives recreation.
        IntegralCardFragment fragment = new IntegralCardFragment();
        fragment.mTitle = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected IntegralCardPresenter createPresenter() {
        return new IntegralCardPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_integral_card;
    }

    @Override
    protected void initView(View view) {
        // Recreation through the empty constructor leaves the field null, so the title is read
        // back from the arguments before any title check.
        if (mTitle == null && getArguments() != null) {
            mTitle = getArguments().getString("title");
        }
        swiperefresg_layout = view.findViewById(R.id.swiperefresg_layout);
        recycleview = view.findViewById(R.id.recycleview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recycleview.setLayoutManager(linearLayoutManager);
        // The title string selects the adapter, row layout and presenter call; each tab's adapter
        // reports load-more to this fragment.
        if ("积分获取".equals(mTitle)) {
            integralCardAddAdapter = new IntegralCardAddAdapter(R.layout.item_integral_card_add, integralCardAddBeanList);
            recycleview.setAdapter(integralCardAddAdapter);
            integralCardAddAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        } else if ("积分消耗".equals(mTitle)) {
            integralPayAdapter = new IntegralPayAdapter(R.layout.item_integral_pay, integralPayBeanList);
            recycleview.setAdapter(integralPayAdapter);
            integralPayAdapter.getLoadMoreModule().setOnLoadMoreListener(this);

        }

        swiperefresg_layout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // Asks for the first page with the same body values that onRefresh uses.
        if ("积分获取".equals(mTitle)) {
            IntegralCardBody integralCardBody = new IntegralCardBody(1, 10);
            presenter.obtain(integralCardBody);
        } else if ("积分消耗".equals(mTitle)) {
            IntegralCardBody integralCardBody = new IntegralCardBody(1, 10);
            presenter.consume(integralCardBody);

        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // The list is cleared and the adapter notified before the request, so the tab is blank
        // until the reply; CurrentPage returns to 1 so the last-page check starts over.
        if ("积分获取".equals(mTitle)) {
            integralCardAddBeanList.clear();
            integralCardAddAdapter.notifyDataSetChanged();
            CurrentPage = 1;
            IntegralCardBody integralCardBody = new IntegralCardBody(1, 10);
            presenter.obtain(integralCardBody);
        } else if ("积分消耗".equals(mTitle)) {
            integralPayBeanList.clear();
            integralPayAdapter.notifyDataSetChanged();
            CurrentPage = 1;
            IntegralCardBody integralCardBody = new IntegralCardBody(1, 10);
            presenter.consume(integralCardBody);
        }
    }

    /**
     * The placeholder text depends on the tab; it is attached to whichever adapter the title
     * created.
     */
    private void setEmptyView() {

        // Inflated with no parent, so MATCH_PARENT params are set explicitly; with a title other
        // than the two tabs the view is built but attached to no adapter.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.empty_base, null);
        ImageView iv_empty=inflate.findViewById(R.id.iv_empty);
        TextView tv_empty=inflate.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.mipmap.empty_case);
        tv_empty.setText("积分获取".equals(mTitle) ? "暂无积分获取" : "暂无积分消费");
        inflate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        if ("积分获取".equals(mTitle)) {
            integralCardAddAdapter.setEmptyView(inflate);
        } else if ("积分消耗".equals(mTitle)) {
            integralPayAdapter.setEmptyView(inflate);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void obtain(IntegralCardAddBean integralCardAddBean) {
        // The spinner is stopped before the null check so a null reply still ends it.
        swiperefresg_layout.setRefreshing(false);
        if (integralCardAddBean == null) {
            return;
        }
        if (isRefresh) {
            if (integralCardAddBean.getRecords().size() > 0) {
                // The page is added to the field list, which is then set as the adapter's data;
                // because onRefresh empties that list first, a pulled reload holds only the new
                // page.
                integralCardAddBeanList.addAll(integralCardAddBean.getRecords());
                integralCardAddAdapter.setNewData(integralCardAddBeanList);
                integralCardAddAdapter.notifyDataSetChanged();
                // Fewer than 10 rows on the first page means no second page; false leaves the end
                // footer visible.
                if (integralCardAddBean.getRecords().size() < 10) {
                    integralCardAddAdapter.getLoadMoreModule().loadMoreEnd();
                    integralCardAddAdapter.getLoadMoreModule().loadMoreEnd(false);
                }
            } else {
                // An empty first page shows the placeholder.
                setEmptyView();
            }
        } else {
            if (integralCardAddBean.getRecords().size() > 0) {
                integralCardAddAdapter.addData(integralCardAddBean.getRecords());
            }
        }
        // Example: with 2 pages, the reply to the second load has CurrentPage 2, so load-more
        // ends; after page 1 it is re-enabled and completed so another scroll can fire.
        if (CurrentPage >= integralCardAddBean.getPages()) {
            integralCardAddAdapter.getLoadMoreModule().loadMoreComplete();
            integralCardAddAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            integralCardAddAdapter.getLoadMoreModule().setEnableLoadMore(true);
            integralCardAddAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void consume(IntegralPayBean integralPayBean) {
        // Same as obtain: the spinner stops before the null check.
        swiperefresg_layout.setRefreshing(false);
        if (integralPayBean == null) {
            return;
        }
        if (isRefresh) {
            if (integralPayBean.getRecords().size() > 0) {
                // Unlike obtain, the adapter receives the page's own record list, while the same
                // rows are also added to the field list.
                integralPayBeanList.addAll(integralPayBean.getRecords());
                integralPayAdapter.setList(integralPayBean.getRecords());
                integralPayAdapter.notifyDataSetChanged();
                if (integralPayBean.getRecords().size() < 10) {
                    integralPayAdapter.getLoadMoreModule().loadMoreEnd();
                    integralPayAdapter.getLoadMoreModule().loadMoreEnd(false);
                }
            } else {
                setEmptyView();
            }
        } else {
            // Load-more pages are appended as returned.
            integralPayAdapter.addData(integralPayBean.getRecords());
        }
        if (CurrentPage >= integralPayBean.getPages()) {
            integralPayAdapter.getLoadMoreModule().loadMoreComplete();
            integralPayAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            integralPayAdapter.getLoadMoreModule().setEnableLoadMore(true);
            integralPayAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void onLoadMore() {
        // The flag is cleared and the page advanced before the request, so the reply is appended
        // and the page check uses the page just asked for; from page 1 the request is for page 2.
        isRefresh = false;
        CurrentPage = CurrentPage + 1;
        if ("积分获取".equals(mTitle)) {
            IntegralCardBody integralCardBody = new IntegralCardBody(CurrentPage, 10);
            presenter.obtain(integralCardBody);
        } else if ("积分消耗".equals(mTitle)) {
            IntegralCardBody integralCardBody = new IntegralCardBody(CurrentPage, 10);
            presenter.consume(integralCardBody);

        }
    }
}
