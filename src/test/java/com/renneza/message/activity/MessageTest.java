/*
 * Walks the message centre from the main screen through the system and reminder lists, checking
 * unread counts, the latest message of each kind, deletion with its confirmations, paging and
 * marking all read. Each test uses its own account. Reminders are posted from the current date and
 * time, so expected times follow the clock, and extra notices are sent through the test server.
 * The Before step installs an RxJava error handler that records any error, and the After step
 * resets it and fails the test with that error as the cause.
 */
package com.renneza.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renneza.AppTestBase;
import com.renneza.message.R;
import com.renneza.message.adapter.SysMessageAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * The message centre, the system messages and the reminder messages, from the main screen on.
 */
public class MessageTest extends AppTestBase {

    /**
     * These are the two system notices each account starts with; the counts of 2 and the 21 + 2 =
     * 23 of the paging test rely on them.
     */
    private static final String WELCOME = "欢迎使用", NEWS = "体检报告管理已上线，可在健康管理中上传保存报告。";

    /** What the app threw on its main thread, which on a phone ends it. */
    private Throwable crash;

    @Before
    public void catchCrashes() {
        // Errors that reach RxJava's global handler are stored here instead of being rethrown, so
        // the test runs on and noCrash reports them.
        RxJavaPlugins.setErrorHandler(e -> crash = e);
    }

    @After
    public void noCrash() {
        // Resetting comes before the check so the handler is removed even when the assertion below
        // throws.
        RxJavaPlugins.reset();
        if (crash != null) {
            throw new AssertionError("the app crashed", crash);
        }
    }

    /** A daily medication reminder due at midnight, so it has fallen due today. */
    private static void medication(String phone) {
        // The medicine list is a JSON string nested inside the JSON body, hence the double
        // escaping; a take time of 00:00 starting today makes today's reminder already due
        // whenever the test runs.
        post(phone, "addRemindMedicine", "{\"medicineListJSON\":\"[{\\\"medicineName\\\":\\\"阿司匹林\\\","
                + "\\\"medicineNum\\\":\\\"1\\\",\\\"medicineUnit\\\":\\\"片\\\"}]\",\"repeat\":\"everyday\","
                + "\"takeTime\":\"00:00\",\"startTime\":\"" + LocalDate.now() + "\",\"onOff\":true}");
    }

