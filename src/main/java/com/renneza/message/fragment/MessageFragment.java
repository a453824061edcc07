/*
 * Shows a message summary with two entries, system and reminder, each with an unread-count badge
 * and the latest message's title and time. Refreshes go through presenter.getMsgData, which runs
 * on resume, when the page becomes visible after its view exists, on each
 * UnReadMessageCountBeanEvent, and after mark-all-read succeeds. The presenter answers through
 * getMsgData(MessageBean), which fills the views. EventBus registration happens in getLayoutResId
 * and is undone in onDestroyView. Tapping an entry routes to its detail screen, and tapping the
 * all-read text asks the presenter to mark everything read and posts the unread event.
 */
package com.renneza.message.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renneza.baselib.base.BaseMVPFragment;
import com.renneza.baselib.bean.UnReadMessageCountBeanEvent;
import com.renneza.message.R;
import com.renneza.message.bean.MessageBean;
import com.renneza.message.contract.MessageContract;
import com.renneza.message.presenter.MessagePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description : 消息
 * package : com.renneza.message.fragment
 */
public class MessageFragment extends BaseMVPFragment<MessagePresenter> implements View.OnClickListener, MessageContract.View {
    private TextView tv_all_readed, tv_sys_count, tv_sys_title, tv_sys_time, tv_remind_count, tv_remind_title, tv_remind_time;
    private RelativeLayout rela_sys_message, rela_reminder_message, rl_count_bg, rl_remind_bg;
    /**
     * Set in onViewCreated so that setUserVisibleHint, which can be called before the view exists,
     * only starts a fetch once there is a created view for the result to land in.
     */
    private boolean isViewCreate;

    /**
     * Each posted UnReadMessageCountBeanEvent triggers a refetch on the main thread, including the
     * event this fragment posts itself on all-read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnReadMessageCountBeanEvent bean) {
        presenter.getMsgData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreate = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isViewCreate) {
            presenter.getMsgData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected int getLayoutResId() {
        // Registration sits here, paired with unregister in onDestroyView. EventBus rejects a
        // second register of the same subscriber, so each call here needs the matching unregister
        // before the next one.
        EventBus.getDefault().register(this);
        return R.layout.fragment_message;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void initView(View root) {
        rela_sys_message = root.findViewById(R.id.rela_sys_message);
        rela_sys_message.setOnClickListener(this);
        rela_reminder_message = root.findViewById(R.id.rela_reminder_message);
        rela_reminder_message.setOnClickListener(this);
        rl_count_bg = root.findViewById(R.id.rl_count_bg);
        rl_remind_bg = root.findViewById(R.id.rl_remind_bg);
        tv_sys_count = root.findViewById(R.id.tv_sys_count);
        tv_sys_title = root.findViewById(R.id.tv_sys_title);
        tv_sys_time = root.findViewById(R.id.tv_sys_time);
        tv_remind_count = root.findViewById(R.id.tv_remind_count);
        tv_remind_title = root.findViewById(R.id.tv_remind_title);
        tv_remind_time = root.findViewById(R.id.tv_remind_time);
        tv_all_readed = root.findViewById(R.id.tv_all_readed);
        tv_all_readed.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.getMsgData();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rela_sys_message) {
            ARouter.getInstance().build("/message/SystemMessageActivity/").navigation();
        } else if (view.getId() == R.id.rela_reminder_message) {
            ARouter.getInstance().build("/message/ReminderMessageActivity/").navigation();
        } else if (view.getId() == R.id.tv_all_readed) {
            presenter.allReaded();
            // The fragment is subscribed to this event, so it refetches at once, possibly before
            // the server has applied the mark-all-read. allReaded(String) refetches again when the
            // request succeeds, and any other subscribers get the same signal.
            EventBus.getDefault().post(new UnReadMessageCountBeanEvent());
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getMsgData(MessageBean bean) {
        // A null bean shows the placeholder texts and clears both times, but leaves both badges as
        // they were.
        if (bean == null) {
            tv_sys_title.setText("当前没有系统消息");
            tv_sys_time.setText("");
            tv_remind_title.setText("当前没有提醒消息");
            tv_remind_time.setText("");
        } else {
            // Zero hides the badge, and any other count is shown as text; for example, 3 gives
            // "3".
            if (bean.getUnReadCountSystem() == 0) {
                rl_count_bg.setVisibility(View.GONE);
            } else {
                rl_count_bg.setVisibility(View.VISIBLE);
                tv_sys_count.setText(bean.getUnReadCountSystem() + "");
            }
            // With no latest system message, the placeholder text replaces the previous title and
            // the time is cleared.
            if (bean.getUnReadCountSystemMsg() != null) {
                tv_sys_title.setText(bean.getUnReadCountSystemMsg().getText() + "");
                tv_sys_time.setText(bean.getUnReadCountSystemMsg().getPushTime() + "");
            } else {
                tv_sys_title.setText("当前没有系统消息");
                tv_sys_time.setText("");
            }

            if (bean.getUnReadCountRemind() == 0) {
                rl_remind_bg.setVisibility(View.GONE);
            } else {
                rl_remind_bg.setVisibility(View.VISIBLE);
                tv_remind_count.setText(bean.getUnReadCountRemind() + "");
            }
            if (bean.getUnReadCountRemindMsg() != null) {
                tv_remind_title.setText(bean.getUnReadCountRemindMsg().getText());
                tv_remind_time.setText(bean.getUnReadCountRemindMsg().getPushTime());
            } else {
                tv_remind_title.setText("当前没有提醒消息");
                tv_remind_time.setText("");
            }
        }
    }

    @Override
    public void allReaded(String result) {
        // Refetches after the server confirms, so the badges and latest messages reflect the read
        // state.
        presenter.getMsgData();
    }
}
