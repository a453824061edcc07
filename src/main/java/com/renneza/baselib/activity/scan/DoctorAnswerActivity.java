/*
 * Runs a questionnaire one question at a time. The presenter loads the questions into
 * showQuestionList, and each press of the next button records the checked options of the current
 * question into mapSelect under that question's field and moves on. mapSelect also starts with
 * profile values read from SharedPreferences. On the last question, or after confirming early
 * submission, the collected map is copied, completed with the current answers, checked for at
 * least one answer, turned into a PreDiagDto through JSON and submitted. A successful submit posts
 * a PreDiagDto event and closes the screen; confirming the exit dialog posts ExitScanBean and
 * closes it.
 */
package com.renneza.baselib.activity.scan;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.R;
import com.renneza.baselib.adapter.QuestionAdapter;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.bean.ExitScanBean;
import com.renneza.baselib.bean.MineBean;
import com.renneza.baselib.bean.PreDiagDto;
import com.renneza.baselib.bean.QuestionBean;
import com.renneza.baselib.contract.DoctorAnswerContract;
import com.renneza.baselib.dialog.CommonDialog;
import com.renneza.baselib.presenter.DoctorAnswerPresenter;
import com.renneza.baselib.utils.SPUtil;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class DoctorAnswerActivity extends BaseMVPActivity<DoctorAnswerPresenter> implements View.OnClickListener, DoctorAnswerContract.View {
    private RelativeLayout relaTop;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvSubmit;
    private TextView tvQuestionNum;
    private TextView tvQuestionTitle;
    private RecyclerView recyclerView;
    private QuestionAdapter questionAdapter;
    private TextView tvNext;
    /**
     * Null until showQuestionList receives a non-empty list; the click handlers return early while
     * it is null.
     */
    private List<QuestionBean> questionList;//问题列表
    /**
     * Zero-based index of the question on screen.
     */
    private int currentNum = 0;
    /**
     * Stays 0 until questions arrive.
     */
    private int totalNum = 0;
    /**
     * Becomes true when any recorded question had a checked option and is never reset, so a submit
     * passes if any earlier page was answered.
     */
    private boolean hasChecked;
    private PreDiagDto preDiagDto = new PreDiagDto();
    /**
     * Answers and profile values keyed by field name; Gson later maps these keys onto PreDiagDto
     * fields.
     */
    private Map<String, String> mapSelect = new HashMap<>();


    @Override
    public int getLayoutId() {
        ARouter.getInstance().inject(this);
        return R.layout.activity_doctor_answer;
    }

    @Override
    public void initView() {
        relaTop = findViewById(R.id.relaTop);
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .titleBar(relaTop)
                .init();
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tvTitle);
        tvSubmit = findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(this);
        tvQuestionNum = findViewById(R.id.tvQuestionNum);
        tvQuestionTitle = findViewById(R.id.tvQuestionTitle);
        recyclerView = findViewById(R.id.recyclerView);
        tvNext = findViewById(R.id.tvNext);
        tvNext.setOnClickListener(this);
        // Runs before any question is loaded, so the title reads "1/0", and because 0 + 1 != 0 the
        // button shows the next-question text.
        updateTitle(currentNum);
        initRecyclerView();
        initUserInfo();
    }

    private void initUserInfo() {
        try {
            // Cleared first so the profile values replace any earlier ones.
            mapSelect.clear();
            mapSelect.put("deviceType", "app");
            String doctor = SPUtil.read("userInfo", "DOCTOR_ID", "");
            if (!TextUtils.isEmpty(doctor)) {
                mapSelect.put("doctor", doctor);
            }
            String userBean = SPUtil.read("userInfo", "USERBEAN", "");
            // If the stored JSON cannot be parsed, the exception is caught and only the keys put
            // before it remain.
            if (!TextUtils.isEmpty(userBean)) {
                Gson gson = new Gson();
                MineBean mineBean = gson.fromJson(userBean, MineBean.class);
                if (mineBean.getId() != null) {
                    mapSelect.put("sourceId", mineBean.getId());
                }
                if (mineBean.getPhone() != null) {
                    mapSelect.put("phone", mineBean.getPhone());
                }
                if (mineBean.getIdCard() != null) {
                    mapSelect.put("idCard", mineBean.getIdCard());
                }
                if (mineBean.getName() != null) {
                    mapSelect.put("name", mineBean.getName());
                }
                if (mineBean.getSex() != null) {
                    mapSelect.put("sex", mineBean.getSex());
                }
                if (mineBean.getBirth() != null) {
                    mapSelect.put("birth", mineBean.getBirth());
                }
                if (mineBean.getHeight() != null) {
                    // Height and weight go under the keys "sg" and "tz".
                    mapSelect.put("sg", mineBean.getHeight());
                }
                if (mineBean.getWeight() != null) {
                    mapSelect.put("tz", mineBean.getWeight());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRecyclerView() {
        questionAdapter = new QuestionAdapter(R.layout.item_answer, null);
        recyclerView.setAdapter(questionAdapter);
        questionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                QuestionBean.SelectBean selectBean = (QuestionBean.SelectBean) questionAdapter.getItem(position);
                // Toggles rather than selects, so several options of one question can be checked
                // together.
                selectBean.setChecked(!selectBean.isChecked());
                questionAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The questions arrive asynchronously through showQuestionList.
        presenter.getQuestionList();
    }

    private void updateTitle(int num) {
        try {
            // Shown as one-based: num 2 with totalNum 5 displays "3/5".
            tvTitle.setText(num + 1 + "/" + totalNum);
            tvQuestionNum.setText(String.valueOf(num + 1));
            // Skips content updates while the list is not loaded or num is past its end.
            if (questionList != null && questionList.size() > num) {
                if (null != questionList.get(num).getTitle()) {
                    tvQuestionTitle.setText(questionList.get(num).getTitle());
                }
                if (null != questionList.get(num).getSelects() && questionList.get(num).getSelects().size() > 0) {
                    questionAdapter.setList(questionList.get(num).getSelects());
                } else {
                    // Clears the rows so options from the previous question do not stay on screen.
                    questionAdapter.getData().clear();
                }
                questionAdapter.notifyDataSetChanged();
            }
            // On the last question, for example num 4 of 5, the button switches to the submit
            // text.
            if (num + 1 == totalNum) {
                tvNext.setText("提交");
            } else {
                tvNext.setText("下一题");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected DoctorAnswerPresenter createPresenter() {
        return new DoctorAnswerPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            showExitDialog();
        } else if (id == R.id.tvSubmit) {
            showSubmitDialog();
        } else if (id == R.id.tvNext) {
            if (questionList == null) {
                return;
            }
            if (currentNum + 1 < totalNum) {
                // The question's field is the map key its answers are stored under.
                String key = questionList.get(currentNum).getField();
                StringBuilder value = new StringBuilder();
                for (int i = 0; i < questionAdapter.getData().size(); i++) {
                    if (questionAdapter.getItem(i).isChecked()) {
                        hasChecked = true;
                        // Each checked option adds a leading comma: options A and C give ",A,C",
                        // and substring(1) below turns that into "A,C".
                        value.append("," + questionAdapter.getItem(i).getField());
                    }
                }
                if (mapSelect.containsKey(key)) {
                    // An existing key gets the raw comma-led text appended, so "X" plus ",A"
                    // becomes "X,A"; with nothing checked the value is unchanged.
                    String valueTemp = mapSelect.get(key) + value;
                    mapSelect.put(key, valueTemp);
                } else {
                    // A question with nothing checked is still recorded, as an empty string.
                    mapSelect.put(key, value.length() > 0 ? value.substring(1) : "");
                }
                JSONObject jsonObject;
                // This JSONObject is only logged; the map itself carries the answers forward.
                jsonObject = new JSONObject(mapSelect);
                Log.i("based", String.valueOf(jsonObject));
                // Pre-increment advances the index before the next question is shown.
                updateTitle(++currentNum);
            } else {
                String key = questionList.get(currentNum).getField();
                // Works on a copy so that a failed check or submit leaves mapSelect without the
                // last answers, and pressing again does not append them twice.
                Map<String, String> mapSubmit = new HashMap<>(mapSelect);
                StringBuilder value = new StringBuilder();
                for (int i = 0; i < questionAdapter.getData().size(); i++) {
                    if (questionAdapter.getItem(i).isChecked()) {
                        hasChecked = true;
                        value.append("," + questionAdapter.getItem(i).getField());
                    }
                }
                if (mapSubmit.containsKey(key)) {
                    String valueTemp = mapSubmit.get(key) + value;
                    mapSubmit.put(key, valueTemp);
                } else {
                    mapSubmit.put(key, value.length() > 0 ? value.substring(1) : "");
                }
                // Checked only after the map is built, and hasChecked covers every question
                // answered so far.
                if (!hasChecked) {
                    ToastUtils.show("至少回答一个问题");
                    return;
                }
                JSONObject jsonObject;
                jsonObject = new JSONObject(mapSubmit);
                Log.i("based", String.valueOf(jsonObject));

                // The wait dialog is dismissed in showSubmitResult or showSubmitError.
                WaitDialog.show(this, "提交中...");
                Gson gson = new Gson();
                // The map becomes a JSON string and then a PreDiagDto; Gson fills the fields whose
                // names match the keys and drops unmatched keys.
                PreDiagDto preDiagDto = gson.fromJson(String.valueOf(jsonObject), PreDiagDto.class);
                presenter.submitQuestion(preDiagDto);
            }
        }
    }

    private void showExitDialog() {
        CommonDialog dialog = new CommonDialog.Builder(this)
                .setTitle("提醒")
                .setContent("您确定要退出本次智能预诊吗？")
                .setFirstBtnText("取消")
                .setSecondBtnText("确定")
                .setOnSecondBtnClick(new CommonDialog.OnBtnClick() {
                    @Override
                    public void onClick() {
                        // Posts the exit event so subscribers elsewhere can react before this
                        // screen closes.
                        EventBus.getDefault().post(new ExitScanBean());
                        finish();
                    }
                }).build();
        // Shows the dialog only while the activity is alive, avoiding showing a window on a
        // closing activity.
        if (!isDestroyed() && !isFinishing()) {
            dialog.show();
        }
    }


    /**
     * Early submit follows the same steps as the last-question branch, but uses the current
     * question; later questions are absent from the map.
     */
    private void showSubmitDialog() {
        CommonDialog dialog = new CommonDialog.Builder(this)
                .setTitle("提醒")
                .setContent("您还未完成智能预诊，确定提交吗？")
                .setFirstBtnText("取消")
                .setSecondBtnText("确定")
                .setSecondBntTextColor(R.color.blue_407AF8)
                .setOnSecondBtnClick(new CommonDialog.OnBtnClick() {
                    @Override
                    public void onClick() {
                        // Guards against a submit confirmed before the questions have loaded.
                        if (questionList == null) {
                            return;
                        }
                        String key = questionList.get(currentNum).getField();
                        Map<String, String> mapSubmit = new HashMap<>(mapSelect);
                        StringBuilder value = new StringBuilder();
                        for (int i = 0; i < questionAdapter.getData().size(); i++) {
                            if (questionAdapter.getItem(i).isChecked()) {
                                hasChecked = true;
                                value.append("," + questionAdapter.getItem(i).getField());
                            }
                        }
                        if (mapSubmit.containsKey(key)) {
                            String valueTemp = mapSubmit.get(key) + value;
                            mapSubmit.put(key, valueTemp);
                        } else {
                            mapSubmit.put(key, value.length() > 0 ? value.substring(1) : "");
                        }
                        if (!hasChecked) {
                            ToastUtils.show("至少回答一个问题");
                            return;
                        }
                        JSONObject jsonObject;
                        jsonObject = new JSONObject(mapSubmit);
                        Log.i("based", String.valueOf(jsonObject));

                        WaitDialog.show(DoctorAnswerActivity.this, "提交中...");
                        Gson gson = new Gson();
                        PreDiagDto preDiagDto = gson.fromJson(String.valueOf(jsonObject), PreDiagDto.class);
                        presenter.submitQuestion(preDiagDto);
                    }
                }).build();
        if (!isDestroyed() && !isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void showQuestionList(List<QuestionBean> list) {
        try {
            if (null != list && list.size() > 0) {
                // A null or empty list is ignored, so the screen keeps showing "1/0".
                totalNum = list.size();
                questionList = list;
                // currentNum is still 0 here, so the first question is shown.
                updateTitle(currentNum);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSubmitResult(Object data) {
        WaitDialog.dismiss();
        // The posted event is a new empty PreDiagDto used as a signal; the returned data is not
        // used.
        EventBus.getDefault().post(new PreDiagDto());
        finish();
    }

    @Override
    public void showSubmitError() {
        // Only the wait dialog is closed, so the user stays on the question and can submit again.
        WaitDialog.dismiss();
    }
}
