/*
 * Lists the user's medical-report folders, shows how much report storage is used, and lets the
 * user add folders or delete selected ones. onResume asks the presenter for capacity and the
 * folder list; the results come back through showCapacity and showFolderList. A successful add or
 * delete repeats both requests. showFolderList flattens a two-level map into one list of rows.
 * View type 0 is an outer-key header, type 1 is an inner-key header, and type 2 is a folder, shown
 * in a 4-column grid. Delete mode is switched by the header icon and the "完成" button and is held
 * in the adapter's showDelete flag. That flag decides whether tapping a folder opens it or toggles
 * its selection.
 */
package com.renneza.healthmanagement.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.utils.DecimalUtil;
import com.renneza.baselib.utils.TimeUtil;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.adapter.ReportMultiAdapter;
import com.renneza.healthmanagement.bean.CapacityBean;
import com.renneza.healthmanagement.bean.MedicalReportBean;
import com.renneza.healthmanagement.body.FoldBody;
import com.renneza.healthmanagement.contract.MedicalReportContract;
import com.renneza.healthmanagement.presenter.MedicalReportPresenter;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MedicalReportActivity extends BaseMVPActivity<MedicalReportPresenter> implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, MedicalReportContract.View {

    private RelativeLayout rl_back;
    private TextView tv_title;
    private RelativeLayout rl_tv_right;
    private TextView tv_right;
    private RelativeLayout rl_iv_right;
    private ImageView iv_right;
    private ProgressBar progressBar;
    private TextView tvCapacity;
    private TextView tvAddReport;
    private TextView tvDelete;
    private CapacityBean capacityBean;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ReportMultiAdapter adapter;
    /**
     * Reused buffer for the flattened rows. It is cleared and refilled on each non-empty
     * folder-list result, and this same instance is handed to the adapter.
     */
    private List<MedicalReportBean> lists = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_report;
    }

    @Override
    public void initView() {
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("体检报告");
        // rl_tv_right ("完成") leaves delete mode and rl_iv_right (the delete icon) enters it.
        // onClick and showDeleteDialog swap their visibility.
        rl_tv_right = findViewById(R.id.rl_tv_right);
        rl_tv_right.setOnClickListener(this);
        tv_right = findViewById(R.id.tv_right);
        tv_right.setTextColor(getResources().getColor(R.color.blue_4A71EB));
        tv_right.setText("完成");
        rl_iv_right = findViewById(R.id.rl_iv_right);
        rl_iv_right.setVisibility(View.VISIBLE);
        rl_iv_right.setOnClickListener(this);
        iv_right = findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.delete_blue);
        progressBar = findViewById(R.id.progressBar);
        tvCapacity = findViewById(R.id.tvCapacity);
        tvAddReport = findViewById(R.id.tvAddReport);
        tvAddReport.setOnClickListener(this);
        tvDelete = findViewById(R.id.tvDelete);
        tvDelete.setOnClickListener(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        recyclerView = findViewById(R.id.recyclerView);
        // Starts with no data; rows arrive only through showFolderList.
        adapter = new ReportMultiAdapter(null);
        GridLayoutManager layoutManager = new GridLayoutManager(this,4);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int pos) {
                // Header types 0 and 1 take all 4 spans, so each sits on its own row. Type-2
                // folders take 1 span, so four fit per row. For example, a header followed by 6
                // folders lays out as one full row, then a row of 4 and a row of 2.
                if(viewType==0||viewType==1){
                    return 4;
                }
                return 1;
            }
        });
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In delete mode, tapping a folder flips its selected flag. Header rows are
                // ignored in both modes.
                if (MedicalReportActivity.this.adapter.isShowDelete()) {
                    if (MedicalReportActivity.this.adapter.getItemViewType(position) == 2) {
                        MedicalReportBean bean = MedicalReportActivity.this.adapter.getItem(position);
                        if (bean.isSelected()) {
                            bean.setSelected(false);
                        } else {
                            bean.setSelected(true);
                        }
                        // Redraws every row so the tapped folder's selection mark updates.
                        MedicalReportActivity.this.adapter.notifyDataSetChanged();
                    }
                } else {
                    if (MedicalReportActivity.this.adapter.getItemViewType(position) == 2) {
                        // Sends the folder id, its name as the title, and its remark. A null
                        // remark is sent as an empty string.
                        ARouter.getInstance().build("/healthmanagement/MedicalReportDetailActivity/")
                                .withString("folderId", MedicalReportActivity.this.adapter.getItem(position).getId())
                                .withString("title",MedicalReportActivity.this.adapter.getItem(position).getName())
                                .withString("remark",MedicalReportActivity.this.adapter.getItem(position).getRemark()!=null?MedicalReportActivity.this.adapter.getItem(position).getRemark():"")
                                .navigation();
                    }
                }

            }
        });
    }

    @Override
    protected void onResume() {
        // Both requests repeat every time the screen returns to the foreground, so the list and
        // usage stay current.
        super.onResume();
        //容量
        presenter.getCapacity();
        presenter.getFolderList();
    }

    @Override
    protected MedicalReportPresenter createPresenter() {
        return new MedicalReportPresenter();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.rl_iv_right) {
            rl_iv_right.setVisibility(View.GONE);
            rl_tv_right.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);
            tvAddReport.setVisibility(View.GONE);
            adapter.setShowDelete(true);
            adapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.rl_tv_right) {
            rl_iv_right.setVisibility(View.VISIBLE);
            rl_tv_right.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
            tvAddReport.setVisibility(View.VISIBLE);
            adapter.setShowDelete(false);
            adapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.tvDelete) {
            // Joins the ids of selected rows with commas; for example, selected folders with ids 7
            // and 9 give "7,9". Only folder rows can be toggled by taps, so headers never add ids.
            String ids = "";
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getItem(i).isSelected()) {
                    if (TextUtils.isEmpty(ids)) {
                        ids += adapter.getItem(i).getId();
                    } else {
                        ids += ("," + adapter.getItem(i).getId());
                    }
                }
            }
            // With nothing selected, a hint is shown and no request is made.
            if(TextUtils.isEmpty(ids)){
                ToastUtils.show("请选择要删除的体检报告");
            }else{
                showDeleteDialog(ids);
            }
        } else if (v.getId() == R.id.tvAddReport) {
            showAddReportDialog();
        }
    }

    /**
     * addFolderTime and folderName are shared between the picker's callbacks. The confirm button
     * sets folderName before returnData triggers onTimeSelect.
     */
    private String addFolderTime = "";
    private String folderName = "";
    private TimePickerView pvTime;

    private void showAddReportDialog() {
        Calendar selectedDate = Calendar.getInstance();
        // Defaults to today in year-month-day form and is overwritten when the picker returns a
        // date.
        addFolderTime = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Reached through pvTime.returnData() in the confirm button's handler, so
                // folderName already holds a trimmed, non-empty name.
                addFolderTime = TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD);
                FoldBody body = new FoldBody(folderName, addFolderTime);
                presenter.addFolder(body);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setLayoutRes(R.layout.pickerview_date_report, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSure = v.findViewById(R.id.tvSure);
                        final EditText etName = v.findViewById(R.id.etName);
                        // Focuses the name field; the line after pvTime.show() keeps the soft
                        // keyboard visible for it.
                        etName.requestFocus();
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                folderName = etName.getText().toString().trim();
                                // An empty or whitespace-only name keeps the dialog open with a
                                // hint. Only a valid name submits the chosen date and closes the
                                // picker.
                                if(TextUtils.isEmpty(folderName)){
                                    ToastUtils.show("请输入体检报告文件夹名称");
                                }else{
                                    pvTime.returnData();
                                    pvTime.dismiss();
                                }
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})//年月日时分秒 的显示与否，不设置则默认全部显示
                .isDialog(true)//是否显示为对话框样式
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDate(selectedDate)
                .setOutSideCancelable(true)
                .build();

        pvTime.show();
        // Forces the soft keyboard to stay visible in the picker's dialog window.
        pvTime.getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void showDeleteDialog(String idss) {
        // Confirmation dialog for deleting the folders in idss. It is built not cancelable, so
        // only its two buttons close it.
        CustomDialog.build(this, R.layout.base_dialog,
                new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        TextView tvTitle = v.findViewById(R.id.tvTitle);
                        TextView tvContent = v.findViewById(R.id.tvContent);
                        TextView tvCancel = v.findViewById(R.id.tvCancel);
                        TextView tvSure = v.findViewById(R.id.tvSure);
                        tvTitle.setText("删除提醒");
                        tvContent.setText("是否确认删除已选择的体检报告？\n删除后无法找回，请谨慎操作！");
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming leaves delete mode before the request is sent. The
                                // rows are not redrawn here; they refresh only when a new folder
                                // list arrives.
                                dialog.doDismiss();
                                rl_iv_right.setVisibility(View.VISIBLE);
                                rl_tv_right.setVisibility(View.GONE);
                                tvDelete.setVisibility(View.GONE);
                                tvAddReport.setVisibility(View.VISIBLE);
                                adapter.setShowDelete(false);
                                // Splits the joined ids back into an array; for example, "7,9"
                                // becomes ["7", "9"].
                                String[] ids = idss.split(",");
                                presenter.deleteFolder(ids);
                            }
                        });

                    }
                })
                .setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();
    }

    private void setEmptyView() {
        // Inflated without a parent, so layout params from the XML are dropped. Match-parent
        // params are set by hand so it fills the list area.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_medical_report, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRefresh() {
        presenter.getFolderList();
    }

    @Override
    public void showCapacity(CapacityBean capacityBean) {
        // A null result leaves the previous progress and text unchanged.
        if (capacityBean != null) {
            this.capacityBean = capacityBean;
            if (capacityBean.getReportFileSize() != null && capacityBean.getReportMaxFileSize() != null) {
                // Percent used is the used size times 100 divided by the maximum, computed through
                // DecimalUtil on the string values. intValue truncates the result, so 24.9 shows
                // as 24. The bar is skipped if either value is null.
                double pro = DecimalUtil.divide(DecimalUtil.multiply(capacityBean.getReportFileSize(), "100"), capacityBean.getReportMaxFileSize());
                progressBar.setProgress(Double.valueOf(pro).intValue());
            }
            // Builds text such as "储存空间已使用 12 MB/50 MB". Each number is truncated to an integer,
            // and each part is omitted when its value is null.
            StringBuilder builder = new StringBuilder();
            builder.append("储存空间已使用 ");
            if (capacityBean.getReportFileSize() != null) {
                builder.append(Double.valueOf(capacityBean.getReportFileSize()).intValue() + " MB/");
            }
            if (capacityBean.getReportMaxFileSize() != null) {
                builder.append(Double.valueOf(capacityBean.getReportMaxFileSize()).intValue() + " MB");
            }
            tvCapacity.setText(builder.toString());
        }
    }

    @Override
    public void showFolderList(Map<String, Map<String, List<MedicalReportBean>>> map) {
        // Stops the pull-to-refresh spinner for empty and non-empty results alike.
        swipeRefreshLayout.setRefreshing(false);
        // Re-shows the header button that matches the current mode. The empty-result branch below
        // hides both.
        if (adapter.isShowDelete()) {
            rl_tv_right.setVisibility(View.VISIBLE);
        } else {
            rl_iv_right.setVisibility(View.VISIBLE);
        }
        // Outer keys become type-0 headers, inner keys type-1 headers, and each folder a type-2
        // row, in the maps' iteration order. For example, {A: {B: [f1, f2]}} gives the rows A, B,
        // f1, f2. An outer key with an empty inner map yields only its header.
        if (map != null && map.size() > 0) {
            lists.clear();
            for (Map.Entry<String, Map<String, List<MedicalReportBean>>> entry : map.entrySet()) {
                String time = entry.getKey();
                Map<String, List<MedicalReportBean>> childMap = entry.getValue();
                lists.add(new MedicalReportBean(0, time));
                if (childMap != null && childMap.size() > 0) {
                    for (Map.Entry<String, List<MedicalReportBean>> childEntry : childMap.entrySet()) {
                        String nameTime = childEntry.getKey();
                        List<MedicalReportBean> listFolder = childEntry.getValue();
                        lists.add(new MedicalReportBean(1, nameTime));
                        // Each folder is copied into a new bean, so selection flags from the
                        // previous list start cleared.
                        for (int i = 0; i < listFolder.size(); i++) {
                            lists.add(new MedicalReportBean(2,
                                    listFolder.get(i).getId(),
                                    listFolder.get(i).getName(),
                                    listFolder.get(i).getTime(),
                                    listFolder.get(i).getRemark()));
                        }
                    }
                }
            }
            adapter.setList(lists);
        } else {
            // With no folders, both header buttons are hidden, so delete mode cannot be entered.
            // The adapter's data is cleared in place and the empty view is installed.
            rl_tv_right.setVisibility(View.GONE);
            rl_iv_right.setVisibility(View.GONE);

            adapter.getData().clear();
            setEmptyView();
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showAddFolder(Object o) {
        // Reloads capacity and the list so the new folder and the updated usage appear.
        ToastUtils.show("添加成功");
        presenter.getCapacity();
        presenter.getFolderList();
    }

    @Override
    public void showDeleteFolder(Object o) {
        // Reloads capacity and the list. The new list also redraws the rows that were left in
        // selection mode by the confirm handler.
        ToastUtils.show("删除成功");
        presenter.getCapacity();
        presenter.getFolderList();
    }

}
