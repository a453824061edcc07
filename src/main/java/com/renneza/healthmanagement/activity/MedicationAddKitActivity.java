/*
 * Form screen for adding one medication with its name, unit and per-dose amount. initView binds
 * the views, fills bean from the intent through ARouter, and loads the unit list; initData uses
 * bean to prefill and lock the name and to prefill the unit. Tapping the unit field opens a bottom
 * wheel picker over cardItem, whose choice goes into tvUnit and, through a text watcher, into
 * tvUnitText. Save checks the three fields and passes a MedicationKitBean to the presenter;
 * showAddKit posts a MedicationKitSearchResult on EventBus and closes this screen.
 */
package com.renneza.healthmanagement.activity;

import android.app.Dialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.utils.KeyBordUtil;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.bean.MediactionSearchBean;
import com.renneza.healthmanagement.bean.MedicationKitBean;
import com.renneza.healthmanagement.bean.MedicationKitSearchResult;
import com.renneza.healthmanagement.contract.MedicationAddKitContract;
import com.renneza.healthmanagement.presenter.MedicationAddKitPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加药品
 */
@Route(path = "/healthmanagement/MedicationAddKitActivity/")
public class MedicationAddKitActivity extends BaseMVPActivity<MedicationAddKitPresenter> implements View.OnClickListener, MedicationAddKitContract.View {

    private RelativeLayout rl_back;
    private TextView tv_title;
    private EditText etName;
    /**
     * Null when the screen is opened without a "bean" extra, as from the search screen's custom
     * button; set when a search row or the add-query button opened it.
     */
    @Autowired
    MediactionSearchBean bean;
    private EditText etNum;
    private TextView tvSave;

    /**
     * Unit labels shown by the picker; the picker's options1 index maps straight to
     * cardItem.get(options1), so the order here is the order on the wheel.
     */
    private List<String> cardItem = new ArrayList<>();
    private TextView tvUnitText;
    private TextView tvUnit;
    /**
     * Rebuilt on every unit tap by showUnitDialog; the picker's own confirm and cancel handlers
     * read this field at click time, when it already holds the built picker.
     */
    private OptionsPickerView pvCustomOptions;

    @Override
    public int getLayoutId() {
        return R.layout.activity_medication_add_kit;
    }

    @Override
    public void initView() {
        // Sets bean from the "bean" intent extra, so it has to run before anything reads bean.
        ARouter.getInstance().inject(this);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("添加药品");

        tvUnitText = (TextView) findViewById(R.id.tvUnitText);
        tvUnit = (TextView) findViewById(R.id.tvUnit);
        tvUnit.setOnClickListener(this);
        etName = (EditText) findViewById(R.id.etName);
        etNum = (EditText) findViewById(R.id.etNum);
        // Caps the dosage text at 10 characters; the text is passed on as a string, so no number
        // parsing happens on this screen.
        etNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        tvSave = (TextView) findViewById(R.id.tvSave);
        tvSave.setOnClickListener(this);
        // Attaches the watcher that copies each non-empty unit into tvUnitText.
        initListener();
        initUnitData();

    }

    /**
     * Appends to cardItem rather than replacing it; initView is its only caller here, which keeps
     * each label in the list once.
     */
    private void initUnitData() {
        cardItem.add("mg");
        cardItem.add("g");
        cardItem.add("瓶");
        cardItem.add("ml");
        cardItem.add("套");
        cardItem.add("支");
        cardItem.add("U");
        cardItem.add("iu");
        cardItem.add("盒");
        cardItem.add("付");
        cardItem.add("粒");
        cardItem.add("个");
        cardItem.add("万iu");
        cardItem.add("对");
        cardItem.add("s");
        cardItem.add("台");
        cardItem.add("具");
        cardItem.add("片");
        cardItem.add("kg");
        cardItem.add("万张");

        cardItem.add("袋");
        cardItem.add("件");
        cardItem.add("双");
        cardItem.add("轴");
        cardItem.add("包");
        cardItem.add("只");
        cardItem.add("本");
        cardItem.add("\u845b");
        cardItem.add("副");
        cardItem.add("卷");
        cardItem.add("米");
        cardItem.add("把");
        cardItem.add("根");
        cardItem.add("\u7b52");
        cardItem.add("万支");
        cardItem.add("条");
        cardItem.add("ug");
        cardItem.add("代");
        cardItem.add("枚");
        cardItem.add("ku");

        cardItem.add("mgAU");
        cardItem.add("mgml");
        cardItem.add("gg");
        cardItem.add("\u78c5");
        cardItem.add("裂");
        cardItem.add("cm");
        cardItem.add("gmg");
        cardItem.add("KII");
        cardItem.add("ui");
        cardItem.add("A");
        cardItem.add("块");
        cardItem.add("FHD");
        cardItem.add("mgmg");
        cardItem.add("mm");
        cardItem.add("m");
        cardItem.add("bu");
        cardItem.add("万u");
        cardItem.add("mml");
        cardItem.add("gs");
        cardItem.add("gm");

    }

