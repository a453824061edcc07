/*
 * Shows the user's followed courses as a paged list with pull-to-refresh, load-more and a
 * swipe-out "取消关注" menu. It follows the same flow as the consult list: onResume and onRefresh
 * request page 1, onLoadMore requests the next page, and getFocusCourse replaces or appends
 * according to isRefresh. Removing a follow from the swipe menu calls the presenter's isStar and
 * drops the row from the adapter immediately; delStar only shows a toast. A row tap routes to the
 * course detail screen with the course id.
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
import com.renneza.mine.adapter.FocusCourseAdapter;
import com.renneza.mine.bean.FocusCourseBean;
import com.renneza.mine.body.FocusConsultBody;
import com.renneza.mine.contract.FocusCourseContract;
import com.renneza.mine.presenter.FocusCoursePersenter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注-课程
 * */
public class FocusCourseFragment extends BaseMVPFragment<FocusCoursePersenter> implements SwipeRefreshLayout.OnRefreshListener, FocusCourseContract.View, OnLoadMoreListener{
    private SwipeRefreshLayout swipeRefreshLayout;
    private SwipeRecyclerView recyclerView;
    private List<FocusCourseBean.RecordsBean> focusCourseBeanList = new ArrayList<>();
    private FocusCourseAdapter focusCourseAdapter;
    /**
     * Set true for page-1 requests, whose reply replaces the list, and false in onLoadMore, whose
     * reply is appended.
     */
    private boolean isRefresh = true;//是否刷新
    /**
     * Last requested page, checked against the reply's page count to stop or allow load-more.
     */
    private int CurrentPage = 1;
    /**
     * Records per page sent by onLoadMore; a first page shorter than this ends load-more at once.
     */
    private int PageLimit = 10;

    @Override
    protected FocusCoursePersenter createPresenter() {
        return new FocusCoursePersenter();
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_focus_course;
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

                    if (focusCourseAdapter.getData().size()>0) {
                        int size = focusCourseAdapter.getData().size();
                        if (viewType != size) {
                            // The item is as wide as the dp_60 dimension and as tall as the row;
                            // its text runs one character per line.
                            int width = getResources().getDimensionPixelSize(R.dimen.dp_60);
                            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                                    .setBackground(R.color.red_EA4545)
                                    .setWidth(width)
                                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                                    .setText("取\n消\n关\n注")
                                    .setTextSize(14)
                                    .setTextColor(getResources().getColor(R.color.white));
                            swipeRightMenu.addMenuItem(deleteItem);
                        } else {
                            return;
                        }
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
                    // Sends isStar with the record id, then removes the row and redraws without
                    // waiting for the server. An exception, for example from a position past the
                    // data, is caught and printed, and the row stays.
                    presenter.isStar(String.valueOf(focusCourseAdapter.getData().get(position).getId()));
                    focusCourseAdapter.getData().remove(position);
                    focusCourseAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
// 添加菜单到RecyclerView。
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setOnItemMenuClickListener(itemMenuClickListener);
        // The adapter starts empty; records are filled in by getFocusCourse.
        focusCourseAdapter = new FocusCourseAdapter(R.layout.item_focus_course_swip_recyceview,null);
        recyclerView.setAdapter(focusCourseAdapter);
        focusCourseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                try {
                    // Sends the course's integer id under "id" to the course detail route; an
                    // out-of-range position is caught.
                    if (focusCourseAdapter.getData() != null &&focusCourseAdapter.getData().get(position) != null){
                        ARouter.getInstance().build("/knowledge/CourseDetailActivity/")
                                .withInt("id",focusCourseAdapter.getData().get(position).getId())
                                .navigation();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Links load-more to this fragment, so hitting the end of the list calls onLoadMore.
        focusCourseAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {

    }
    /**
     * Each resume asks for page 1 with type 2 for courses. The paging fields are reset first,
     * so the reply replaces the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        isRefresh = true;
        CurrentPage = 1;
        FocusConsultBody focusConsultBody = new FocusConsultBody(1, 10, 2);
        presenter.getFocusCourse(focusConsultBody);
    }
    @Override
    public void onRefresh() {//刷新
        isRefresh = true;
        CurrentPage = 1;
        // Clears the adapter and redraws before requesting page 1, so the old rows disappear while
        // the refresh runs.
        focusCourseAdapter.getData().clear();
        focusCourseAdapter.notifyDataSetChanged();
        focusCourseBeanList.clear();
        FocusConsultBody focusConsultBody = new FocusConsultBody(1, 10, 2);
        presenter.getFocusCourse(focusConsultBody);
    }
    /**
     * Builds a new empty view with the star image and message, sized to fill the list area, and
     * installs it on the adapter.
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
        focusCourseAdapter.setEmptyView(notDataView);
    }

    @Override
    public void getFocusCourse(FocusCourseBean focusCourseBean) {
        // Stops the spinner before the null check, so a null reply still ends it.
        swipeRefreshLayout.setRefreshing(false);
        if (focusCourseBean == null) {
            return;
        }
        if (isRefresh
        ){
            if (focusCourseBean.getRecords().size()>0) {
                focusCourseAdapter.getData().clear();
                focusCourseAdapter.setList(focusCourseBean.getRecords());
                if (focusCourseBean.getRecords().size()<PageLimit){
                    focusCourseAdapter.getLoadMoreModule().loadMoreEnd();
                    focusCourseAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }else {
                // An empty first page clears the rows and shows the empty view; an empty later
                // page adds nothing.
                focusCourseAdapter.setList(null);
                setEmptyView();

            }
        }else {
            if (focusCourseBean.getRecords().size()>0) {
                focusCourseAdapter.addData(focusCourseBean.getRecords());
            }
        }


        // Once CurrentPage reaches the server's page count, load-more ends; below that it is
        // re-enabled and marked complete for the next page.
        if (CurrentPage >= focusCourseBean.getPages()) {
            focusCourseAdapter.getLoadMoreModule().loadMoreComplete();
            focusCourseAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            focusCourseAdapter.getLoadMoreModule().setEnableLoadMore(true);
            focusCourseAdapter.getLoadMoreModule().loadMoreComplete();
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
        // The page is advanced before the request is built, and the cleared isRefresh makes the
        // reply append.
        isRefresh = false;
        CurrentPage += 1;
        FocusConsultBody focusConsultBody = new FocusConsultBody(CurrentPage, PageLimit, 2);
        presenter.getFocusCourse(focusConsultBody);
    }
}
