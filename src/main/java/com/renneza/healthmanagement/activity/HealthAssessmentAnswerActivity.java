/*
 * Runs a one-question-per-screen health questionnaire. The presenter loads the questions, and
 * showQuestionList turns each question's option strings into selectable rows. updateTitle then
 * redraws the header, option list and button labels for the index in currentNum. Moving forward or
 * back first calls addValues, which records the current question's checked options in mapSelect
 * under the question id, and updateTitle later re-checks options from the last entry recorded
 * there. On the last question the recorded answers go to the presenter, and showSubmitResult opens
 * the result screen; leaving early goes through a confirmation dialog.
 */
package com.renneza.healthmanagement.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.dialog.CommonDialog;
import com.renneza.baselib.utils.LinkedMultiValueMap;
import com.renneza.baselib.utils.NoFastClickUtils;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.adapter.HealthQuestionAdapter;
import com.renneza.healthmanagement.bean.HealthAnswerBody;
import com.renneza.healthmanagement.bean.HealthAssessmentResultBean;
import com.renneza.healthmanagement.bean.HealthQuestionBean;
import com.renneza.healthmanagement.contract.HealthAssessmentAnswerContract;
import com.renneza.healthmanagement.presenter.HealthAssessmentAnswerPresenter;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class HealthAssessmentAnswerActivity extends BaseMVPActivity<HealthAssessmentAnswerPresenter>
        implements View.OnClickListener, HealthAssessmentAnswerContract.View {


    private TextView tvLast, tvNext, tvTitle, tvQuestionNum, tvQuestionTitle;
    private RecyclerView recyclerView;
    private RelativeLayout relaTop;
    private ImageView ivBack;
    /**
     * Zero-based index of the question on screen; the header shows it as current + 1.
     */
    private int currentNum = 0;
    /**
     * Number of questions, set only when a non-empty list arrives, so it is 0 until then.
     */
    private int totalNum = 0;
    private boolean hasChecked;

    private HealthQuestionAdapter questionAdapter;

    private List<HealthQuestionBean> questionList;
    /**
     * Keyed by question id, and each addValues call appends another entry, so readers take the
     * last value per key as the current answer, e.g. "B;D" for two options or "" for none.
     */
    private LinkedMultiValueMap<String, String> mapSelect = new LinkedMultiValueMap<>();

    @Override
    protected HealthAssessmentAnswerPresenter createPresenter() {
        return new HealthAssessmentAnswerPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_assessment_answer;
    }

    @Override
    public void initView() {
        relaTop = findViewById(com.renneza.baselib.R.id.relaTop);
        // Makes the status bar transparent with light text and pads relaTop as the title bar so
        // the header is not drawn under it.
        ImmersionBar.with(this).
                transparentStatusBar()
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .titleBar(relaTop).
                init();
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tvTitle);
        tvQuestionNum = findViewById(R.id.tvQuestionNum);
        tvQuestionTitle = findViewById(R.id.tvQuestionTitle);
        recyclerView = findViewById(R.id.recyclerView);

        tvLast = findViewById(R.id.tvLast);
        tvLast.setOnClickListener(this);
        tvNext = findViewById(R.id.tvNext);
        tvNext.setOnClickListener(this);

        // Runs before any questions have loaded, so the counter reads 1/0 until showQuestionList
        // calls updateTitle again.
        updateTitle(currentNum);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Starts with no data; updateTitle supplies each question's option rows.
        questionAdapter = new HealthQuestionAdapter(R.layout.item_answer, null);
        recyclerView.setAdapter(questionAdapter);
        questionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //多选还是单选
                if (questionList.get(currentNum).getType()) {
                    questionAdapter.getItem(position).setChecked(
                            !questionAdapter.getItem(position).isChecked()
                    );
                    questionAdapter.notifyDataSetChanged();
                } else {
                    // Single choice clears every option first, so the toggle below always leaves
                    // exactly the tapped option checked, even when it was already checked.
                    for (int i = 0; i < questionAdapter.getData().size(); i++) {
                        questionAdapter.getItem(i).setChecked(false);
                    }
                    questionAdapter.getItem(position).setChecked(
                            !questionAdapter.getItem(position).isChecked()
                    );
                    questionAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Redraws the screen for index current: header counter, question text, option rows, any
     * previously recorded answer and the two button labels; any exception is printed and the rest
     * of the redraw is skipped.
     */
    private void updateTitle(int current) {
        try {
            tvTitle.setText((current + 1) + "/" + totalNum);
            tvQuestionNum.setText("" + (current + 1));

            if (questionList != null && questionList.size() > current) {
                if (questionList.get(current).getName() != null) {
                    tvQuestionTitle.setText(questionList.get(current).getName());
                }
                // The SelectBean objects come from questionList, so checked flags set on them stay
                // with that question when the user moves away and back.
                if (questionList.get(current).getSelectList() != null && questionList.get(current).getSelectList().size() > 0) {
                    List<HealthQuestionBean.SelectBean> selectList = questionList.get(current).getSelectList();
                    questionAdapter.setList(selectList);

                } else {
                    // A question without options shows an empty list instead of the previous
                    // question's rows.
                    questionAdapter.getData().clear();
                }
                questionAdapter.notifyDataSetChanged();
            }

            //重新选择之前保存的值
            Set<String> set = mapSelect.keySet();
            Iterator<String> iterator = set.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (key.equals(questionList.get(currentNum).getId())) {
                    List<String> values = mapSelect.getValues(key);
                    if (values != null && values.size() > 0) {
                        String result = values.get(values.size() - 1);
                        if (!TextUtils.isEmpty(result) && result.contains(";")) {
                            String[] split = result.split(";");
                            for (int i = 0; i < split.length; i++) {
                                for (int j = 0; j < questionAdapter.getData().size(); j++) {
                                    if (questionAdapter.getItem(j).getResult().equals(split[i])) {
                                        questionAdapter.getItem(j).setChecked(true);
                                        questionAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(result)) {
                                for (int i = 0; i < questionAdapter.getData().size(); i++) {
                                    if (questionAdapter.getItem(i).getResult().equals(result)) {
                                        questionAdapter.getItem(i).setChecked(true);
                                        questionAdapter.notifyDataSetChanged();
                                    }
                                }
                            }

                        }
                    }
                }
            }
            // The last question offers the health report on the right, the first question offers
            // return on the left, and all others show previous and next.
            if ((current + 1) == totalNum) {
                tvLast.setText("上一题");
                tvNext.setText("查看健康报告");
            } else {
                if (current == 0) {
                    tvLast.setText("返回");
                    tvNext.setText("下一题");
                } else {
                    tvLast.setText("上一题");
                    tvNext.setText("下一题");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter answers through showQuestionList.
        presenter.getQuestionList();
    }

    @Override
    public void showQuestionList(List<HealthQuestionBean> listBaseResponse) {
        try {
            // Only a non-empty list replaces the questions; null or empty leaves the screen as it
            // was.
            if (listBaseResponse != null && listBaseResponse.size() > 0) {
                totalNum = listBaseResponse.size();
                questionList = listBaseResponse;
                // Each string in getFileds() becomes one SelectBean row stored back on its
                // question, so the adapter and the restore logic work on the same objects.
                for (int i = 0; i < questionList.size(); i++) {
                    List<String> fileds = questionList.get(i).getFileds();
                    List<HealthQuestionBean.SelectBean> list = new ArrayList<>();
                    for (int j = 0; j < fileds.size(); j++) {
                        list.add(new HealthQuestionBean.SelectBean(fileds.get(j)));
                    }
                    questionList.get(i).setSelectList(list);
                }

                // currentNum is still 0 on first load, so this shows the first question.
                updateTitle(currentNum);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public void onClick(View v) {
        // The back arrow, and the left button on the first question, both ask for confirmation
        // before leaving.
        if (v.getId() == R.id.ivBack) {
            showSubmitDialog();
        } else if (v.getId() == R.id.tvLast) {
            if (currentNum == 0) {
                showSubmitDialog();
            } else {
                // Going back records the current selection even when nothing is checked, so an
                // empty entry can become the question's latest value.
                boolean b = addValues();
                currentNum--;
                updateTitle(currentNum);
            }
        } else if (v.getId() == R.id.tvNext) {
            // On the last question a checked answer is required before submitting, and a tap that
            // NoFastClickUtils reports as a fast click is dropped.
            if ((currentNum + 1) >= totalNum) {
                boolean b = addValues();
                if (b) {
                    if (NoFastClickUtils.isFastClick()) {
                        return;
                    }
                    pushAnswer();
                } else {
                    ToastUtils.show("请先选择答案");
                }

            } else {
                // Any question before the last needs at least one checked option before advancing.
                boolean b = addValues();
                if (b) {
                    currentNum++;
                    updateTitle(currentNum);

                } else {
                    ToastUtils.show("请先选择答案");
                }
            }
        }
    }

    /**
     * Only the second button finishes the screen, and the dialog is shown only while the activity
     * is neither destroyed nor finishing.
     */
    private void showSubmitDialog() {
        CommonDialog dialog = new CommonDialog.Builder(this)
                .setTitle("提醒")
                .setContent("您确定要退出本次健康评估吗？")
                .setFirstBtnText("取消")
                .setSecondBtnText("确定")
                .setSecondBntTextColor(com.renneza.baselib.R.color.blue_407AF8)
                .setOnSecondBtnClick(new CommonDialog.OnBtnClick() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                }).build();
        if (!isDestroyed() && !isFinishing())
            dialog.show();
    }

    @Override
    public void showLoading() {


    }


    @Override
    public void hideLoading() {
    }


    /**
     * Builds one HealthAnswerBody per question id from the last value recorded for it, logs the
     * list as JSON, shows a wait dialog and submits; showSubmitResult closes that dialog.
     */
    private void pushAnswer() {

        List<HealthAnswerBody> list = new ArrayList<>();

        Set<String> set = mapSelect.keySet();
        Iterator<String> iterator = set.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            List<String> values = mapSelect.getValues(key);
            // the latest saved answer for this question
            String result = values.get(values.size() - 1);
            list.add(new HealthAnswerBody(key, result));
        }
        Gson gson = new Gson();
        String s = gson.toJson(list);
        Log.i("basedpushList", s);
        WaitDialog.show(this, "健康评估中...");
        presenter.submitResult(list);

    }

    /**
     * Opens the result screen with the new record id and type 1, then finishes so back does not
     * return to the answered questionnaire.
     */
    @Override
    public void showSubmitResult(HealthAssessmentResultBean operationBoolean) {
        WaitDialog.dismiss();
        Intent intent = new Intent(mContext, HealthAssessmentResultActivity.class);
        intent.putExtra("id", operationBoolean.getPgRecordId());
        intent.putExtra("type", 1);
        startActivity(intent);
        finish();
    }

    /**
     * Joins the result text of each checked option with ";". Checked B and D build ";B;D", and
     * substring(1) drops the leading separator to store "B;D". With nothing checked it stores ""
     * and returns false, which the callers use to demand an answer.
     */
    private boolean addValues() {
        String id = questionList.get(currentNum).getId();
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < questionAdapter.getData().size(); i++) {
            if (questionAdapter.getItem(i).isChecked()) {
                hasChecked = true;
                result.append(";" + questionAdapter.getItem(i).getResult());
            }
        }
        mapSelect.add(id, result.length() > 0 ? result.substring(1) : "");

        return result.length() > 0;
    }




}