    @Override
    protected void initData() {
        super.initData();
        // Reads etName, tvUnit and etNum, so initView must have bound them first. With a bean, a
        // non-empty name is shown and locked so only the unit and dosage can change, and focus
        // goes to the dosage field; without one, focus starts on the name field.
        if (bean != null) {
            if (bean.getName() != null && !TextUtils.isEmpty(bean.getName())) {
                etName.setText(bean.getName());
                etName.setFocusable(false);
                etName.setEnabled(false);
            }
            // An empty unit string still lands in tvUnit, but the watcher ignores empty text, so
            // tvUnitText keeps its previous text.
            if (bean.getUnit() != null) {
                tvUnit.setText(bean.getUnit());
            }

            etNum.requestFocus();
        } else {
            etName.requestFocus();
        }

    }

    private void initListener() {
        tvUnit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes every space, not only those at the ends, e.g. " m g " becomes "mg"; an
                // empty result returns early and leaves the previous label in tvUnitText.
                String trim = s.toString().replace(" ", "").trim();
                if (TextUtils.isEmpty(trim)) {
                    return;
                }
                tvUnitText.setText(trim);
            }
        });
    }

    @Override
    protected MedicationAddKitPresenter createPresenter() {

        return new MedicationAddKitPresenter();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.tvUnit) {
            // Hides the keyboard first so it does not cover the picker that opens at the bottom.
            KeyBordUtil.hideSoftKeyboard(tvUnit);
            showUnitDialog();
        } else if (v.getId() == R.id.tvSave) {
            addKit();
        }

    }

    /**
     * Checks name, then unit, then dosage, each trimmed; the first empty one shows its own toast
     * and stops, e.g. a filled name with no unit chosen gives only the unit prompt. Nothing closes
     * here: the presenter receives the bean, and the screen stays open until showAddKit runs.
     */
    private void addKit() {
        String name = etName.getText().toString().trim();
        String unit = tvUnit.getText().toString().trim();
        String num = etNum.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入药品名称");
            return;
        }
        if (TextUtils.isEmpty(unit)) {
            ToastUtils.show("请选择药品单位");
            return;
        }
        if (TextUtils.isEmpty(num)) {
            ToastUtils.show("请输入每次用药剂量");
            return;
        }
        MedicationKitBean bean = new MedicationKitBean(name, unit, num);
        presenter.addKit(bean);

    }

    private void showUnitDialog() {
        // A new picker is built on each tap; the select listener turns the wheel index into a
        // label, e.g. index 1 gives "g".
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = cardItem.get(options1);
                tvUnit.setText(tx);
            }
        }).setLayoutRes(R.layout.pickerview_unit, new CustomListener() {

            @Override
            public void customLayout(View v) {
                // The custom layout supplies its own buttons, so these two handlers are the only
                // way to confirm or cancel.
                final TextView tvSure = (TextView) v.findViewById(R.id.tvSure);
                final TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the current wheel position to the select listener,
                        // which writes tvUnit; cancel skips this call, so tvUnit is left
                        // unchanged.
                        pvCustomOptions.returnData();
                        pvCustomOptions.dismiss();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomOptions.dismiss();
                    }
                });

            }
        })
                .setContentTextSize(23)
                .setTextColorCenter(getResources().getColor(R.color.black))
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(1.5f)
                .isAlphaGradient(true)
                .build();

        // Single-level data, so only options1 carries a meaningful index in the select listener.
        pvCustomOptions.setPicker(cardItem);
        Dialog mDialog = pvCustomOptions.getDialog();
        // When getDialog returns a dialog, the container is stretched full width and pinned to the
        // bottom, and the window slides in from the bottom with a light 0.3 dim.
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvCustomOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        pvCustomOptions.show(tvUnit);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showAddKit(String msg) {
        // MedicationAddKitSearchActivity subscribes to this event and finishes on it, so once
        // showAddKit runs both the search screen and this screen close.
        EventBus.getDefault().post(new MedicationKitSearchResult());
        finish();
    }
}
