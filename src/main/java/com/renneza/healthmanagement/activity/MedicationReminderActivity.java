/*
 * Lists the user's medication reminders with pull-to-refresh, and links to the medicine kit, the
 * add/edit reminder screen, and deletion. Each resume asks the presenter for both the kit list and
 * the first reminder page. showKitList only caches the kits, and setEmptyView uses that cache to
 * decide whether to prompt the user to add medication. A tap on an item opens the edit screen with
 * that reminder. A child-view click asks for confirmation, and the deleted row is removed in
 * showDeleteReminder using the position kept in deletePos.
 */
package com.renneza.healthmanagement.activity;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.utils.NoFastClickUtils;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.adapter.MedicationReminderAdapter;
import com.renneza.healthmanagement.bean.MedicationKitBean;
import com.renneza.healthmanagement.bean.MedicationReminderBean;
import com.renneza.healthmanagement.bean.MedicationReminderListBean;
import com.renneza.healthmanagement.body.PageBody;
import com.renneza.healthmanagement.contract.MedicationReminderContract;
import com.renneza.healthmanagement.presenter.MedicationReminderPresenter;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.List;

public class MedicationReminderActivity extends BaseMVPActivity<MedicationReminderPresenter> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MedicationReminderContract.View {

    private RelativeLayout rl_back;
    private TextView tv_title;
    private TextView tvAddMedicationReminder;
    private RecyclerView recyclerView;
    private MedicationReminderAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Together with limit this is sent in a PageBody. Page 1 means the response replaces the list,
     * and any other page means it is appended.
     */
    private int page = 1;
    private int limit = 10;
    private RelativeLayout rl_tv_right;
    private TextView tv_right;
    /**
     * Last kit list reported by the presenter, stored only to choose which hints the empty view
     * shows. It stays null until the first response arrives.
     */
    private List<MedicationKitBean> kitList;
    /**
     * Position of the reminder awaiting server deletion, with -1 meaning none. It is set on
     * confirm and read in showDeleteReminder.
     */
    private int deletePos=-1;
    @Override
    public int getLayoutId() {
        return R.layout.activity_medication_reminder;
    }

    @Override
    public void initView() {
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("用药提醒");
        rl_tv_right = findViewById(R.id.rl_tv_right);
        rl_tv_right.setVisibility(View.VISIBLE);
        rl_tv_right.setOnClickListener(this);
        tv_right = findViewById(R.id.tv_right);
        tv_right.setText("我的药盒");
        tvAddMedicationReminder = findViewById(R.id.tvAddMedicationReminder);
        tvAddMedicationReminder.setOnClickListener(this);
        initRecyclerView();
    }



    private void initRecyclerView() {
        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        recyclerView = findViewById(R.id.recyclerView);

        adapter = new MedicationReminderAdapter(R.layout.item_medication_reminder,null);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Taps that isFastClick flags are ignored. Otherwise the item is cast to
                // Parcelable and passed under the key "bean" to the add-reminder screen, the same
                // screen the add button opens without data.
                if (!NoFastClickUtils.isFastClick())
                ARouter.getInstance().build("/healthmanagement/MedicationAddReminderActivity/")
                        .withParcelable("bean",(Parcelable) MedicationReminderActivity.this.adapter.getItem(position))
                        .navigation();
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Child-view clicks reported by the adapter open the delete confirmation, subject
                // to the same fast-click check.
                if (!NoFastClickUtils.isFastClick())
                showDeleteDialog(position);

            }
        });

    }

    private void showDeleteDialog(int position) {
        CustomDialog.build(MedicationReminderActivity.this, R.layout.base_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View convertView) {
                TextView tvTitle = convertView.findViewById(R.id.tvTitle);
                TextView tvContent = convertView.findViewById(R.id.tvContent);
                TextView tvCancel = convertView.findViewById(R.id.tvCancel);
                TextView tvSure = convertView.findViewById(R.id.tvSure);
                tvTitle.setText("删除用药提醒");
                tvContent.setText("您确定要删除该条用药记录吗？");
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
                        deletePos = position;
                        // The position is stored before the request so the success callback knows
                        // which row to drop.
                        presenter.deleteReminder(adapter.getItem(position).getId());

                    }
                });
            }
        }).setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();

    }
    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Two independent requests are sent. Their responses arrive separately in showKitList and
        // showMedicalReminderList, in whatever order the presenter delivers them.
        presenter.getKitList();
        PageBody body = new PageBody(page,limit);
        presenter.getMedicalReminderList(body);
    }

    @Override
    protected MedicationReminderPresenter createPresenter() {
        return new MedicationReminderPresenter();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back){
            finish();
        }
        // tvAddMedication is the button inside the empty view; setEmptyView attaches this listener
        // to it. Both it and the top-right button open the kit screen.
        if (v.getId() == R.id.rl_tv_right || v.getId() == R.id.tvAddMedication){
            ARouter.getInstance().build("/healthmanagement/MedicationKitActivity/").navigation();
        }   if (v.getId() == R.id.tvAddMedicationReminder){
            ARouter.getInstance().build("/healthmanagement/MedicationAddReminderActivity/").navigation();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the response replace the list instead of appending.
        // Pull-to-refresh reloads only the reminders, not the kit list.
        page = 1;
        PageBody body = new PageBody(page,limit);
        presenter.getMedicalReminderList(body);
    }
    private void setEmptyView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_medication,null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tvAdd = view.findViewById(R.id.tvAddMedication);
        TextView tvTips = view.findViewById(R.id.tvTips);
        tvAdd.setOnClickListener(this);
        // When the user already has kits, the tip and the add-medication button are hidden. They
        // stay visible when kitList is null or empty, including when the reminder response arrives
        // before any kit response.
        if (kitList != null && kitList.size()>0){
            tvTips.setVisibility(View.GONE);
            tvAdd.setVisibility(View.GONE);
        }
        adapter.setEmptyView(view);
    }

    @Override
    public void showMedicalReminderList(MedicationReminderListBean medicationReminderListBean) {
        swipeRefreshLayout.setRefreshing(false);
        if (medicationReminderListBean != null){

            if (medicationReminderListBean.getRecords() != null && medicationReminderListBean.getRecords().size()>0){
                // For example, page 1 with 10 records replaces the rows, and a later page with 10
                // records appends them, giving 20 rows.
                if (page == 1){
                    adapter.setList(medicationReminderListBean.getRecords());
                }else {
                    adapter.addData(medicationReminderListBean.getRecords());
                }
                adapter.notifyDataSetChanged();
            }else {
                // An empty later page leaves the rows already shown. Only an empty first page
                // clears the list and shows the placeholder.
                if (page == 1) {
                    adapter.setList(null);
                    setEmptyView();
                }
            }
        }else {
            // A null response is handled like an empty first page.
            adapter.setList(null);
            setEmptyView();
        }
    }

    @Override
    public void showDeleteReminder(Object object) {
        if (deletePos != -1){
            // For example, with four reminders and deletion confirmed at position 2, the third row
            // is removed and three remain. If that leaves none, the empty view is installed below.
            adapter.getData().remove(deletePos);
            adapter.notifyDataSetChanged();
        }
        if (adapter.getData().size() == 0){
            setEmptyView();
        }
    }

    @Override
    public void showKitList(List<MedicationKitBean> kitList) {
        // Only the reference is stored. The current empty view does not change; the new value
        // takes effect the next time setEmptyView runs.
        this.kitList = kitList;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
