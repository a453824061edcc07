/*
 * Shows the signed-in user's profile and saves edits to it one field at a time. initView binds the
 * rows and starts a background thread that parses region data. initData builds the date and nation
 * pickers and asks the presenter for user data. getUserInfoData then stores the MineBean and fills
 * the text views through initUserInfo. Each editor writes its choice into a TextView and sends a
 * PersonInfoBody with just that field through presenter.commitPersonInfo. The success callback
 * reloads the user data and posts UserInfoUpdate. The TextViews double as edit state: text holding
 * a hyphen, an em dash or, for the birthday, a slash is treated as unset and is not sent. A picked
 * avatar is uploaded on a worker thread while Glide previews the local file.
 */
package com.renneza.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.bean.MineBean;
import com.renneza.baselib.bean.UserInfoUpdate;
import com.renneza.baselib.utils.GetJsonDataUtil;
import com.renneza.baselib.utils.UploadImage;
import com.renneza.baselib.utils.selectPictureUtils;
import com.renneza.baselib.widght.CircleImageView;
import com.renneza.mine.R;
import com.renneza.mine.bean.JsonBean;
import com.renneza.mine.bean.NationBean;
import com.renneza.mine.body.PersonInfoBody;
import com.renneza.mine.contract.PersonInfoContract;
import com.renneza.mine.presenter.PersonInfoPersenter;
import com.renneza.mine.utils.NationUtils;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.InputDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * MVP view bound to PersonInfoPersenter. It is also the single click listener for every editable
 * row, dispatching on the view id in onClick.
 */
public class PersonInfoActivity extends BaseMVPActivity<PersonInfoPersenter> implements View.OnClickListener, PersonInfoContract.View {


    private RelativeLayout rl_back, rl_tv_right;
    private TextView tv_title, tv_right;
    /**
     * Tappable rows; each one opens the editor for its field from onClick.
     */
    private LinearLayout ll_change_head_icon, ll_nick_name, ll_sex, ll_birthday, ll_city, ll_nation, ll_medical, ll_height,
            ll_weight, ll_marriage, ll_culture, ll_occupation;
    /**
     * Display fields that also serve as the current edit state: commitPersonInfo and the per-field
     * editors read their text back to build requests.
     */
    private TextView tv_nike_name, tv_sex, tv_brithday, tv_city, tv_nation, tv_medical, tv_height, tv_weight, tv_marriage, tv_culture, tv_occupation;
    private CircleImageView head_circ_img;
    /**
     * Passed through to selectPictureUtils.showPop when the avatar row is tapped.
     */
    private PopupWindow pop;
    private ImageView iv_sex, iv_birth; //针对于已绑定的情况，不可修改性别和生日
    /**
     * Filled from NationUtils in initData before initOptionPicker hands it to the nation picker;
     * the picker's first index selects an entry here.
     */
    private List<NationBean> nationBeanList = new ArrayList<>();
    /**
     * Written by the avatar upload worker thread and read on the UI thread by avatarNotSaved as
     * the first fallback image source.
     */
    String imageurl = null;
    /**
     * Birthday picker built once in initCustomTimePicker and reused on every tap of the birthday
     * row.
     */
    private TimePickerView pvCustomTime;


    /**
     * Region parsing thread; showPickerView refuses to open while it is still alive, so the three
     * option lists are not read mid-build.
     */
    private Thread thread_city;


    //选项选择器
    private OptionsPickerView pvOptions;
    /**
     * Province level of the region picker. Index i here lines up with options2Items.get(i), its
     * city names, and options3Items.get(i), the area lists per city.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    /**
     * Appended to by initJsonData, one list of city names per province, in province order.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Appended to by initJsonData: for each province, one area list per city, so get(p).get(c)
     * lists the areas of city c in province p.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Null until the first getUserInfoData callback, so every reader checks for null; it is
     * replaced after each successful save.
     */
    private MineBean mineBean;


    /**
     * Performs ARouter injection as a side effect before returning the layout resource id.
     */
    @Override
    public int getLayoutId() {
        ARouter.getInstance().inject(this);
        return R.layout.activity_person_info;
    }

    /**
     * Looks up every view and routes row clicks to onClick. The region JSON parse is started here
     * so the data is usually ready before the user taps the city row.
     */
    @Override
    public void initView() {


        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);

        tv_title = findViewById(R.id.tv_title);
        // Header title and right-button setup; the right button's click leads to the batch
        // commitPersonInfo.
        tv_title.setText("基本信息");

        rl_tv_right = findViewById(R.id.rl_tv_right);
        rl_tv_right.setVisibility(View.GONE);

