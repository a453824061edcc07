/*
 * Shows the user's followed consult articles as a paged list with pull-to-refresh, load-more and a
 * swipe-out "取消关注" menu. onResume and onRefresh reset paging to page 1 and call the presenter,
 * while onLoadMore asks for the next page. Every reply arrives in getFocusConsult, which replaces
 * the list or appends to it depending on isRefresh. A swipe-menu click asks the presenter to drop
 * the follow and removes the row locally at once; delStar only shows a toast. Tapping a row opens
 * the article detail screen through ARouter with the item's id.
 */
package com.renneza.mine.fragment;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPFragment;
import com.renneza.mine.R;
import com.renneza.mine.adapter.FocusConsultAdapter;
import com.renneza.mine.bean.FocusConsultBean;
import com.renneza.mine.body.FocusConsultBody;
import com.renneza.mine.contract.FocusConsultContract;
import com.renneza.mine.presenter.FocusConsultPersenter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注-资讯
 * */
public class FocusConsultFragment extends BaseMVPFragment<FocusConsultPersenter> implements SwipeRefreshLayout.OnRefreshListener, FocusConsultContract.View, OnLoadMoreListener{
    private SwipeRefreshLayout swipeRefreshLayout;
    private SwipeRecyclerView recyclerView;
    private List<FocusConsultBean.RecordsBean> focusConsultBeanList = new ArrayList<>();
    private FocusConsultAdapter focusConsultAdapter;
    /**
     * True while the next reply belongs to page 1 and must replace the list; onLoadMore sets it
     * false so the reply is appended.
     */
    private boolean isRefresh = true;//是否刷新
    /**
     * Page most recently requested; it is compared with the reply's page count to decide whether
     * more pages remain.
     */
    private int CurrentPage = 1;
    /**
     * Page size that onLoadMore sends, also used to spot a short first page.
     */
    private int PageLimit = 10;

    @Override
    protected FocusConsultPersenter createPresenter() {
        return new FocusConsultPersenter();
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_focus_consult;
    }



    @Override
    protected void initView(View view) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swip_layout);
        recyclerView = (SwipeRecyclerView) view.findViewById(R.id.swip_recycleview);
        swipeRefreshLayout.setOnRefreshListener(this);
        // 创建菜单：
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                try {
                    int size = focusConsultAdapter.getData().size();
                    if (focusConsultAdapter.getData().size()>0) {
                        if (viewType == size) {
                            return;
                        }
                        // Width comes from the dp_60 dimension; the text is broken into one
                        // character per line to fit the narrow item.
                        int width = getResources().getDimensionPixelSize(R.dimen.dp_60);
                        SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                                .setBackground(R.color.red_EA4545)
                                .setWidth(width)
                                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                                .setText("取\n消\n关\n注")
                                .setTextSize(14)
                                .setTextColor(getResources().getColor(R.color.white));
                        swipeRightMenu.addMenuItem(deleteItem);
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }
        };

