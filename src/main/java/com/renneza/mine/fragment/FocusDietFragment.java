/*
 * Shows the user's saved dietary advice as a paged list with pull-to-refresh, load-more, a swipe
 * menu that removes an entry, and tap-through to a detail screen. Every load goes through
 * presenter.getFocusDietList, and the presenter answers in showFocusDietList. That method reads
 * the shared isRefresh flag and CurrentPage to decide whether to replace or append rows and
 * whether more pages remain. onResume and onRefresh reset both to the first page, while onLoadMore
 * clears the flag and advances the page before asking. Removal calls presenter.focusDiet and drops
 * the row locally at once, and showFocusResult then reports it and shows the empty view once
 * nothing is left.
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
import com.renneza.baselib.bean.DietaryBean;
import com.renneza.mine.R;
import com.renneza.mine.adapter.DietaryAdviceAdapter;
import com.renneza.mine.bean.FocusDietBean;
import com.renneza.mine.body.FocusConsultBody;
import com.renneza.mine.contract.FocusDietContract;
import com.renneza.mine.presenter.FocusDietPersenter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 饮食建议收藏列表
 */
public class FocusDietFragment extends BaseMVPFragment<FocusDietPersenter>
        implements SwipeRefreshLayout.OnRefreshListener, FocusDietContract.View, OnLoadMoreListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private SwipeRecyclerView recyclerView;

    private DietaryAdviceAdapter focusAdapter;

    private List<DietaryBean> focusBeanList = new ArrayList<>();
    /**
     * Set by whichever call issued the latest request and read in showFocusDietList: true replaces
     * the list with the returned page, false appends it.
     */
    private boolean isRefresh = true;

    /**
     * Page number of the latest request, starting at 1; showFocusDietList compares it with the
     * reply's page count to stop load-more.
     */
    private int CurrentPage = 1;
    private int PageLimit = 10;

    /**
     * Any DietaryBean posted on the EventBus makes the list ask again for its first page, handled
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DietaryBean dietaryBean) {
        FocusConsultBody consultBody = new FocusConsultBody(1, 10, 3);
        presenter.getFocusDietList(consultBody);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset before requesting so the reply replaces whatever the list held; this runs on every
        // resume, so returning from the detail screen reloads from page 1.
        isRefresh = true;
        CurrentPage = 1;
        FocusConsultBody consultBody = new FocusConsultBody(1, 10, 3);
        presenter.getFocusDietList(consultBody);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        CurrentPage = 1;
        // Rows are emptied at once, before the reply arrives, so the list stays blank during the
        // reload.
        focusAdapter.getData().clear();
        focusAdapter.notifyDataSetChanged();
        focusBeanList.clear();
        FocusConsultBody consultBody = new FocusConsultBody(1, 10, 3);
        presenter.getFocusDietList(consultBody);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // The page is advanced before the request, so the reply handler compares the page just
        // fetched; for example, after the first page CurrentPage becomes 2.
        CurrentPage = CurrentPage + 1;
        FocusConsultBody consultBody = new FocusConsultBody(CurrentPage, 10, 3);
        presenter.getFocusDietList(consultBody);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected FocusDietPersenter createPresenter() {
        return new FocusDietPersenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_focus_diet;
    }

    @Override
    protected void initView(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swip_layout);
        recyclerView = view.findViewById(R.id.swip_recycleview);
        swipeRefreshLayout.setOnRefreshListener(this);
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {

            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                try {
                    // With no data no menu is built at all; a position equal to the data size lies
                    // past the last item, the row used by the load-more footer, so it gets no
                    // swipe menu.
                    if (focusAdapter.getData().size() > 0) {
                        if (position == focusAdapter.getData().size()) return;

                        // The dimension lookup can throw Resources.NotFoundException, which the
                        // catch below swallows, leaving that row without a menu.
                        int width = getResources().getDimensionPixelSize(R.dimen.dp_60);
                        SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                                .setBackground(R.color.red_EA4545)
                                .setWidth(width)
                                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                                .setText("取\n消\n关\n注")
                                .setTextSize(14)
                                .setTextColor(getResources().getColor(R.color.white));
                        rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

        };
        recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // Closed first, whatever happens in the removal below.
                menuBridge.closeMenu();

                // 菜单在Item中的Position：
                int menuPosition = menuBridge.getPosition();

                try {
                    // The server call is sent with the item id and the row is removed locally
                    // right away, without waiting for showFocusResult; a stale position throws
                    // before anything is removed and the catch leaves the list as it was.
                    presenter.focusDiet(String.valueOf(focusAdapter.getData().get(adapterPosition).getId()));
                    focusAdapter.getData().remove(adapterPosition);
                    focusAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        recyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
        // No initial data is given; rows arrive only through showFocusDietList.
        focusAdapter = new DietaryAdviceAdapter(R.layout.item_focus_dietary, null);
        recyclerView.setAdapter(focusAdapter);
        focusAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The tapped item itself is sent as a Parcelable under the key "bean" along
                    // the ARouter path of the detail screen.
                    if (focusAdapter.getItem(position) != null)
                        ARouter.getInstance().build("/healthmanagement/DietaryAdviceDetailActivity/")
                                .withParcelable("bean", focusAdapter.getItem(position))
                                .navigation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Scrolling to the end of the list then calls onLoadMore.
        focusAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {

    }


    @Override
    public void showFocusDietList(FocusDietBean consultBeans) {
        // The refresh spinner is stopped first, so even a null reply ends it.
        swipeRefreshLayout.setRefreshing(false);
        if (consultBeans == null) {
            return;
        }

        if (isRefresh) {
            // First-page reply: a non-empty page replaces the rows, and fewer than 10 rows means
            // it is the only page, so the end state is set right away, with true hiding the end
            // footer.
            if (consultBeans.getRecords().size() > 0) {
                focusAdapter.getData().clear();
                focusAdapter.setList(consultBeans.getRecords());
                if (consultBeans.getRecords().size() < 10) {
                    focusAdapter.getLoadMoreModule().loadMoreEnd();
                    focusAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
            } else {
                // An empty first page clears the adapter and shows the empty placeholder.
                focusAdapter.setList(null);
                setEmptyView();
            }
        } else {
            if (consultBeans.getRecords().size() > 0) {
                // Load-more replies are appended; an empty page adds nothing.
                focusAdapter.addData(consultBeans.getRecords());
            }
        }
        // Example: 25 records over 3 pages; after the third load CurrentPage is 3, not below 3, so
        // loading stops, while on pages 1 and 2 it stays enabled and the loading row is reset for
        // the next scroll.
        if (CurrentPage >= consultBeans.getPages()) {
            focusAdapter.getLoadMoreModule().loadMoreComplete();
            focusAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            focusAdapter.getLoadMoreModule().setEnableLoadMore(true);
            focusAdapter.getLoadMoreModule().loadMoreComplete();
        }

    }

    @Override
    public void showFocusResult(Boolean result) {
        // The toast is shown whatever the Boolean says; the row was already removed in the menu
        // handler, so only the empty check remains here.
        ToastUtils.show("取消收藏成功");
        try {
            if (focusAdapter.getData().size() == 0) {
                setEmptyView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setEmptyView() {

        // Inflated without a parent, so full-size layout params are set by hand below; the adapter
        // shows this view whenever it has no rows.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.empty_base, null);
        ImageView iv_empty = inflate.findViewById(R.id.iv_empty);
        TextView tv_empty = inflate.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.mipmap.empty_star);
        tv_empty.setText("您还没有收藏内容～");
        inflate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        focusAdapter.setEmptyView(inflate);
    }

}