        tv_right = findViewById(R.id.tv_right);
        tv_right.setText("确定");
        tv_right.setOnClickListener(this);


        ll_change_head_icon = findViewById(R.id.ll_change_head_icon);
        ll_change_head_icon.setOnClickListener(this);

        ll_nick_name = findViewById(R.id.ll_nick_name);
        ll_nick_name.setOnClickListener(this);

        ll_sex = findViewById(R.id.ll_sex);
        ll_sex.setOnClickListener(this);
        tv_sex = findViewById(R.id.tv_sex);

        ll_birthday = findViewById(R.id.ll_birthday);
        ll_birthday.setOnClickListener(this);
        tv_brithday = findViewById(R.id.tv_brithday);

        iv_sex = findViewById(R.id.iv_sex);
        iv_birth = findViewById(R.id.iv_birth);

        ll_city = findViewById(R.id.ll_city);
        ll_city.setOnClickListener(this);
        tv_city = findViewById(R.id.tv_city);

        ll_nation = findViewById(R.id.ll_nation);
        ll_nation.setOnClickListener(this);
        tv_nation = findViewById(R.id.tv_nation);

        //异步解析Json
        parseJson();

        ll_marriage = findViewById(R.id.ll_marriage);
        ll_marriage.setOnClickListener(this);
        tv_marriage = findViewById(R.id.tv_marriage);


        ll_height = findViewById(R.id.ll_height);
        ll_height.setOnClickListener(this);
        tv_height = findViewById(R.id.tv_height);

        ll_weight = findViewById(R.id.ll_weight);
        ll_weight.setOnClickListener(this);
        tv_weight = findViewById(R.id.tv_weight);

        ll_culture = findViewById(R.id.ll_culture);
        ll_culture.setOnClickListener(this);
        tv_culture = findViewById(R.id.tv_culture);

        ll_occupation = findViewById(R.id.ll_occupation);
        ll_occupation.setOnClickListener(this);
        tv_occupation = findViewById(R.id.tv_occupation);

        ll_medical = findViewById(R.id.ll_medical);
        ll_medical.setOnClickListener(this);
        tv_medical = findViewById(R.id.tv_medical);