    /** A return visit in an hour, so its reminder falls due now; returns the time the list shows. */
    private static String visit(String phone) {
        // The time is cut to minutes and ":00" is appended, so a clock at 14:30:45 gives a time
        // part of 15:30:00; the list must show this exact string.
        String at = LocalDateTime.now().plusHours(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")) + ":00";
        post(phone, "health/addRemindFurtherDiag", "{\"disease\":\"高血压\",\"diagTime\":\"" + at
                + "\",\"diagAddr\":\"市医院\",\"remark\":\"空腹\",\"onOff\":true}");
        return at;
    }

    private boolean shows(String id, String text) {
        View view = device.find(id);
        // A missing view or one that is not a TextView counts as not showing; contentEquals
        // compares the shown CharSequence without converting it.
        return view instanceof TextView && text.contentEquals(((TextView) view).getText());
    }

    private void awaitShows(String id, String text) {
        assertTrue(id + " should show '" + text + "'", device.waitFor(() -> shows(id, text), 10000));
    }

    private void awaitGone(String idOrText) {
        assertTrue(idOrText + " should be gone", device.waitFor(() -> device.find(idOrText) == null, 10000));
    }

    @Test
    public void theCentreFromTheHomePageAndTheMineTabShowsTheUnreadCountsAndTheLatestOfEach() {
        String phone = "13800100001";
        medication(phone);
        atMain(phone);
        // 3 unread is the 2 system notices plus the medication reminder.
        awaitShows("tvMessageNum", "3");
        tap("relaMessage");
        await(MessageActivity.class);
        awaitShows("tv_sys_count", "2");
        awaitShows("tv_sys_title", NEWS);
        awaitShows("tv_sys_time", "2024-03-15 10:00:00");
        awaitShows("tv_remind_count", "1");
        awaitShows("tv_remind_title", "该吃药了：阿司匹林");
        // The reminder's time is today at its take time, 00:00.
        awaitShows("tv_remind_time", LocalDate.now() + " 00:00:00");
        tap("ivBack");
        tap("我的");
        awaitShows("tvMessageNum", "3");
        tap("ivMessage");
        await(MessageActivity.class);
        awaitShows("tv_sys_count", "2");
        awaitShows("tv_remind_count", "1");
    }

    @Test
    public void systemMessagesListDeleteTheSelectedAndOpeningThemReadsAll() {
        atMain("13800100002");
        awaitShows("tvMessageNum", "2");
        tap("relaMessage");
        tap("rela_sys_message");
        await(SystemMessageActivity.class);
        view(WELCOME);
        view(NEWS);
        // Enters selection mode, so the next tap selects WELCOME instead of opening it.
        tap("rl_tv_right");
        tap(WELCOME);
        tap("tvDelete");
        awaitToast("删除成功");
        awaitGone(WELCOME);
        view(NEWS);
        tap("rl_back");
        await(MessageActivity.class);
        // Opening the system list marks it all read, so the centre's count background is gone and
        // NEWS is now the latest title.
        awaitGone("rl_count_bg");
        awaitShows("tv_sys_title", NEWS);
        tap("ivBack");
        awaitGone("tvMessageNum");
        tap("relaMessage");
        tap("rela_sys_message");
        view(NEWS);
        // The pause gives any reload time to bring WELCOME back before its absence is checked.
        device.pass(500);
        assertNull(device.find(WELCOME));
    }

    @Test
    public void reminderMessagesShowTheirMedicinesOrVisitDeleteTheSelectedAndOpeningThemReadsAll() {
        String phone = "13800100003";
        medication(phone);
        String at = visit(phone);
        atMain(phone);
        tap("relaMessage");
        await(MessageActivity.class);
        // The 2 are the medication and the visit, and the visit is shown as the latest.
        awaitShows("tv_remind_count", "2");
        awaitShows("tv_remind_title", "明天需要复诊：高血压");
        tap("rela_reminder_message");
        await(ReminderMessageActivity.class);
        view("阿司匹林");
        view("1片");
        view("每日用药");
        view("00:00");
        view(at);
        view("高血压");
        view("市医院");
        view("空腹");
        tap("rl_tv_right");
        // Tapping the disease text selects the visit reminder; deleting reminders asks for
        // confirmation first.
        tap("高血压");
        tap("tvDelete");
        assertEquals("是否确认删除已选择的提醒消息？\n删除后无法找回，请谨慎操作！",
                ((TextView) view("tvContent")).getText().toString());
        tap("tvSure");
        awaitGone("高血压");
        view("阿司匹林");
        tap("rl_back");
        await(MessageActivity.class);
        // Both reminders were read when the list opened, so the reminder count and the total count
        // disappear.
        awaitGone("rl_remind_bg");
        awaitGone("rl_count_bg");
        tap("ivBack");
        awaitGone("tvMessageNum");
    }

    @Test
    public void theSystemListLoadsItsNextPageWhenScrolledToTheEnd() {
        String phone = "13800100004";
        // 21 notices at minutes 01 to 21, each with its own time; with the 2 starting notices the
        // badge shows 23.
        for (int i = 1; i <= 21; i++) {
            server().sendSystemNotice(phone, "通知" + i, "第" + i + "条",
                    String.format("2024-01-01 08:%02d:00", i));
        }
        atMain(phone);
        awaitShows("tvMessageNum", "23");
        tap("relaMessage");
        tap("rela_sys_message");
        SystemMessageActivity list = await(SystemMessageActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        SysMessageAdapter adapter = (SysMessageAdapter) recycler.getAdapter();
        assertTrue(device.waitFor(() -> adapter.getData().size() == 20, 10000));
        // After a pause the count is still 20, so the second page loads only when the list is
        // scrolled.
        device.pass(500);
        assertEquals(20, adapter.getData().size());
        // Scrolling to the last item loads the next page, taking the data from 20 to 23.
        recycler.scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(device.waitFor(() -> adapter.getData().size() == 23, 10000));
        recycler.scrollToPosition(adapter.getItemCount() - 1);
        view("通知1");
    }

    @Test
    public void deletingAsksForASelectionAndClearAllEmptiesEitherListTheRemindersAfterConfirming() {
        String phone = "13800100005";
        medication(phone);
        atMain(phone);
        tap("relaMessage");
        tap("rela_sys_message");
        await(SystemMessageActivity.class);
        view(WELCOME);
        tap("rl_tv_right");
        // Deleting with nothing selected shows a toast and removes nothing.
        tap("tvDelete");
        awaitToast("请选择要删除的消息");
        // Clearing the system list needs no confirmation; the reminder list asks for it below.
        tap("tvAllClear");
        awaitToast("删除成功");
        view("暂无收到消息");
        tap("rl_back");
        tap("rela_reminder_message");
        await(ReminderMessageActivity.class);
        view("阿司匹林");
        tap("rl_tv_right");
        tap("tvDelete");
        awaitToast("请选择要删除的消息");
        // A tap on a medicine selects its whole reminder.
        tap("阿司匹林");
        tap("tvDelete");
        assertEquals("是否确认删除已选择的提醒消息？\n删除后无法找回，请谨慎操作！",
                ((TextView) view("tvContent")).getText().toString());
        // Cancelling keeps the reminder, so clear-all still has it to remove, with its own
        // confirmation text.
        tap("tvCancel");
        tap("tvAllClear");
        assertEquals("是否确认删除全部提醒消息？\n删除后无法找回，请谨慎操作！",
                ((TextView) view("tvContent")).getText().toString());
        tap("tvSure");
        view("暂无收到消息");
        tap("rl_back");
        tap("ivBack");
        tap("relaMessage");
        // With both lists empty, the centre shows placeholder titles.
        awaitShows("tv_sys_title", "当前没有系统消息");
        awaitShows("tv_remind_title", "当前没有提醒消息");
    }

    @Test
    public void allReadInTheCentreClearsItsCountsAndTheBadge() {
        medication("13800100006");
        atMain("13800100006");
        awaitShows("tvMessageNum", "3");
        tap("relaMessage");
        awaitShows("tv_remind_count", "1");
        // Marking all read clears both counts and the badge but keeps the latest reminder as the
        // title.
        tap("tv_all_readed");
        awaitGone("rl_count_bg");
        awaitGone("rl_remind_bg");
        awaitShows("tv_remind_title", "该吃药了：阿司匹林");
        tap("ivBack");
        awaitGone("tvMessageNum");
    }
}
