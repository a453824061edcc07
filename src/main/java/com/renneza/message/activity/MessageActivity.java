package com.renneza.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.bean.UnReadMessageCountBeanEvent;
import com.renneza.message.R;
import com.renneza.message.bean.MessageBean;
import com.renneza.message.contract.MessageContract;
import com.renneza.message.presenter.MessagePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageActivity extends BaseMVPActivity<MessagePresenter> implements View.OnClickListener, MessageContract.View {
    private RelativeLayout rela_sys_message, rela_reminder_message, rl_count_bg, rl_remind_bg;
    private TextView tv_sys_count, tv_sys_title, tv_sys_time, tv_remind_count, tv_remind_title, tv_remind_time;
    private TextView tv_all_readed;
    private ImageView ivBack;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnReadMessageCountBeanEvent untReadBean) {
        presenter.getMsgData();
    }

    @Override
    public int getLayoutId() {
        EventBus.getDefault().register(this);
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rela_sys_message = (RelativeLayout) findViewById(R.id.rela_sys_message);
        rela_sys_message.setOnClickListener(this);
        rela_reminder_message = (RelativeLayout) findViewById(R.id.rela_reminder_message);
        rela_reminder_message.setOnClickListener(this);
        rl_count_bg = (RelativeLayout) findViewById(R.id.rl_count_bg);
        rl_remind_bg = (RelativeLayout) findViewById(R.id.rl_remind_bg);
        tv_sys_count = (TextView) findViewById(R.id.tv_sys_count);
        tv_sys_title = (TextView) findViewById(R.id.tv_sys_title);
        tv_sys_time = (TextView) findViewById(R.id.tv_sys_time);
        tv_remind_count = (TextView) findViewById(R.id.tv_remind_count);
        tv_remind_title = (TextView) findViewById(R.id.tv_remind_title);
        tv_remind_time = (TextView) findViewById(R.id.tv_remind_time);
        tv_all_readed = (TextView) findViewById(R.id.tv_all_readed);
        tv_all_readed.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getMsgData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rela_sys_message) {
            ARouter.getInstance().build("/message/SystemMessageActivity/").navigation();
        } else if (v.getId() == R.id.rela_reminder_message) {
            ARouter.getInstance().build("/message/ReminderMessageActivity/").navigation();
        } else if (v.getId() == R.id.tv_all_readed) {//全部已读
            presenter.allReaded();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public void getMsgData(MessageBean messageBean) {
        if (messageBean == null) {
            tv_sys_title.setText("当前没有系统消息");
            tv_sys_time.setText("");
            tv_remind_title.setText("当前没有提醒消息");
            tv_remind_time.setText("");
            return;
        }
        int unReadCountSystem = messageBean.getUnReadCountSystem();
        if (unReadCountSystem == 0) {
            rl_count_bg.setVisibility(View.GONE);
        } else {
            rl_count_bg.setVisibility(View.VISIBLE);
            tv_sys_count.setText(unReadCountSystem + "");
        }
        if (messageBean.getUnReadCountSystemMsg() != null) {
            tv_sys_title.setText(messageBean.getUnReadCountSystemMsg().getText() + "");
            tv_sys_time.setText(messageBean.getUnReadCountSystemMsg().getPushTime() + "");
        } else {
            tv_sys_title.setText("当前没有系统消息");
            tv_sys_time.setText("");
        }
        int unReadCountRemind = messageBean.getUnReadCountRemind();
        if (unReadCountRemind == 0) {
            rl_remind_bg.setVisibility(View.GONE);
        } else {
            rl_remind_bg.setVisibility(View.VISIBLE);
            tv_remind_count.setText(unReadCountRemind + "");
        }
        if (messageBean.getUnReadCountRemindMsg() != null) {
            tv_remind_title.setText(messageBean.getUnReadCountRemindMsg().getText());
            tv_remind_time.setText(messageBean.getUnReadCountRemindMsg().getPushTime());
        } else {
            tv_remind_title.setText("当前没有提醒消息");
            tv_remind_time.setText("");
        }
    }

    @Override
    public void allReaded(String s) {
        EventBus.getDefault().post(new UnReadMessageCountBeanEvent());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