// 菜单点击监听：
        OnItemMenuClickListener itemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {

                menuBridge.closeMenu();

                menuBridge.getPosition();
                try {
                    // Asks the server to drop the follow via isStar with the item id, then removes
                    // the row locally without waiting for the reply. An exception, such as a
                    // position past the end of the data, is caught and printed.
                    presenter.isStar(String.valueOf(focusConsultAdapter.getData().get(position).getId()));
                    focusConsultAdapter.getData().remove(position);
                    focusConsultAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
// 添加菜单到RecyclerView。
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setOnItemMenuClickListener(itemMenuClickListener);
        // Starts with no data; rows arrive through getFocusConsult.
        focusConsultAdapter = new FocusConsultAdapter(R.layout.item_focus_consult_swip_recycleview,null);
        recyclerView.setAdapter(focusConsultAdapter);
        focusConsultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Passes the tapped record's integer id under "id" to the detail route; a bad
                    // position throws and is caught.
                    if (focusConsultAdapter.getData() != null &&focusConsultAdapter.getData().get(position) != null){
                        ARouter.getInstance().build("/knowledge/ArticledetailsActivity/")
                                .withInt("id",focusConsultAdapter.getData().get(position).getId())
                                .navigation();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Makes this fragment the load-more listener, so reaching the end of the list calls
        // onLoadMore.
        focusConsultAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {

    }
    /**
     * Requests page 1 on every resume, with type 1 for consult items. isRefresh and CurrentPage
     * are reset first, so the reply replaces the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        isRefresh = true;
        CurrentPage = 1;
        FocusConsultBody focusConsultBody = new FocusConsultBody(1, 10, 1);
        presenter.getFocusConsult(focusConsultBody);
    }
    @Override
    public void onRefresh() {//刷新
        isRefresh = true;
        CurrentPage = 1;
        // Unlike onResume, this empties the adapter and redraws before sending the request, so the
        // list stays blank until the reply arrives.
        focusConsultAdapter.getData().clear();
        focusConsultAdapter.notifyDataSetChanged();
        focusConsultBeanList.clear();
        FocusConsultBody focusConsultBody = new FocusConsultBody(1, 10, 1);
        presenter.getFocusConsult(focusConsultBody);
    }

    /**
     * Inflates a new empty view each time with the star image and message, sized to fill the list
     * area, and gives it to the adapter.
     */
    private void setEmptyView() {
        View notDataView = LayoutInflater.from(mContext).inflate(R.layout.empty_base, null);
        ImageView iv_net_error = notDataView.findViewById(R.id.iv_empty);
        TextView tv_net_error = notDataView.findViewById(R.id.tv_empty);
        iv_net_error.setImageResource(R.mipmap.empty_star);
        tv_net_error.setText("您还没有收藏内容～");
        notDataView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        focusConsultAdapter.setEmptyView(notDataView);
    }
    /**
     * Example: a refresh that returns 7 records sets them as the list, and since 7 is under
     * PageLimit 10, load-more ends. With pages = 1, CurrentPage 1 >= 1 also ends it. If pages were
     * 3, load-more would be enabled, and onLoadMore would ask for page 2 and append its records.
     */
    @Override
    public void getFocusConsult(FocusConsultBean focusConsultBean) {
        swipeRefreshLayout.setRefreshing(false);
        if (focusConsultBean == null) {
            return;
        }
        if (isRefresh
        ){
            if (focusConsultBean.getRecords().size()>0) {
                focusConsultAdapter.getData().clear();
                focusConsultAdapter.setList(focusConsultBean.getRecords());
                if (focusConsultBean.getRecords().size()<PageLimit){
                    focusConsultAdapter.getLoadMoreModule().loadMoreEnd();
                    focusConsultAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }else {
                // An empty first page clears the list and shows the empty view; an empty later
                // page leaves the list as it is.
                focusConsultAdapter.setList(null);
                setEmptyView();
            }
        }else {
            if (focusConsultBean.getRecords().size()>0) {
                focusConsultAdapter.addData(focusConsultBean.getRecords());
            }
        }


        // Once CurrentPage reaches the server's page count, load-more ends; otherwise it is
        // re-enabled and marked complete, so the next scroll to the end loads another page.
        if (CurrentPage >= focusConsultBean.getPages()) {
            focusConsultAdapter.getLoadMoreModule().loadMoreComplete();
            focusConsultAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            focusConsultAdapter.getLoadMoreModule().setEnableLoadMore(true);
            focusConsultAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void delStar(String result) {
        ToastUtils.show("取消收藏成功");
    }


    @Override
    public void showLoading() {


    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onLoadMore() {
        // isRefresh is cleared and the page advanced before the request is built, so the reply is
        // appended as page CurrentPage.
        isRefresh = false;
        CurrentPage += 1;
        FocusConsultBody focusConsultBody = new FocusConsultBody(CurrentPage, PageLimit, 1);
        presenter.getFocusConsult(focusConsultBody);
    }
}
