/*
 * Screen for creating or editing one medication reminder: a take time, a list of medicines, a
 * repeat mode, a start day and an on/off switch. initView binds the views, lets ARouter fill bean,
 * and when bean is present initBean copies its values into the fields and widgets. The plus button
 * asks the presenter for the medicine kit; showKitList opens a tick-list dialog, and confirming it
 * replaces the visible list. Save validates the fields and sends a body to the presenter, as a
 * modify when bean exists and as an add otherwise. The presenter's success callbacks close the
 * screen.
 */
package com.renneza.healthmanagement.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.utils.TimeUtil;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.adapter.MedicationDialogAdapter;
import com.renneza.healthmanagement.adapter.MedicationListAdapter;
import com.renneza.healthmanagement.bean.MedicationKitBean;
import com.renneza.healthmanagement.bean.MedicationReminderBean;
import com.renneza.healthmanagement.body.MedicationReminderBody;
import com.renneza.healthmanagement.contract.MedicationAddReminderContract;
import com.renneza.healthmanagement.presenter.MedicationAddReminderPresenter;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MedicationAddReminderActivity extends BaseMVPActivity<MedicationAddReminderPresenter> implements View.OnClickListener, MedicationAddReminderContract.View {

    private RelativeLayout rl_back;
    private TextView tv_title;


    private TextView tvTime;
    private ImageView ivAdd;
    private TimePickerView pvTime;
    private RadioButton rbEveryDay;
    private RadioButton rbSpaceDay;
    private LinearLayout linearSpace;
    private RadioButton rbToday;
    private RadioButton rbTomorrow;
    private TextView tvSave;
    private Switch switchAuto;

    private MedicationListAdapter adapter;
    /**
     * Last confirmed set of ticked medicines. When editing, showAddDialog uses it to pre-tick
     * matching kit items.
     */
    private List<MedicationKitBean> selectList;

    /**
     * Package-private so the ARouter injector can assign it. Non-null means an existing reminder
     * is being edited.
     */
    MedicationReminderBean bean;

    /**
     * Either "everyday" or "nextday". It is sent as-is in the save body and changed by the radio
     * buttons or initBean.
     */
    private String repeat = "everyday";
    /**
     * Start date in year-month-day form, computed once when the activity is created. It is checked
     * only for "nextday" but is always sent.
     */
    private String startTime = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD);
    private RecyclerView recyclerView;

    /**
     * Mirrors switchAuto and is sent as the reminder's on/off flag.
     */
    private boolean onOff = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_medication_add_reminder;
    }

    @Override
    public void initView() {
        // Must run before the bean check below; without it bean stays null and every save becomes
        // an add.
        ARouter.getInstance().inject(this);
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("编辑用药提醒");

        tvTime = findViewById(R.id.tvTime);
        tvTime.setOnClickListener(this);
        tvTime.setText(TimeUtil.getCurrentDate(TimeUtil.dateFormatHM));

        ivAdd = findViewById(R.id.ivAdd);
        ivAdd.setOnClickListener(this);

        rbEveryDay = findViewById(R.id.rbEveryDay);
        rbEveryDay.setOnClickListener(this);

        rbSpaceDay = findViewById(R.id.rbSpaceDay);
        rbSpaceDay.setOnClickListener(this);
        linearSpace = findViewById(R.id.linearSpace);

        rbToday = findViewById(R.id.rbToday);
        rbToday.setOnClickListener(this);

        rbTomorrow = findViewById(R.id.rbTomorrow);
        rbTomorrow.setOnClickListener(this);

        tvSave = findViewById(R.id.tvSave);
        tvSave.setOnClickListener(this);

        switchAuto = findViewById(R.id.switchAuto);
        // Any setChecked call, including the ones in initBean, also passes through here, so onOff
        // and the switch cannot drift apart.
        switchAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                onOff = b;
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        // Starts with no data. initBean or the dialog's confirm button fills it.
        adapter = new MedicationListAdapter(R.layout.item_medication_list, null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the tapped row, then rebuilds selectList from the rows still ticked. For
                // example, three ticked rows minus the one at position 1 leave a two-item
                // selectList.
                adapter.getData().remove(position);
                adapter.notifyDataSetChanged();

                List<MedicationKitBean> list = new ArrayList<>();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    MedicationKitBean bean = (MedicationKitBean) adapter.getData().get(i);
                    if (bean.isSelected()) {
                        list.add((MedicationKitBean) adapter.getData().get(i));
                    }
                }
                selectList = list;

                // After the last row is removed the placeholder is attached again.
                if (adapter.getData().size() <= 0) {
                    setEmptyView();
                }
            }
        });

        // Only an edited reminder has values to pre-fill; a new one keeps the field defaults.
        if (bean != null) {
            initBean();
        }
        // Runs in both cases, because the placeholder only has to be registered once the adapter
        // exists.
        setEmptyView();
    }

    private void initBean() {
        // Each part of bean is applied only if present, so a partly filled bean leaves the other
        // defaults in place.
        if (bean.getTakeTime() != null) {
            tvTime.setText(bean.getTakeTime());
        }

        if (bean.getMedicineListJSON() != null && bean.getMedicineListJSON().size() > 0) {
            adapter.setList(bean.getMedicineListJSON());
            adapter.notifyDataSetChanged();
        } else {
            setEmptyView();
        }

        if (bean.isOnOff()) {
            onOff = true;
            switchAuto.setChecked(true);
        } else {
            onOff = false;
            switchAuto.setChecked(false);
        }

        // Seeds selectList so the kit dialog can pre-tick these medicines.
        if (bean.getMedicineListJSON() != null && bean.getMedicineListJSON().size() > 0) {
            selectList = bean.getMedicineListJSON();
        }
        if (bean.getRepeat() != null) {
            // Only the daily label maps to "everyday". Any other non-null text is treated as
            // alternate days and shows the start-day row.
            if (bean.getRepeat().equals("每日用药")) {
                repeat = "everyday";
                rbEveryDay.setChecked(true);
            } else {
                repeat = "nextday";
                rbSpaceDay.setChecked(true);
                linearSpace.setVisibility(View.VISIBLE);

                // Matching start and modify times select "today"; otherwise "tomorrow". startTime
                // is recomputed from the current clock, not copied from bean. If either time is
                // null, startTime stays today and neither button is set here.
                if (bean.getStartTime() != null && bean.getModifyTime() != null) {
                    if (bean.getStartTime().equals(bean.getModifyTime())) {//当天
                        rbToday.setChecked(true);
                        startTime = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD);
                    } else {
                        rbTomorrow.setChecked(true);
                        // 24*60*60*1000 = 86,400,000 ms, one day. It fits in an int before being
                        // added to the long timestamp.
                        startTime = TimeUtil.getStringByFormat(System.currentTimeMillis() + 24 * 60 * 60 * 1000, TimeUtil.dateFormatYMD);
                    }
                }
            }
        }
    }

    @Override
    protected MedicationAddReminderPresenter createPresenter() {
        return new MedicationAddReminderPresenter();
    }


    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. The today and tomorrow buttons change only
        // startTime and leave repeat alone.
        if (view.getId() == R.id.rl_back) {
            finish();
        } else if (view.getId() == R.id.ivAdd) {
            // The kit list arrives asynchronously through showKitList.
            presenter.getKitList();
        } else if (view.getId() == R.id.rbEveryDay) {
            repeat = "everyday";
            linearSpace.setVisibility(View.GONE);
        } else if (view.getId() == R.id.rbSpaceDay) {
            repeat = "nextday";
            linearSpace.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.rbToday) {
            startTime = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD);
        } else if (view.getId() == R.id.rbTomorrow) {
            startTime = TimeUtil.getStringByFormat(System.currentTimeMillis() + 24 * 60 * 60 * 1000, TimeUtil.dateFormatYMD);
        } else if (view.getId() == R.id.tvTime) {
            showTimeDialog();
        } else if (view.getId() == R.id.tvSave) {
            addOrModifyReminder();
        }
    }

    /**
     * Checks run in order: time, at least one listed medicine, repeat, then a start date for
     * "nextday". The first failure shows a toast and stops the save.
     */
    private void addOrModifyReminder() {
        String time = tvTime.getText().toString().trim();
        if (TextUtils.isEmpty(time)) {
            ToastUtils.show("请选择用药时间");
            return;
        }
        if (adapter.getData().size() <= 0) {
            ToastUtils.show("您还没有添加药品");
            return;
        }

        if (TextUtils.isEmpty(repeat)) {
            ToastUtils.show("请选择重复周期");
            return;
        }
        if ((repeat.equals("nextday") && TextUtils.isEmpty(startTime))) {
            ToastUtils.show("请选择开始时间");
            return;
        }
        // Serializes the whole visible list with Gson, not selectList, so rows shown on screen are
        // exactly what gets saved.
        MedicationReminderBody body = new MedicationReminderBody(new Gson().toJson(adapter.getData()), repeat, time, startTime, onOff);
        // Editing reuses the existing id so the presenter updates that reminder instead of
        // creating one.
        if (bean != null) {
            body.setId(bean.getId());
            presenter.modifyReminder(body);
        } else {
            presenter.addReminder(body);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Builds a new picker on every tap, defaulting to the current time rather than the time
     * already shown in tvTime.
     */
    private void showTimeDialog() {
        Calendar defaultDate = Calendar.getInstance();
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Reached only through returnData on the custom confirm button; the result is
                // written back as hours and minutes.
                tvTime.setText(TimeUtil.getStringByFormat(date, TimeUtil.dateFormatHM));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        })
                .setLayoutRes(com.renneza.healthmanagement.R.layout.pickerview_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSure = v.findViewById(com.renneza.healthmanagement.R.id.tvSure);
                        TextView tvCancel = v.findViewById(com.renneza.healthmanagement.R.id.tvCancel);

                        // pvTime is assigned by the time these listeners can fire, because build()
                        // returns before the dialog is shown. returnData triggers onTimeSelect
                        // before the dismiss.
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvTime.dismiss();
                            }
                        });

                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setDate(defaultDate)
                .setGravity(Gravity.CENTER)
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setContentTextSize(23)
                .setTextColorCenter(getResources().getColor(R.color.black))
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(1.5f)
                .isAlphaGradient(true)
                .build();

        // With isDialog(true) the picker is hosted in a Dialog. Its container is stretched full
        // width and pinned to the bottom, and the window slides in with a 0.3 dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        pvTime.show(tvTime);
    }

    /**
     * Pre-ticks kit items before listing them. The dialog edits the selected flags on the beans
     * passed in, and those same objects later fill the main list.
     */
    private void showAddDialog(List<MedicationKitBean> data) {
        // Assigns a static setting, so it also applies to dialogs shown afterwards.
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        CustomDialog.build(MedicationAddReminderActivity.this, R.layout.dialog_medication_add, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                // When editing, items are matched by id against selectList. If selectList is
                // empty, nothing is pre-ticked.
                if (bean != null && data != null && data.size() > 0) {
                    if (selectList != null && selectList.size() > 0) {
                        for (int i = 0; i < selectList.size(); i++) {
                            for (int j = 0; j < data.size(); j++) {
                                if (selectList.get(i).getId().equals(data.get(j).getId())) {
                                    data.get(j).setSelected(true);
                                }
                            }
                        }
                    }
                } else {
                    // Otherwise ticked rows in the main list are matched by id. For example,
                    // listed ids {2,5} against kit ids {1,2,3} tick only id 2.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        for (int j = 0; j < data.size(); j++) {
                            MedicationKitBean bean = adapter.getData().get(i);
                            if (bean.isSelected() && bean.getId().equals(data.get(j).getId())) {
                                data.get(j).setSelected(true);
                            }
                        }
                    }
                }

                final TextView tvSure = v.findViewById(R.id.tvSure);

                RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                MedicationDialogAdapter medicationDialogAdapter = new MedicationDialogAdapter(R.layout.item_medication_dialog, data);
                recyclerView.setAdapter(medicationDialogAdapter);
                medicationDialogAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                        // Tapping a row toggles its flag. The main list is untouched until
                        // confirm.
                        if (medicationDialogAdapter.getItem(i).isSelected()) {
                            medicationDialogAdapter.getItem(i).setSelected(false);
                        } else {
                            medicationDialogAdapter.getItem(i).setSelected(true);
                        }
                        medicationDialogAdapter.notifyDataSetChanged();
                    }
                });


                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Collects the ticked kit items; they replace the main list wholesale.
                        // With none ticked, the list is cleared and the placeholder shown.
                        List<MedicationKitBean> list = new ArrayList<>();
                        for (int i = 0; i < medicationDialogAdapter.getData().size(); i++) {
                            MedicationKitBean bean = (MedicationKitBean) medicationDialogAdapter.getData().get(i);
                            if (bean.isSelected()) {
                                list.add((MedicationKitBean) medicationDialogAdapter.getData().get(i));
                            }
                        }
                        selectList = list;
                        if (list.size() > 0) {
                            adapter.setList(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            setEmptyView();
                        }

                        dialog.doDismiss();
                    }
                });
            }
        }).setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCancelable(true).show();
    }

    /**
     * Inflates a fresh full-size placeholder on each call and registers it with the adapter as its
     * empty view.
     */
    private void setEmptyView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_medication_list, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));
        adapter.setEmptyView(view);
    }

    @Override
    public void showAddReminder(String s) {
        // Called on a successful add; the response text is not used, and the screen just closes.
        finish();
    }

    @Override
    public void showModifyReminder(String s) {
        // Called on a successful modify, with the same behavior.
        finish();
    }

    @Override
    public void showKitList(List<MedicationKitBean> data) {
        // A null or empty kit list shows a toast asking the user to stock the kit first instead of
        // opening the dialog.
        if (data != null && data.size() > 0) {
            showAddDialog(data);
        } else {
            ToastUtils.show("药盒里没有药品，请先添加药品");
        }
    }
}
