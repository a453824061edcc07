/*
 * Edits one return-visit reminder. When launched with a "bean" extra, it fills the form and saves
 * through modifyReturnVisit with that bean's id; otherwise it creates a new reminder through
 * addReturnVisit. initView must run ARouter injection before it checks bean, because only that
 * call fills the field. The date string sent to the presenter is kept in diagDate, which is set at
 * startup and replaced by the bottom time picker, while the switch keeps onOff in step with its
 * checked state. Either presenter success callback finishes the screen.
 */
package com.renneza.healthmanagement.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.utils.TimeUtil;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.bean.ReturnVisitBean;
import com.renneza.healthmanagement.contract.ReturnAddVisitReminderContract;
import com.renneza.healthmanagement.presenter.ReturnAddVisitReminderPresenter;

import java.util.Calendar;
import java.util.Date;

@Route(path = "/healthmanagement/ReturnAddVisitReminderActivity/")
public class ReturnAddVisitReminderActivity extends BaseMVPActivity<ReturnAddVisitReminderPresenter> implements View.OnClickListener, ReturnAddVisitReminderContract.View {

    private RelativeLayout rl_back;
    private TextView tv_title;
    private EditText etName;
    private EditText etPos;
    private EditText etTips;
    private Switch switchAuto;
    private TextView tvTime;
    private TextView tvSave;
    /**
     * Rebuilt on every tap of the time field, so no earlier picker state is reused.
     */
    private TimePickerView pvTime;
    /**
     * Sent as the reminder's on/off flag. It is true unless the switch is turned off or an edited
     * bean has it off.
     */
    private boolean onOff = true;
    /**
     * Date string sent on save. For a new reminder it starts as today's date in dateFormatYMD.
     * When editing it is the bean's time in dateFormatYMDHMS. After a pick it is the chosen minute
     * plus ":00".
     */
    private String diagDate = "";
    /**
     * Null when the screen opens without a "bean" extra, which selects create mode.
     */
    @Autowired(name = "bean")
    ReturnVisitBean bean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_return_add_visit_reminder;
    }

    @Override
    public void initView() {
        // Fills bean from the intent, so it has to come before the bean check further down.
        ARouter.getInstance().inject(this);
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("编辑复诊提醒");
        etName = findViewById(R.id.etName);
        etName.requestFocus();
        // Keeps the soft keyboard open for the disease field, which already has focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        etPos = findViewById(R.id.etPos);
        etTips = findViewById(R.id.etTips);
        switchAuto = findViewById(R.id.switchAuto);
        switchAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onOff = isChecked;
            }
        });
        tvTime = findViewById(R.id.tvTime);
        tvTime.setOnClickListener(this);
        tvSave = findViewById(R.id.tvSave);
        tvSave.setOnClickListener(this);
        if (bean != null) {
          initBean();
        } else {
            // Makes diagDate non-empty, so save passes the time check with today's date even if
            // the picker is never opened, although tvTime stays blank.
            diagDate = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD);
        }
    }

    /**
     * Copies each non-null bean field into the form, and null fields leave their inputs empty.
     * diagDate keeps seconds for the request, while tvTime shows only up to minutes.
     */
    private void initBean () {
        if (bean.getDisease() != null) {
            etName.setText(bean.getDisease());
        }
        if (bean.getDiagAddr() != null) {
            etPos.setText(bean.getDiagAddr());
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (bean.getDiagTime() != null) {
            diagDate = TimeUtil.getStringByFormat(bean.getDiagTime(), TimeUtil.dateFormatYMDHMS);
            stringBuilder.append( TimeUtil.getStringByFormat(bean.getDiagTime(), TimeUtil.dateFormatYMDHM));
        }

        tvTime.setText(stringBuilder.toString());
        if (bean.getRemark() != null) {
            etTips.setText(bean.getRemark());
        }
        // Both branches set onOff and the switch explicitly; setChecked also fires the switch
        // listener, which writes the same value.
        if (bean.isOnOff()) {
            onOff = true;
            switchAuto.setChecked(true);
        } else {
            onOff = false;
            switchAuto.setChecked(false);
        }
    }

    @Override
    protected ReturnAddVisitReminderPresenter createPresenter() {
        return new ReturnAddVisitReminderPresenter();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        } else if (view.getId() == R.id.tvTime) {
            showTimeDialog();
        } else if (view.getId() == R.id.tvSave) {
            addOrModifyReturnVisit();
        }
    }

    /**
     * Reads the trimmed inputs and stops at the first failing check with a toast, in the order
     * disease, time, address; the remark may be empty. If a bean is present, the new body takes
     * its id and goes to modify; otherwise it goes to add.
     */
    private void addOrModifyReturnVisit() {
        String disease = etName.getText().toString().trim();
        String diagAddr = etPos.getText().toString().trim();
        String remark = etTips.getText().toString().trim();
        if (TextUtils.isEmpty(disease)) {
            ToastUtils.show("请输入您的复诊疾病");
            return;
        }
        if (TextUtils.isEmpty(diagDate)) {
            ToastUtils.show("请选择复诊时间");
            return;
        }
        if (TextUtils.isEmpty(diagAddr)) {
            ToastUtils.show("请输入您的复诊地点");
            return;
        }
        ReturnVisitBean body = new ReturnVisitBean(disease, diagDate, diagAddr, remark, onOff);
        if (bean != null) {
            body.setId(bean.getId());
            presenter.modifyReturnVisit(body);
        } else {
            presenter.addReturnVisit(body);
        }

    }

    private void showTimeDialog() {
        // The wheels start at the current time, not at the saved diagDate. setType in the chain
        // below shows year through minute and hides seconds, and isDialog makes the picker a
        // dialog, which the block after build restyles.
        final Calendar calendar = Calendar.getInstance();
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker gives minute precision, so ":00" pads it to full seconds, the same
                // form used when editing.
                diagDate = TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMDHM) + ":00";
                tvTime.setText(TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMDHM));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).setLayoutRes(R.layout.pickerview_date, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout replaces the library's own buttons, so confirm and cancel have
                // to be wired here. returnData makes the picker pass the current wheel value to
                // onTimeSelect above before the dialog closes.
                final TextView tvSure = (TextView) v.findViewById(R.id.tvSure);
                TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvTime.returnData();
                        pvTime.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvTime.dismiss();
                    }
                });
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setDate(calendar)
                .setGravity(Gravity.CENTER)
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setContentTextSize(23)
                .setTextColorCenter(getResources().getColor(R.color.black))
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(1.5f)
                .isAlphaGradient(true)
                .build();
        // With isDialog set, the picker owns a dialog. This block stretches its content to full
        // width and pins the window to the bottom with a slide animation and a 0.3 dim.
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
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }
        // tvTime is the view handed back as v in onTimeSelect.
        pvTime.show(tvTime);
    }


    /**
     * Success on either request only closes the screen; the list screen reloads in its onResume.
     */
    @Override
    public void showAddReturnVisit(Object data) {
        finish();
    }

    @Override
    public void showModifyReturnVisit(Object data) {
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