        // The nickname text and avatar image have no listeners of their own; taps reach them
        // through ll_nick_name and ll_change_head_icon.
        tv_nike_name = findViewById(R.id.tv_nike_name);
        head_circ_img = findViewById(R.id.head_circ_img);

    }


    /**
     * Copies mineBean into the views; does nothing while mineBean is null. A non-empty idCard
     * selects the bound branch: sex and birthday rows stop responding to clicks, their arrows hide
     * and their text turns grey, and every field is written, with placeholders for gaps. The
     * unbound branch writes only fields with usable values and leaves the rest as they are.
     */
    private void initUserInfo() {


        if (mineBean != null) {
            if (!TextUtils.isEmpty(mineBean.getIdCard())) {
                //已绑定 不可改
                ll_sex.setClickable(false);
                if (TextUtils.isEmpty(mineBean.getSex())) {
                    tv_sex.setText("—");
                } else {
                    tv_sex.setText(mineBean.getSex());
                    tv_sex.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
                }
                iv_sex.setVisibility(View.GONE);

                iv_birth.setVisibility(View.GONE);
                ll_birthday.setClickable(false);
                tv_brithday.setText(mineBean.getBirth());
                tv_brithday.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
                if (!TextUtils.isEmpty(mineBean.getAvatarUrl()))
                    Glide.with(this).load(mineBean.getAvatarUrl()).into(head_circ_img);
                tv_nike_name.setText(mineBean.getNickName());
                tv_nation.setText(mineBean.getNation());
                if (!TextUtils.isEmpty(mineBean.getProvince())) {
                    // Joined as province/city/region with slashes, for example "A/B/C";
                    // commitPersonInfo splits this text back on "/" into three parts.
                    tv_city.setText(mineBean.getProvince() + "/" + mineBean.getCity() + "/" + mineBean.getRegion());
                }else{
                    // This placeholder contains hyphens, so the hyphen check in commitPersonInfo
                    // skips sending it as a region.
                    tv_city.setText("--/--/--");
                }

                //身高、体重为 0 或空时显示占位符
                if ("0".equals(mineBean.getHeight())) {
                    tv_height.setText("—cm");
                } else {
                    if (!TextUtils.isEmpty(mineBean.getHeight()) && !"null".equals(mineBean.getHeight())) {
                        tv_height.setText(mineBean.getHeight() + "cm");
                    } else {
                        tv_height.setText("—cm");
                    }
                }
                // Same rule for weight, but a real value gets the suffix "KG" while the
                // placeholder uses "—kg". Both suffixes are two characters, which is what the
                // substring in commitPersonInfo removes.
                if ("0".equals(mineBean.getWeight())) {
                    tv_weight.setText("—kg");
                } else {
                    if (!TextUtils.isEmpty(mineBean.getWeight()) && !"null".equals(mineBean.getWeight())) {
                        tv_weight.setText(mineBean.getWeight() + "KG");
                    } else {
                        tv_weight.setText("—kg");
                    }
                }

                // Marriage, education, occupation and medical insurance fall back to a lone em
                // dash; the dismiss listeners of their dialogs compare against that exact text to
                // skip saving.
                if (TextUtils.isEmpty(mineBean.getMarriage())) {
                    tv_marriage.setText("—");
                } else {
                    tv_marriage.setText(mineBean.getMarriage());
                }

                if (TextUtils.isEmpty(mineBean.getEducation())) {
                    tv_culture.setText("—");
                } else {
                    tv_culture.setText(mineBean.getEducation());
                }

                if (TextUtils.isEmpty(mineBean.getOccupation())) {
                    tv_occupation.setText("—");
                } else {
                    tv_occupation.setText(mineBean.getOccupation());
                }
                if (TextUtils.isEmpty(mineBean.getMedicalInsurance())) {
                    tv_medical.setText("—");
                } else {
                    tv_medical.setText(mineBean.getMedicalInsurance());
                }

            } else {
                //未绑定可修改
                if (TextUtils.isEmpty(mineBean.getSex())) {
                    tv_sex.setText("—");
                } else {
                    tv_sex.setText(mineBean.getSex());
                }

                if (!TextUtils.isEmpty(mineBean.getAvatarUrl()))
                    Glide.with(this).load(mineBean.getAvatarUrl()).into(head_circ_img);
                // A nickname or nation containing a hyphen, or a birthday containing a slash, is
                // not displayed. This mirrors the filters that keep such text from being sent.
                if (!TextUtils.isEmpty(mineBean.getNickName()) && !mineBean.getNickName().contains("-")) {
                    tv_nike_name.setText(mineBean.getNickName());
                }
                if (!TextUtils.isEmpty(mineBean.getBirth()) && !mineBean.getBirth().contains("/")) {
                    tv_brithday.setText(mineBean.getBirth());
                }
                if (!TextUtils.isEmpty(mineBean.getNation()) && !mineBean.getNation().contains("-")) {
                    tv_nation.setText(mineBean.getNation());
                }
                if (!TextUtils.isEmpty(mineBean.getProvince())) {
                    tv_city.setText(mineBean.getProvince() + "/" + mineBean.getCity() + "/" + mineBean.getRegion());
                }
                // Unlike the bound branch, "0" or "null" are not filtered here, so "0" shows as
                // "0cm".
                if (!TextUtils.isEmpty(mineBean.getHeight())) {
                    tv_height.setText(mineBean.getHeight() + "cm");
                }
                if (!TextUtils.isEmpty(mineBean.getWeight())) {
                    tv_weight.setText(mineBean.getWeight() + "kg");
                }
                if (TextUtils.isEmpty(mineBean.getMarriage())) {
                    tv_marriage.setText("—");
                } else {
                    tv_marriage.setText(mineBean.getMarriage());
                }

                if (TextUtils.isEmpty(mineBean.getEducation())) {
                    tv_culture.setText("—");
                } else {
                    tv_culture.setText(mineBean.getEducation());
                }

                if (TextUtils.isEmpty(mineBean.getOccupation())) {
                    tv_occupation.setText("—");
                } else {
                    tv_occupation.setText(mineBean.getOccupation());
                }
                if (TextUtils.isEmpty(mineBean.getMedicalInsurance())) {
                    tv_medical.setText("—");
                } else {
                    tv_medical.setText(mineBean.getMedicalInsurance());
                }
            }
        }


    }

    /**
     * Order matters: nationBeanList must be filled before initOptionPicker passes it to setPicker.
     * The user data request comes last; its callback fills the views.
     */
    @Override
    protected void initData() {
        super.initData();
        //初始化时间选择器
        initCustomTimePicker();

        //设置数据
        nationBeanList.addAll(NationUtils.getNationList());
        initOptionPicker();

        presenter.getUserInfoData();
    }


    @Override
    protected PersonInfoPersenter createPresenter() {
        return new PersonInfoPersenter();
    }

    /**
     * Routes each row click to its editor by view id; ids that match none of the branches do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.ll_change_head_icon) {
            modifyImageIcon();
        } else if (id == R.id.ll_nick_name) {
            inputNickName();
        } else if (id == R.id.ll_sex) {
            showSexDialog();

        } else if (id == R.id.ll_birthday) {
            // pvCustomTime is built in initData; the birthday row is made unclickable for bound
            // accounts, so this only runs for unbound ones.
            pvCustomTime.show();
        } else if (id == R.id.ll_city) {
            // The city picker is rebuilt on every tap, while the nation picker in pvOptions is
            // built once and reused.
            showPickerView();

        } else if (id == R.id.ll_marriage) {
            showMarriageDialod();

        } else if (id == R.id.ll_nation) {
            pvOptions.show();
        } else if (id == R.id.tv_right) {
            commitPersonInfo();
        } else if (id == R.id.ll_height) {
            InputHeight();
        } else if (id == R.id.ll_weight) {
            inputWeight();
        } else if (id == R.id.ll_culture) {
            showCultureDialog();
        } else if (id == R.id.ll_occupation) {
            showoccupation();
        } else if (id == R.id.ll_medical) {
            showMedical();
        }


    }

    /**
     * Builds a single request from all displayed values at once. Fields whose text still holds a
     * placeholder marker are left unset, while the four choice fields at the end are sent exactly
     * as displayed.
     */
    private void commitPersonInfo() {

        PersonInfoBody personInfoBody = new PersonInfoBody();

        if (!tv_height.getText().toString().contains("—")) { //去掉单位
            // Drops the two-character unit suffix: "175cm" becomes "175", and "60KG" becomes "60".
            personInfoBody.setHeight(tv_height.getText().toString().substring(0, tv_height.getText().toString().length() - 2));
        }

        if (!tv_weight.getText().toString().contains("—")) {
            personInfoBody.setWeight(tv_weight.getText().toString().substring(0, tv_weight.getText().toString().length() - 2));
        }

        // An empty nickname, or one containing a hyphen, is left out of the request.
        if (tv_nike_name.length() > 0 && !tv_nike_name.getText().toString().contains("-")) {
            personInfoBody.setNickName(tv_nike_name.getText().toString());
        }


        if (!tv_sex.getText().toString().contains("-")) {
            personInfoBody.setSex(tv_sex.getText().toString());
        }
        if (!tv_brithday.getText().toString().contains("/")) {
            personInfoBody.setBirth(tv_brithday.getText().toString());
        }
        if (!tv_nation.getText().toString().contains("-")) {
            personInfoBody.setNation(tv_nation.getText().toString());
        }
        // Region text such as "A/B/C" is split on "/"; parts 0, 1 and 2 become province, city and
        // region.
        if (!tv_city.getText().toString().contains("-")) {
            personInfoBody.setProvince(tv_city.getText().toString().split("/")[0]);
            personInfoBody.setCity(tv_city.getText().toString().split("/")[1]);
            personInfoBody.setRegion(tv_city.getText().toString().split("/")[2]);
        }

        // These four are sent without a placeholder check, so a lone em dash is sent as is.
        personInfoBody.setMarriage(tv_marriage.getText().toString());
        personInfoBody.setEducation(tv_culture.getText().toString());
        personInfoBody.setOccupation(tv_occupation.getText().toString());
        personInfoBody.setMedicalInsurance(tv_medical.getText().toString());


        presenter.commitPersonInfo(personInfoBody);
    }

    /**
     * iOS-style input dialog limited to 6 characters. The hint shows the saved nickname when there
     * is one. On confirm, the nickname is saved by itself.
     */
    private void inputNickName() {
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        InputDialog.build((AppCompatActivity) mContext)
                .setTitle("提示")
                .setMessage("请输入昵称")
                .setHintText(mineBean != null && !TextUtils.isEmpty(mineBean.getNickName()) ? mineBean.getNickName() : "请输入昵称")
                .setInputText("")
                .setOkButton("确定", new OnInputDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v, String inputText) {
                        // The display is updated before validation, so empty input clears the
                        // shown nickname even though nothing is sent.
                        tv_nike_name.setText(inputText);
                        PersonInfoBody personInfoBody = new PersonInfoBody();
                        if (tv_nike_name.length() > 0 && !tv_nike_name.getText().toString().contains("-")) {

                            // When the trimmed nickname equals one fixed string, an extra greeting
                            // toast is shown; the save below runs either way.
                            if (tv_nike_name.getText().toString().trim().equals("赵一凡")) {

                                ToastUtils.show("你好开发者");
                            }

                            personInfoBody.setNickName(tv_nike_name.getText().toString());
                            presenter.commitPersonInfo(personInfoBody);
                        }

                        return false;
                    }
                })
                .setCancelButton("取消")
                .setInputInfo(new InputInfo().setMAX_LENGTH(6))
                .setCancelable(true)
                .show();
    }

    /**
     * Numeric input of up to 6 characters. Empty input is ignored; otherwise, for example, "170"
     * shows as "170cm" and is sent back as "170" after the two-character unit is removed.
     */
    private void InputHeight() {
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        InputDialog.build((AppCompatActivity) mContext)
                .setTitle("提示")
                .setMessage("请输入身高（单位厘米）")
                .setHintText(mineBean == null || TextUtils.isEmpty(mineBean.getHeight()) ? "请输入身高（单位cm）" : mineBean.getHeight())
                .setOkButton("确定", new OnInputDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v, String inputText) {
                        if (TextUtils.isEmpty(inputText)) return false;
                        tv_height.setText(inputText + "cm");
                        PersonInfoBody personInfoBody = new PersonInfoBody();

                        if (!tv_height.getText().toString().contains("—")) {
                            personInfoBody.setHeight(tv_height.getText().toString().substring(0, tv_height.getText().toString().length() - 2));

                            presenter.commitPersonInfo(personInfoBody);
                        }

                        return false;
                    }
                })
                .setCancelButton("取消")
                .setInputInfo(new InputInfo().setMAX_LENGTH(6).setInputType(InputType.TYPE_CLASS_NUMBER))
                .setCancelable(true)
                .show();
    }

    /**
     * Same flow as InputHeight with a "KG" suffix: "65" shows as "65KG" and is sent as "65".
     */
    private void inputWeight() {
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        InputDialog.build((AppCompatActivity) mContext)
                .setTitle("提示")
                .setMessage("请输入体重（单位KG）")
                .setHintText("")
                .setOkButton("确定", new OnInputDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v, String inputText) {
                        if (TextUtils.isEmpty(inputText)) return false;
                        tv_weight.setText(inputText + "KG");
                        PersonInfoBody personInfoBody = new PersonInfoBody();

                        if (!tv_weight.getText().toString().contains("—")) {
                            personInfoBody.setWeight(tv_weight.getText().toString().substring(0, tv_weight.getText().toString().length() - 2));

                            presenter.commitPersonInfo(personInfoBody);
                        }
                        return false;
                    }
                })
                .setCancelButton("取消")
                .setHintText("请输入体重（单位KG）")
                .setInputInfo(new InputInfo().setMAX_LENGTH(6).setInputType(InputType.TYPE_CLASS_NUMBER))
                .setCancelable(true)
                .show();
    }

    /**
     * Bottom sheet with four marriage options. Each option sets the text and dismisses, and cancel
     * only dismisses. The save happens in onDismiss, so it runs after either path.
     */
    private void showMarriageDialod() {
        DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
        CustomDialog.build(PersonInfoActivity.this, R.layout.marriage_bottom_dialog, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        v.findViewById(R.id.tv_unmarried).setOnClickListener(v1 -> {
                            tv_marriage.setText("未婚");
                            dialog.doDismiss();

                        });

                        v.findViewById(R.id.tv_married).setOnClickListener(v12 -> {
                            tv_marriage.setText("已婚");
                            dialog.doDismiss();
                        });

                        v.findViewById(R.id.tv_divorce).setOnClickListener(v13 -> {
                            tv_marriage.setText("离婚");
                            dialog.doDismiss();
                        });

                        v.findViewById(R.id.tv_widowed).setOnClickListener(v14 -> {
                            tv_marriage.setText("丧偶");
                            dialog.doDismiss();
                        });

                        v.findViewById(R.id.tv_cancel).setOnClickListener(v15 -> dialog.doDismiss());
                    }
                }).setAlign(BaseDialog.ALIGN.BOTTOM)
                .setCancelable(false)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {

                        // Skips the request when the shown value equals the saved one, for example
                        // after cancel without a new pick. It also skips when the text is still
                        // the em dash placeholder.
                        if (mineBean != null && mineBean.getMarriage() != null && mineBean.getMarriage().equals(tv_marriage.getText().toString().trim())) {
                            return;
                        }
                        if (tv_marriage.getText().toString().trim().equals("—")) return;
                        PersonInfoBody personInfoBody = new PersonInfoBody();
                        personInfoBody.setMarriage(tv_marriage.getText().toString());
                        presenter.commitPersonInfo(personInfoBody);
                    }
                }).show();

    }

    /**
     * Education sheet with four levels; it follows the same pick, dismiss, then compare-and-save
     * flow as showMarriageDialod.
     */
    private void showCultureDialog() {
        DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
        CustomDialog.build(PersonInfoActivity.this, R.layout.culturee_bottom_dialog, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        v.findViewById(R.id.tv_specialty).setOnClickListener(v1 -> {
                            tv_culture.setText("专科");
                            dialog.doDismiss();

                        });

                        v.findViewById(R.id.tv_undergraduate).setOnClickListener(v12 -> {
                            tv_culture.setText("本科");
                            dialog.doDismiss();
                        });

                        v.findViewById(R.id.tv_master).setOnClickListener(v13 -> {
                            tv_culture.setText("硕士");
                            dialog.doDismiss();
                        });

                        v.findViewById(R.id.tv_doctor).setOnClickListener(v14 -> {
                            tv_culture.setText("博士");
                            dialog.doDismiss();
                        });

                        v.findViewById(R.id.tv_cancel).setOnClickListener(v15 -> dialog.doDismiss());
                    }
                }).setAlign(BaseDialog.ALIGN.BOTTOM)
                .setCancelable(false)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {

                        // Compares against the saved education so that an unchanged value or a
                        // cancel sends nothing.
                        if (mineBean != null && mineBean.getEducation() != null && mineBean.getEducation().equals(tv_culture.getText().toString().trim())) {
                            return;
                        }
                        if (tv_culture.getText().toString().trim().equals("—")) return;
                        PersonInfoBody personInfoBody = new PersonInfoBody();
                        personInfoBody.setEducation(tv_culture.getText().toString());
                        presenter.commitPersonInfo(personInfoBody);
                    }
                }).show();

    }

    /**
     * Occupation sheet with four choices; it saves in onDismiss under the same guards.
     */
    private void showoccupation() {
        DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
        CustomDialog.build(PersonInfoActivity.this, R.layout.occupation_bottom_dialog, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        v.findViewById(R.id.tv_civil_servant).setOnClickListener(v1 -> {
                            tv_occupation.setText("公务员");
                            dialog.doDismiss();

                        });

                        v.findViewById(R.id.tv_institution).setOnClickListener(v12 -> {
                            tv_occupation.setText("企事业单位");
                            dialog.doDismiss();
                        });

                        v.findViewById(R.id.tv_private_enterprise).setOnClickListener(v13 -> {
                            tv_occupation.setText("私企");
                            dialog.doDismiss();
                        });

                        v.findViewById(R.id.tv_individual).setOnClickListener(v14 -> {
                            tv_occupation.setText("个体");
                            dialog.doDismiss();
                        });

                        v.findViewById(R.id.tv_cancel).setOnClickListener(v15 -> dialog.doDismiss());
                    }
                }).setAlign(BaseDialog.ALIGN.BOTTOM)
                .setCancelable(false)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {

                        if (mineBean != null && mineBean.getOccupation() != null && mineBean.getOccupation().equals(tv_occupation.getText().toString().trim())) {
                            return;
                        }
                        if (tv_occupation.getText().toString().trim().equals("—")) return;
                        PersonInfoBody personInfoBody = new PersonInfoBody();
                        personInfoBody.setOccupation(tv_occupation.getText().toString());
                        presenter.commitPersonInfo(personInfoBody);
                    }
                }).show();

    }


    /**
     * Medical insurance sheet with two choices; it saves in onDismiss under the same guards.
     */
    private void showMedical() {
        DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
        CustomDialog.build(PersonInfoActivity.this, R.layout.medical_bottom_dialog, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        v.findViewById(R.id.tv_workers).setOnClickListener(v1 -> {
                            tv_medical.setText("职工医保");
                            dialog.doDismiss();

                        });

                        v.findViewById(R.id.tv_town).setOnClickListener(v12 -> {
                            tv_medical.setText("城镇医保");
                            dialog.doDismiss();
                        });

                        v.findViewById(R.id.tv_cancel).setOnClickListener(v15 -> dialog.doDismiss());
                    }
                }).setAlign(BaseDialog.ALIGN.BOTTOM)
                .setCancelable(false)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {

                        if (mineBean != null && mineBean.getMedicalInsurance() != null && mineBean.getMedicalInsurance().equals(tv_medical.getText().toString().trim())) {
                            return;
                        }
                        if (tv_medical.getText().toString().trim().equals("—")) return;
                        PersonInfoBody personInfoBody = new PersonInfoBody();
                        personInfoBody.setMedicalInsurance(tv_medical.getText().toString());
                        presenter.commitPersonInfo(personInfoBody);
                    }
                }).show();

    }

    /**
     * Sex sheet with two choices; it is reachable only while the row is clickable, that is, for
     * accounts without an idCard.
     */
    private void showSexDialog() {
        DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
        CustomDialog.build(PersonInfoActivity.this, R.layout.sex_bottom_dialog, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        v.findViewById(R.id.tv_man).setOnClickListener(v1 -> {
                            tv_sex.setText("男");
                            dialog.doDismiss();

                        });

                        v.findViewById(R.id.tv_woman).setOnClickListener(v12 -> {
                            tv_sex.setText("女");
                            dialog.doDismiss();
                        });

                        v.findViewById(R.id.tv_cancel).setOnClickListener(v15 -> dialog.doDismiss());
                    }
                }).setAlign(BaseDialog.ALIGN.BOTTOM)
                .setCancelable(false)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {

                        if (mineBean != null && mineBean.getSex() != null && mineBean.getSex().equals(tv_sex.getText().toString().trim())) {
                            return;
                        }
                        // Uses contains rather than equals, so any text holding an em dash is
                        // skipped.
                        if (tv_sex.getText().toString().contains("—")) return;
                        PersonInfoBody personInfoBody = new PersonInfoBody();
                        personInfoBody.setSex(tv_sex.getText().toString());
                        presenter.commitPersonInfo(personInfoBody);
                    }
                }).show();
    }


    /**
     * Opens the picture selection popup. Results come back in onActivityResult under request code
     * 188 or 909.
     */
    private void modifyImageIcon() {

        selectPictureUtils.showPop(PersonInfoActivity.this, pop, 1);

    }


    /**
     * Only successful results are handled. Codes 188 and 909 carry picked images, and code 200
     * carries a nickname extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {

                List<LocalMedia> images;
                // 图片选择结果回调
                images = PictureSelector.obtainMultipleResult(data);
                // The upload runs off the main thread because it does network I/O. A failed upload
                // is reported and the saved avatar shows again.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            // The upload endpoint is the base_url string resource with
                            // "uploadAvatarUrl" appended; on success, the returned value is stored
                            // in imageurl.
                            imageurl = UploadImage.uploadImage(getString(R.string.base_url) + "uploadAvatarUrl", images.get(0).getRealPath());
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Failures are sent back to the UI thread, because avatarNotSaved
                            // touches views and shows a toast.
                            runOnUiThread(PersonInfoActivity.this::avatarNotSaved);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            runOnUiThread(PersonInfoActivity.this::avatarNotSaved);
                        }
                        Log.e("imageurl", imageurl + "111***" + images.get(0).getRealPath());
                    }
                }).start();
                // The preview loads from the local file right away, without waiting for the
                // upload. imageurl is written by the worker thread when the upload succeeds.
                Glide.with(this).load(images.get(0).getRealPath()).into(head_circ_img);

            } else if (requestCode == 200) {
                // The nickname from the extra is only displayed here; it is not sent to the
                // presenter.
                String nikeName = data.getStringExtra("NIKE_NAME");
                tv_nike_name.setText(nikeName);
            } else if (requestCode == 909) {
                List<LocalMedia> images;
                // 图片选择结果回调
                images = PictureSelector.obtainMultipleResult(data);
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                imageurl = UploadImage.uploadImage(getString(R.string.base_url) + "uploadAvatarUrl", images.get(0).getRealPath());
                            } else {
                                imageurl = UploadImage.uploadImage(getString(R.string.base_url) + "uploadAvatarUrl", images.get(0).getPath());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            runOnUiThread(PersonInfoActivity.this::avatarNotSaved);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            runOnUiThread(PersonInfoActivity.this::avatarNotSaved);
                        }
                    }
                }).start();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Glide.with(this).load(images.get(0).getRealPath()).into(head_circ_img);

                } else {
                    Glide.with(this).load(images.get(0).getPath()).into(head_circ_img);

                }


            }
        }
    }


    /** The picked avatar did not reach the server: the user is told and the saved one shows again. */
    private void avatarNotSaved() {
        ToastUtils.show("头像上传失败");
        String saved = imageurl != null ? imageurl : mineBean == null ? null : mineBean.getAvatarUrl();
        Glide.with(this).load(saved).error(R.drawable.iv_doctor_head).into(head_circ_img);
    }

    /*
          动态权限申请
         */
    private void checkPermissions() {

        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean result) {
                if (result) {
                    selectPictureUtils.showPop(PersonInfoActivity.this, pop, 1);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });


    }


    /**
     * Year-month-day picker that starts at today and is bounded by startDate and endDate.
     * Confirming shows the date and saves the birthday by itself.
     */
    private void initCustomTimePicker() {
        // Calendar 的月份从 0 开始
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1914, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2021, 2, 28);

        //时间选择器
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // getTime yields a hyphen-separated date with no slash, so the slash check below
                // passes and the birthday is sent.
                tv_brithday.setText(getTime(date));
                PersonInfoBody personInfoBody = new PersonInfoBody();

                if (!tv_brithday.getText().toString().contains("/")) {
                    personInfoBody.setBirth(tv_brithday.getText().toString());
                    presenter.commitPersonInfo(personInfoBody);
                }


            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        TextView ivCancel = v.findViewById(R.id.tv_cancle);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheels' current date to onTimeSelect
                                // before the picker closes; the cancel button only closes it.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(23)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.6f)
                .setTextXOffset(60, 0, -40, 40, 0, -40).isCenterLabel(false)
                .setDividerColor(0Xffcdcdcd)
                .build();
    }

    /**
     * Formats the date as a four-digit year, a two-digit month and a two-digit day joined by
     * hyphens, in the default locale and time zone.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    /**
     * 在子线程中解析省市区json数据
     */
    private void parseJson() {
        if (thread_city == null) {//如果已创建就不再重新创建子线程了
            thread_city = new Thread(new Runnable() {
                @Override
                public void run() {
                    // 写子线程中的操作,解析省市区数据
                    initJsonData();
                }
            });
            thread_city.start();
        }
    }

    /**
     * 在子线程中解析json需要的时间会比较长。所以，我们在初始化的时候可以提前初始化
     */
    private void initJsonData() {//解析数据

        String cityJson = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(cityJson);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

    }

    /**
     * Parses a JSON array whose elements are converted one by one into JsonBean with Gson. Any
     * exception, including a non-object element, ends the loop, and the beans parsed so far are
     * returned, possibly none.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Builds a fresh three-level region picker on each call; the local pvOptions shadows the
     * nation picker field. It is blocked while thread_city is still parsing.
     */
    private void showPickerView() {// 弹出选择器
        if (thread_city != null && thread_city.isAlive()) {
            ToastUtils.show("正在加载城市数据，请稍候");
            return;
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = (options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "")
                        + "/" +
                        (options2Items.size() > 0
                                && options2Items.get(options1).size() > 0 ?
                                options2Items.get(options1).get(options2) : "") + "/" +
                        (options2Items.size() > 0
                                && options3Items.get(options1).size() > 0
                                && options3Items.get(options1).get(options2).size() > 0 ?
                                options3Items.get(options1).get(options2).get(options3) : "");

                tv_city.setText(tx);
                PersonInfoBody personInfoBody = new PersonInfoBody();


                // A region name containing a hyphen blocks the save; otherwise the three
                // slash-separated parts are sent as province, city and region.
                if (!tv_city.getText().toString().contains("-")) {
                    personInfoBody.setProvince(tv_city.getText().toString().split("/")[0]);
                    personInfoBody.setCity(tv_city.getText().toString().split("/")[1]);
                    personInfoBody.setRegion(tv_city.getText().toString().split("/")[2]);

                    presenter.commitPersonInfo(personInfoBody);
                }


            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Single-level nation picker over nationBeanList, built once in initData and shown from the
     * nation row; a confirmed choice is shown and saved by itself.
     */
    private void initOptionPicker() {//条件选择器初始化

        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = nationBeanList.get(options1).getName();

                tv_nation.setText(tx);

                PersonInfoBody personInfoBody = new PersonInfoBody();

                if (!tv_nation.getText().toString().contains("-")) {
                    personInfoBody.setNation(tv_nation.getText().toString());
                    presenter.commitPersonInfo(personInfoBody);
                }

            }
        })

                .setTitleText("民族选择")
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.BLACK)
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(getResources().getColor(R.color.grey_F5F5F5))
                .setTitleColor(Color.BLACK)
                .setCancelColor(getResources().getColor(R.color.blue_4971EB))
                .setSubmitColor(getResources().getColor(R.color.blue_4971EB))
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "市", "区")

                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();

        // Only one level is supplied, so only options1 carries a meaningful index in the listener.
        pvOptions.setPicker(nationBeanList);//一级选择器

    }


    /**
     * Loading hooks are empty, so no progress indicator appears while requests run.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }


    /**
     * Presenter success callback for any save. It refetches the user data, so mineBean and the
     * dismiss-listener comparisons reflect the new value, and it posts UserInfoUpdate to EventBus
     * subscribers.
     */
    @Override
    public void commitPersonInfo(String data) {
        ToastUtils.show("提交成功");
        presenter.getUserInfoData();
        EventBus.getDefault().post(new UserInfoUpdate());

    }

    /**
     * Receives user data at startup and after each successful save; replacing mineBean before
     * initUserInfo lets the views show the latest values.
     */
    @Override
    public void getUserInfoData(MineBean data) {
        mineBean = data;
        initUserInfo();
    }


}
