/*
 * Shows the user's medicine kit as a swipeable, pull-to-refresh list and lets them delete entries
 * or go to the add screen. The presenter loads the list on every resume and on refresh, and it
 * reports back through showKitList. Deletion can start from a swipe-menu button or a long press.
 * Both paths open the same confirmation dialog, which sends the selected item's id to the
 * presenter. The row is removed from the adapter only in showDelete, using the position kept in
 * menuPosition.
 */
package com.renneza.healthmanagement.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.adapter.MedicationKitAdapter;
import com.renneza.healthmanagement.bean.MedicationKitBean;
import com.renneza.healthmanagement.contract.MedicationKitContract;
import com.renneza.healthmanagement.presenter.MedicationKitPresenter;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MedicationKitActivity extends BaseMVPActivity<MedicationKitPresenter> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MedicationKitContract.View {

    private RelativeLayout rl_back;
    private TextView tv_title;
    private TextView tvAddMedication;

    private SwipeRecyclerView recyclerView;
    private MedicationKitAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private List<MedicationKitBean> lists = new ArrayList<>();
    /**
     * Position of the row whose deletion is pending, with -1 meaning none. showDelete reads it to
     * remove that row after the presenter reports success, so it must be set before deleteKit is
     * called.
     */
    private int menuPosition = -1;
    @Override
    public int getLayoutId() {
        return R.layout.activity_medication_kit;
    }

    @Override
    public void initView() {
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("我的药盒");
        tvAddMedication = findViewById(R.id.tvAddMedication);
        tvAddMedication.setOnClickListener(this);
        initRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than once in initData means the list is refreshed when the
        // user returns from the add screen.
        presenter.getKitList();
    }

    private void initRecyclerView() {
        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefreshLayout.setOnRefreshListener(this);

        SwipeMenuCreator mSwipeMenuItemClick = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // The creator runs only after setAdapter, so adapter is already assigned here even
                // though it is created further down. The delete button is added only while the
                // adapter holds at least one item.
                int size = adapter.getData().size();
                if (size>0){
                    int width = getResources().getDimensionPixelSize(R.dimen.dp_60);
                    SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                            .setBackground(R.color.red_EA4545)
                            .setWidth(width) // 菜单宽度
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT) // 菜单的高度
                            .setText("删除") // 菜单的文字
                            .setTextSize(14) // 菜单文字大小
                            .setTextColor(getResources().getColor(R.color.white)); // 菜单文字颜色
                    swipeRightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
                }
            }
        };
        recyclerView.setSwipeMenuCreator(mSwipeMenuItemClick);
        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, final int position) {
                menuBridge.closeMenu();
                 // The swipe path records the position now, and the confirm button records it
                 // again before deleting. The long-press path relies on that second assignment.
                 menuPosition = position;
                showDeleteDialog(position);
            }
        };
        recyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
        // Passing null data starts the list empty; showKitList fills it later.
        adapter = new MedicationKitAdapter(R.layout.item_medication_kit,null);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                showDeleteDialog(position);
                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
        });
    }

    private void showDeleteDialog(int position) {
        CustomDialog.build(MedicationKitActivity.this, R.layout.base_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View convertView) {
                TextView tvTitle = convertView.findViewById(R.id.tvTitle);
                TextView tvContent = convertView.findViewById(R.id.tvContent);
                TextView tvCancel = convertView.findViewById(R.id.tvCancel);
                TextView tvSure = convertView.findViewById(R.id.tvSure);
                tvTitle.setText("删除药品");
                tvContent.setText("您确定要删除该药品吗？");
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                        menuPosition = position;
                        // The id is read from the adapter when the user confirms, at the position
                        // captured when the dialog was built. The row is not removed here but in
                        // showDelete.
                        presenter.deleteKit(adapter.getData().get(position).getId());
                    }
                });
            }
        }).setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();

    }

    @Override
    protected MedicationKitPresenter createPresenter() {
        return new MedicationKitPresenter();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back){
            finish();
        }   if (v.getId() == R.id.tvAddMedication){
            ARouter.getInstance().build("/healthmanagement/MedicationAddKitSearchActivity/").navigation();
        }
    }

    @Override
    public void onRefresh() {
        presenter.getKitList();
    }
    private void setEmptyView() {
        // The view is inflated without a parent, so layout params are set explicitly to make it
        // fill the list area.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_medication_kit,null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(view);
    }

    @Override
    public void showKitList(List<MedicationKitBean> kitList) {
        // The spinner is stopped on every response, whether the load came from pull-to-refresh or
        // onResume.
        swipeRefreshLayout.setRefreshing(false);
        if (kitList != null && kitList.size()>0){
            adapter.setList(kitList);
            adapter.notifyDataSetChanged();
        }else {
            // An empty list replaces the old data before the placeholder is installed, so stale
            // rows do not stay on screen.
            adapter.setList(new ArrayList<>());
            setEmptyView();
        }
    }

    @Override
    public void showDelete(Object object) {
        if (menuPosition != -1){
            // For example, with three rows and deletion confirmed on position 1, this removes the
            // middle row and two remain. Deleting the last remaining row leaves size 0, and the
            // empty view is shown below.
            adapter.getData().remove(menuPosition);
            adapter.notifyDataSetChanged();
        }
        if (adapter.getData().size() == 0){
            setEmptyView();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
