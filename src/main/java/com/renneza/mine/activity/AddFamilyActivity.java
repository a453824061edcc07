/*
 * Lets the user pick a family relation from eleven option rows and enter a phone number, then
 * routes to the add-family finish screen with the phone and the chosen relation name. initData
 * fills two parallel lists: role names in roles and row view ids in bgColor. Each row click stores
 * its index in current_position and calls changeBgColor to highlight only that row. Next checks
 * the phone with PhoneFormatCheckUtils.isChinaPhoneLegal and shows a toast when the check fails.
 * No presenter is used.
 */
package com.renneza.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.mvp.IPresenter;
import com.renneza.baselib.utils.PhoneFormatCheckUtils;
import com.renneza.mine.R;

import java.util.ArrayList;
import java.util.List;

/**
 * description :添加家人
 * package : com.renneza.mine.activity
 */
public class AddFamilyActivity extends BaseMVPActivity implements View.OnClickListener {
    private TextView tv_title;
    private EditText et_phone;
    private RelativeLayout rl_next, rl_back, rl_momo, rl_father, rl_popo, rl_gonggong, rl_yuefu, rl_yuemu, rl_laogong, rl_laopo,
            rl_son, rl_girl, rl_other;
    /**
     * Holds view ids, not colours. Index i here must name the row that matches roles index i and
     * the number each onClick branch assigns.
     */
    private List<Integer> bgColor = new ArrayList<>();
    private List<String> roles = new ArrayList<>();
    /**
     * Index into roles. It starts at 0, so pressing next without tapping a row sends the first
     * role.
     */
    private int current_position = 0;

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_family;
    }

    @Override
    public void initView() {
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("添加家人");
        rl_next = findViewById(R.id.rl_next);
        rl_next.setOnClickListener(this);
        et_phone = findViewById(R.id.et_phone);
        rl_momo = findViewById(R.id.rl_momo);
        rl_momo.setOnClickListener(this);
        rl_father = findViewById(R.id.rl_father);
        rl_father.setOnClickListener(this);
        rl_popo = findViewById(R.id.rl_popo);
        rl_popo.setOnClickListener(this);
        rl_gonggong = findViewById(R.id.rl_gonggong);
        rl_gonggong.setOnClickListener(this);
        rl_yuefu = findViewById(R.id.rl_yuefu);
        rl_yuefu.setOnClickListener(this);
        rl_yuemu = findViewById(R.id.rl_yuemu);
        rl_yuemu.setOnClickListener(this);
        rl_laopo = findViewById(R.id.rl_laopo);
        rl_laopo.setOnClickListener(this);
        rl_laogong = findViewById(R.id.rl_laogong);
        rl_laogong.setOnClickListener(this);
        rl_son = findViewById(R.id.rl_son);
        rl_son.setOnClickListener(this);
        rl_girl = findViewById(R.id.rl_girl);
        rl_girl.setOnClickListener(this);
        rl_other = findViewById(R.id.rl_other);
        rl_other.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        roles.add("妈妈");
        roles.add("爸爸");
        roles.add("婆婆");
        roles.add("公公");
        roles.add("岳父");
        roles.add("岳母");
        roles.add("老婆");
        roles.add("老公");
        roles.add("儿子");
        roles.add("女儿");
        roles.add("其他亲属");
        bgColor.add(R.id.rl_momo);
        bgColor.add(R.id.rl_father);
        bgColor.add(R.id.rl_popo);
        bgColor.add(R.id.rl_gonggong);
        bgColor.add(R.id.rl_yuefu);
        bgColor.add(R.id.rl_yuemu);
        bgColor.add(R.id.rl_laopo);
        bgColor.add(R.id.rl_laogong);
        bgColor.add(R.id.rl_son);
        bgColor.add(R.id.rl_girl);
        bgColor.add(R.id.rl_other);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_next) {
            // The trimmed text is both checked and sent, so leading or trailing spaces never reach
            // the next screen.
            if (PhoneFormatCheckUtils.isChinaPhoneLegal(et_phone.getText().toString().trim())){
                // roles.get needs initData to have filled the list; with an empty list it would
                // throw IndexOutOfBoundsException.
                ARouter.getInstance().build("/mine/AddFamilyFinishActivity/").withString("phone",et_phone.getText().toString().trim()).withString("role",roles.get(current_position)).navigation();
            }else {
                ToastUtils.show("请输入正确的手机号");
            }
        } else if (id == R.id.rl_momo) {
            // Each row branch stores its index and restyles the rows. The number must match the
            // row's position in bgColor and roles.
            current_position = 0;
            changeBgColor(R.id.rl_momo);
        } else if (id == R.id.rl_father) {
            current_position = 1;
            changeBgColor(R.id.rl_father);
        } else if (id == R.id.rl_popo) {
            current_position = 2;
            changeBgColor(R.id.rl_popo);
        } else if (id == R.id.rl_gonggong) {
            current_position = 3;
            changeBgColor(R.id.rl_gonggong);
        } else if (id == R.id.rl_yuefu) {
            current_position = 4;
            changeBgColor(R.id.rl_yuefu);
        } else if (id == R.id.rl_yuemu) {
            current_position = 5;
            changeBgColor(R.id.rl_yuemu);
        } else if (id == R.id.rl_laopo) {
            current_position = 6;
            changeBgColor(R.id.rl_laopo);
        } else if (id == R.id.rl_laogong) {
            current_position = 7;
            changeBgColor(R.id.rl_laogong);
        } else if (id == R.id.rl_son) {
            current_position = 8;
            changeBgColor(R.id.rl_son);
        } else if (id == R.id.rl_girl) {
            current_position = 9;
            changeBgColor(R.id.rl_girl);
        } else if (id == R.id.rl_other) {
            current_position = 10;
            changeBgColor(R.id.rl_other);
        } else if (id == R.id.rl_back) {
            finish();
        }
    }

    /**
     * Walks every id in bgColor. The matching row gets the chosen drawable and white text, and
     * every other row gets the unselected drawable and blue text, so at most one row looks
     * selected. Each row's first child must be a TextView, or the cast fails.
     */
    private void changeBgColor(int viewId) {
        for (int i = 0; i < bgColor.size(); i++) {
            if (viewId == bgColor.get(i)) {
                RelativeLayout rl = findViewById(viewId);
                rl.setBackgroundResource(R.drawable.add_family_chose);
                TextView textView = (TextView) rl.getChildAt(0);
                textView.setTextColor(getResources().getColor(R.color.white));
            } else {
                RelativeLayout rl = findViewById(bgColor.get(i));
                rl.setBackgroundResource(R.drawable.add_family_no);
                TextView textView = (TextView) rl.getChildAt(0);
                textView.setTextColor(getResources().getColor(R.color.blue_4A71EB));
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
