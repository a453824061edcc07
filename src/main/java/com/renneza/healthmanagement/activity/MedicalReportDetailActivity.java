/*
 * Shows the images of one medical-report folder in a paged list with pull-to-refresh, and lets the
 * user view, add and delete images and edit the folder's name, date and remark. initView injects
 * the routed title and folderId, reads the remark extra and wires up the views, and initData then
 * asks the presenter for page 1. The presenter answers through the contract callbacks:
 * showImgList, showUpload, showDelete, showModify and showFailed. The page field is shared by
 * load-more, refresh and those callbacks: load-more advances it, while refresh, upload and delete
 * reset it to 1, and showImgList uses it to decide whether to replace or append. A delete mode is
 * turned on from the popup menu and off by the header's text button or by a confirmed delete. It
 * swaps the header buttons and the add/delete bar, and makes item taps toggle selection instead of
 * opening the image viewer.
 */
package com.renneza.healthmanagement.activity;

import android.Manifest;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.utils.GlideCacheEngine;
import com.renneza.baselib.utils.GlideEngine;
import com.renneza.baselib.utils.KeyBordUtil;
import com.renneza.baselib.utils.TimeUtil;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.adapter.MedicalReportDetailAdapter;
import com.renneza.healthmanagement.bean.ReportBean;
import com.renneza.healthmanagement.bean.ReportListBean;
import com.renneza.healthmanagement.body.FoldBody;
import com.renneza.healthmanagement.contract.MedicalReportDetailContract;
import com.renneza.healthmanagement.presenter.MedicalReportDetailPresenter;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.lihang.ShadowLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MedicalReportDetailActivity extends BaseMVPActivity<MedicalReportDetailPresenter>
        implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MedicalReportDetailContract.View {

    private RecyclerView recyclerView;
    private RelativeLayout rl_back;
    private TextView tv_title;
    private RelativeLayout rl_tv_right;
    private TextView tv_right;
    private RelativeLayout rl_iv_right;
    private ImageView iv_right;
    private MedicalReportDetailAdapter adapter;
    private TimePickerView pvTime;
    private SwipeRefreshLayout swipeRefreshLayout;
    private PopupWindow popWindow;
    private View popupWindowView;
    private TextView tvAddReport;
    private TextView tvDelete;

    private ShadowLayout shadowRemark;
    private TextView tvAddRemark;
    private TextView tvRemark;
    /**
     * ARouter.inject sets this at the start of initView through the generated syringe, which reads
     * the title intent extra.
     */
    @Autowired
    String title;
    /**
     * Filled the same way; every presenter call here is keyed by this folder id.
     */
    @Autowired
    String folderId;

    /**
     * Page number starting at 1. Load-more pre-increments it, and refresh, upload and delete reset
     * it to 1 before requesting; showImgList reads it to choose between replace and append.
     */
    private int page = 1;
    /**
     * Page size sent with every list request.
     */
    private int limit = 10;

    private int deletePos = -1;
    /**
     * Set only when the edit dialog's confirm passes its empty check. showModify renames the
     * header only when this is non-empty, so a remark-only change leaves the title as it is.
     */
    private String folderName = "";
    /**
     * Overwritten with the picked date in TimeUtil.dateFormatYMD form just before modifyFolder is
     * called.
     */
    private String addFolderTime = "";
    /**
     * Mirrors the folder remark. It is seeded from the remark intent extra, replaced by the
     * trimmed dialog text on confirm, and read by showModify to show or hide the remark card.
     */
    private String remark = "";
    /**
     * Kept so that reopening the remark dialog dismisses the previous instance first.
     */
    private CustomDialog remarkDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_report_detail;
    }

    @Override
    public void initView() {
        // Must run before tv_title.setText below; until then title and folderId are still null.
        ARouter.getInstance().inject(this);

        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);

        rl_tv_right = findViewById(R.id.rl_tv_right);
        // The screen starts in browse mode: the text button is hidden and the more icon is shown.
        rl_tv_right.setVisibility(View.GONE);
        rl_tv_right.setOnClickListener(this);
        tv_right = findViewById(R.id.tv_right);
        tv_right.setTextColor(getResources().getColor(R.color.blue_4A71EB));
        tv_right.setText("完成");
        rl_iv_right = findViewById(R.id.rl_iv_right);
        rl_iv_right.setVisibility(View.VISIBLE);
        rl_iv_right.setOnClickListener(this);
        iv_right = findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.more_point);
        tvAddReport = findViewById(R.id.tvAddReport);
        tvAddReport.setOnClickListener(this);
        tvDelete = findViewById(R.id.tvDelete);
        tvDelete.setOnClickListener(this);

        shadowRemark = findViewById(R.id.shadowRemark);
        tvAddRemark = findViewById(R.id.tvAddRemark);
        tvAddRemark.setOnClickListener(this);
        tvRemark = findViewById(R.id.tvRemark);
        // The remark is read straight from the intent rather than injected. Null or empty hides
        // the remark card and shows the add label.
        remark = getIntent().getStringExtra("remark");
        if (!TextUtils.isEmpty(remark)) {
            shadowRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(remark);
            tvAddRemark.setText("修改备注");
        } else {
            shadowRemark.setVisibility(View.GONE);
            tvAddRemark.setText("添加备注");
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        recyclerView = findViewById(R.id.recyclerView);
        // Starts with no data; showImgList fills it.
        adapter = new MedicalReportDetailAdapter(R.layout.item_report_detail, null);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // In delete mode a tap only flips the item's selected flag. The delete bar later
                // collects the ids of all flagged items.
                if (adapter.isShowDelete()) {
                    ReportBean bean = (ReportBean) adapter.getItem(position);
                    if (bean.isSelected()) {
                        bean.setSelected(false);
                    } else {
                        bean.setSelected(true);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Collects the URL of every item loaded so far, so the viewer can page through
                    // them and open at the tapped index. Pages not yet loaded are not included.
                    ArrayList<String> imgData = new ArrayList<>();
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        imgData.add(((ReportBean) adapter.getItem(i)).getImgUrl());
                    }
                    ARouter.getInstance().build("/baselib/BigImgActivity/")
                            .withStringArrayList("imgData", imgData)
                            .withInt("clickPosition", position)
                            .navigation();
                }
            }
        });

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pre-increments so that page already holds the requested number when showImgList
                // compares it with 1 and with the page count.
                presenter.getImgList(folderId, ++page, limit);
            }
        });
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        //当自动加载开启，同时数据不满一屏时，是否继续执行自动加载更多
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
    }

    @Override
    protected void initData() {
        super.initData();
        // First load. page is still 1, so showImgList replaces the list.
        presenter.getImgList(folderId, page, limit);
    }

    @Override
    protected MedicalReportDetailPresenter createPresenter() {
        return new MedicalReportDetailPresenter();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        } else if (view.getId() == R.id.rl_iv_right) {
            showPopupWindow();
        } else if (view.getId() == R.id.rl_tv_right) {
            // The done button leaves delete mode by reversing what the popup's delete entry set.
            rl_iv_right.setVisibility(View.VISIBLE);
            rl_tv_right.setVisibility(View.GONE);
            tvAddReport.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);
            adapter.setShowDelete(false);
            adapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.tvAddReport) {
            // The gallery opens only when the single combined result from RxPermissions' request
            // is true, meaning all three permissions were granted.
            new RxPermissions(this).request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> {
                        if (aBoolean) addPicture();
                    });
        } else if (view.getId() == R.id.tvDelete) {
            // Builds a comma-joined list of the selected ids; for example, selected ids 3 and 7
            // give "3,7". showDeleteDialog splits it back into an array.
            String deleteImgIds = "";
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getItem(i).isSelected()) {
                    if (TextUtils.isEmpty(deleteImgIds)) {
                        deleteImgIds = deleteImgIds + adapter.getItem(i).getId();
                    } else {
                        deleteImgIds = deleteImgIds + "," + adapter.getItem(i).getId();
                    }
                }
            }
            // An empty string means nothing is selected, so a toast is shown instead of the
            // confirm dialog.
            if (TextUtils.isEmpty(deleteImgIds)) {
                ToastUtils.show("请选择要删除的图片");
            } else {
                showDeleteDialog(deleteImgIds);
            }
        } else if (view.getId() == R.id.tvAddRemark) {
            showRemarkDialog();
        }
    }

    private void showRemarkDialog() {
        // Dismisses any earlier instance so only one remark dialog is open.
        if (remarkDialog != null) {
            remarkDialog.doDismiss();
        }
        remarkDialog = CustomDialog.build(this, R.layout.dialog_medical_report_remark, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                EditText etRemark = v.findViewById(R.id.etRemark);
                etRemark.setText(remark);
                TextView tvRemarkNum = v.findViewById(R.id.tvRemarkNum);
                // The counter starts from the current remark length, so a 12-character remark
                // shows 12/100; a null remark counts as 0.
                tvRemarkNum.setText((remark == null ? 0 : remark.length()) + "/100");
                etRemark.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Counts the trimmed text, so surrounding spaces are not counted and
                        // whitespace-only input shows 0/100.
                        String content = editable.toString().trim();
                        if (TextUtils.isEmpty(content)){
                            tvRemarkNum.setText("0/100");
                        }else {
                            tvRemarkNum.setText(content.length() + "/100");
                        }
                    }
                });
                TextView tvSure = v.findViewById(R.id.tvSure);
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stored before the request so that showModify can display it once the
                        // presenter reports success.
                        remark = etRemark.getText().toString().trim();

                        // This body carries only the id and the remark.
                        FoldBody foldBody = new FoldBody();
                        foldBody.setId(folderId);
                        foldBody.setRemark(remark);
                        presenter.modifyFolder(foldBody);
                        dialog.doDismiss();
                    }
                });
            }
        }).setAlign(BaseDialog.ALIGN.DEFAULT);
        remarkDialog.setCancelable(true).show();
    }

    private void addPicture() {
        // Allows up to 9 images per pick. A non-empty pick shows a wait dialog, which showUpload
        // or showFailed later dismisses.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .maxSelectNum(9)
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            WaitDialog.show(MedicalReportDetailActivity.this, "上传图片中...");
                            presenter.uploadImg(folderId, result);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void showPopupWindow() {
        // Acts as a toggle: tapping the more icon while the popup is open closes it; otherwise a
        // new popup is built and shown below the icon.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        } else {
            initPopupWindow();
        }
    }

    private void initPopupWindow() {
        popupWindowView = getLayoutInflater().inflate(R.layout.pop_right_oper, null, false);
        popWindow = new PopupWindow(popupWindowView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        popWindow.setFocusable(true);
        popupWindowView.measure(0, 0);
        //使PopupWindow在指定View的正下方显示
        popWindow.showAsDropDown(rl_iv_right);
        TextView tvEdit = popupWindowView.findViewById(R.id.tvEdit);
        TextView tvDelete = popupWindowView.findViewById(R.id.tvDelete);
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
                showAddReportDialog();
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enters delete mode. The header shows the done button, the bottom bar swaps add
                // for delete, and the adapter shows selection state.
                popWindow.dismiss();
                rl_iv_right.setVisibility(View.GONE);
                rl_tv_right.setVisibility(View.VISIBLE);
                tvAddReport.setVisibility(View.GONE);
                // Qualified with the activity because the local tvDelete from the popup shadows
                // the field.
                MedicalReportDetailActivity.this.tvDelete.setVisibility(View.VISIBLE);
                adapter.setShowDelete(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void showAddReportDialog() {
        // The picker opens on the current date.
        Calendar selectedDate = Calendar.getInstance();
        addFolderTime = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD);

        //时间选择器，精确到年月日
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Fires only after returnData from the custom confirm button, so folderName has
                // already passed the non-empty check. The body sends the id, the name and the
                // picked date.
                addFolderTime = TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD);
                FoldBody foldBody = new FoldBody(folderId, folderName, addFolderTime);
                presenter.modifyFolder(foldBody);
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
                        TextView tvTitle = v.findViewById(R.id.tvTitle);
                        tvTitle.setText("修改体检报告");
                        TextView tvSure = v.findViewById(R.id.tvSure);
                        EditText etName = v.findViewById(R.id.etName);
                        // Prefills the name currently shown in the header.
                        etName.setText(tv_title.getText().toString());
                        KeyBordUtil.showSoftKeyboard(etName);
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                folderName = etName.getText().toString().trim();
                                // An empty name keeps the picker open with a toast. Only a
                                // non-empty name calls returnData, which fires onTimeSelect with
                                // the selected date.
                                if (TextUtils.isEmpty(folderName)) {
                                    ToastUtils.show("请输入体检报告文件夹名称");
                                } else {
                                    pvTime.returnData();
                                    pvTime.dismiss();
                                }
                            }
                        });
                    }
                })
                //设置显示多少个滚轮，从左到右依次是 年、月、日、时、分、秒
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setLabel("", "", "", "", "", "") //设置空字符串以隐藏单位提示   hide label
                .isCenterLabel(false)
                .setDate(selectedDate)
                .setOutSideCancelable(true)
                .build();
        pvTime.show();
        // Because isDialog(true) makes the picker a dialog, its window is reached here after show
        // to keep the soft keyboard visible for the name field.
        pvTime.getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void showDeleteDialog(String ids) {
        // Not cancelable, so the user must choose either cancel or confirm.
        CustomDialog.build(this, R.layout.base_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tvTitle = v.findViewById(R.id.tvTitle);
                TextView tvContent = v.findViewById(R.id.tvContent);
                TextView tvCancel = v.findViewById(R.id.tvCancel);
                TextView tvSure = v.findViewById(R.id.tvSure);
                tvTitle.setText("删除提醒");
                tvContent.setText("是否确认删除已选择的图片？\n删除后无法找回，请谨慎操作！");
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.doDismiss();
                    }
                });
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirm leaves delete mode before sending the delete. The list is
                        // reloaded later in showDelete.
                        rl_iv_right.setVisibility(View.VISIBLE);
                        rl_tv_right.setVisibility(View.GONE);
                        tvAddReport.setVisibility(View.VISIBLE);
                        tvDelete.setVisibility(View.GONE);
                        adapter.setShowDelete(false);
                        adapter.notifyDataSetChanged();

                        dialog.doDismiss();
                        // Turns the comma-joined string back into ids; for example, "3,7" becomes
                        // ["3", "7"].
                        String[] deleteIds = ids.split(",");
                        presenter.deleteImg(deleteIds);
                    }
                });
            }
        }).setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(false).show();
    }

    private void setEmptyView() {
        // Inflated fresh on each empty result and sized to fill the list area.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_medical_report, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(view);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1, so showImgList replaces the whole list.
        page = 1;
        presenter.getImgList(folderId, page, limit);
    }

    @Override
    public void showImgList(ReportListBean bean) {
        // With non-empty records, page 1 replaces the list and later pages append. With empty
        // records, page 1 clears the list and shows the empty view, while a later page changes
        // nothing. A null bean clears the list like an empty first page.
        if (bean != null) {
            if (bean.getRecords() != null && bean.getRecords().size() > 0) {
                if (page == 1) {
                    adapter.setList(bean.getRecords());
                } else {
                    adapter.addData(bean.getRecords());
                }
                adapter.notifyDataSetChanged();
            } else {
                if (page == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    setEmptyView();
                }
            }
        } else {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            setEmptyView();
        }
        // Marks the end of paging when the last page is reached; for example, with pages=3 the end
        // is marked after page 3 loads. A null bean also ends paging.
        if (bean == null || page >= bean.getPages()) {
            adapter.getLoadMoreModule().loadMoreEnd(true);
        }
        // Runs on every result so the load-more footer settles and the refresh spinner stops.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().loadMoreComplete();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showDelete(Object obj) {
        ToastUtils.show("删除成功");
        // Reloads from page 1 so deleted images disappear from the list.
        page = 1;
        presenter.getImgList(folderId, page, limit);
    }

    @Override
    public void showUpload(Object obj) {
        ToastUtils.show("上传成功");
        // Closes the wait dialog opened by addPicture, then reloads from page 1 so the new images
        // appear.
        WaitDialog.dismiss();
        page = 1;
        presenter.getImgList(folderId, page, limit);
    }

    @Override
    public void showModify(Object obj) {
        ToastUtils.show("修改成功");
        // The header is renamed only if a name was confirmed in the edit dialog. The remark card
        // follows the remark field, whether it was set by the intent extra or by the remark
        // dialog.
        if (!TextUtils.isEmpty(folderName)) {
            tv_title.setText(folderName);
        }
        if (!TextUtils.isEmpty(remark)) {
            shadowRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(remark);
            tvAddRemark.setText("修改备注");
        } else {
            shadowRemark.setVisibility(View.GONE);
            tvAddRemark.setText("添加备注");
        }
    }

    @Override
    public void showFailed() {
        // Closes the wait dialog opened by addPicture.
        ToastUtils.show("上传失败");
        WaitDialog.dismiss();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

}
