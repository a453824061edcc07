/*
 * Runs a one-question-at-a-time questionnaire fetched from the server, then submits the answers
 * with profile data read from shared preferences. Each question's checked options and free-text
 * rows are stored in mapSelect under a "field:index" key. The presenter's question list arrives in
 * showQuestionList and is drawn by updateTitle, which also restores any answer saved earlier for
 * that question. Moving between questions calls addValues, then clearContainer, then updateTitle,
 * in that order. pushAnswer flattens mapSelect into a PreDiagDto and sends it through the
 * presenter, whose callbacks close the wait dialog and, on success, finish the screen.
 */
package com.renneza.baselib.activity.scan;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.renneza.baselib.utils.KeyBordUtil;
import com.renneza.baselib.utils.LinkedMultiValueMap;
import com.renneza.baselib.utils.NoFastClickUtils;
import com.renneza.baselib.utils.SPUtil;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 智能预诊答题并提交结果
 * */
public class DoctorAnswerNewActivity extends BaseMVPActivity<DoctorAnswerPresenter> implements View.OnClickListener, DoctorAnswerContract.View {

    private ImageView ivBack, ivAdd;
    private TextView tvTitle, tvSubmit, tvQuestionNum, tvQuestionTitle, tvLast, tvNext;
    private RecyclerView recyclerView;
    private RelativeLayout relaTop;
    /**
     * linearContainer holds the inflated free-text rows for the current question only; linearOther
     * is shown while the last ("其他") option is checked or restored text exists.
     */
    private LinearLayout linearContainer;
    private LinearLayout linearOther;

    /**
     * Holds the most recently inflated row; it is only read inside addView.
     */
    private View childView;
    private LayoutInflater inflater;

    private QuestionAdapter questionAdapter;

    /**
     * Zero-based index of the question on screen; it is also the suffix of that question's key in
     * mapSelect.
     */
    private int currentNum = 0; // 当前题目的位置
    /**
     * Stays 0 until showQuestionList receives a non-empty list, so the title reads "1/0" before
     * then.
     */
    private int totalNum = 0; // 试题的总数
    /**
     * View id of the last row added, or -1 when there are no rows. addView, the row delete handler
     * and clearContainer keep it equal to the row count minus one, so each row's id equals its
     * index.
     */
    private int mark = -1;
    /**
     * True when any stored question answer is non-empty; it gates both submit paths.
     */
    private boolean hasChecked;

    private List<QuestionBean> questionList;
    /**
     * viewHolderList and centerPointList run parallel to linearContainer's children, so index i in
     * each list refers to the same row.
     */
    private List<ViewHolder> viewHolderList;
    private List<View> centerPointList;
    /**
     * Holds profile keys without ':' plus one "field:index" key per visited question; addValues
     * keeps a single value under each question key.
     */
    private LinkedMultiValueMap<String, String> mapSelect = new LinkedMultiValueMap<>();
    private HashMap<String, String> mapSubmit = new HashMap<>();


    @Override
    public int getLayoutId() {
        ARouter.getInstance().inject(this);
        return R.layout.activity_doctor_answer_new;
    }

    @Override
    public void initView() {
        relaTop = findViewById(R.id.relaTop);
        linearContainer = findViewById(R.id.linearContainer);
        linearOther = findViewById(R.id.linearOther);
        ivAdd = findViewById(R.id.ivAdd);
        ivAdd.setOnClickListener(this);
        // Makes the status bar transparent with light icons and offsets relaTop so the top bar
        // sits below it.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .titleBar(relaTop)
                .init();

        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(this);
        tvQuestionNum = (TextView) findViewById(R.id.tvQuestionNum);
        tvQuestionTitle = (TextView) findViewById(R.id.tvQuestionTitle);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvLast = (TextView) findViewById(R.id.tvLast);
        tvLast.setOnClickListener(this);
        tvNext = (TextView) findViewById(R.id.tvNext);
        tvNext.setOnClickListener(this);

        // questionList is still null and mapSelect still empty here, so this only sets "1/0",
        // number 1 and the first-question button labels.
        updateTitle(currentNum);

        initRecyclerView();
        // Profile keys are seeded before any question answer is stored, because initUserInfo
        // clears mapSelect first.
        initUserInfo();
        // Creates the lists that addView and clearContainer need; rows can only be added after
        // questions load, so running it last is enough.
        initAddView();
    }

    /**
     * Seeds mapSelect with entries that pushAnswer sends as top-level fields: device type, doctor
     * and hospital ids when they are non-empty, and each non-null field of the stored MineBean
     * JSON. These keys have no ':', so the hasChecked scan in addValues skips them. Any exception
     * is printed and keeps the entries added so far.
     */
    private void initUserInfo(){
        try{
            mapSelect.clear();
            mapSelect.add("deviceType","app");

            String DOCTOR_ID = SPUtil.read("userInfo", "DOCTOR_ID", "");
            String HOSP_ID = SPUtil.read("userInfo", "HOSP_ID", "");
            if(!TextUtils.isEmpty(DOCTOR_ID)){
                mapSelect.add("doctor",DOCTOR_ID);
            }
            if(!TextUtils.isEmpty(HOSP_ID)){
                mapSelect.add("hospId",HOSP_ID);
            }

            String userBeanStr = SPUtil.read("userInfo", "USERBEAN", "");
            if(!TextUtils.isEmpty(userBeanStr)){
                Gson gson = new Gson();
                MineBean bean = gson.fromJson(userBeanStr,MineBean.class);

                if(bean.getId() !=null ){
                    mapSelect.add("sourceId",bean.getId());
                }
                if(bean.getPhone() !=null ){
                    mapSelect.add("phone",bean.getPhone());
                }
                if(bean.getIdCard() !=null ){
                    mapSelect.add("idCard",bean.getIdCard());
                }
                if(bean.getName() !=null ){
                    mapSelect.add("name",bean.getName());
                }
                if(bean.getSex() !=null ){
                    mapSelect.add("sex",bean.getSex());
                }
                if(bean.getBirth()!=null){
                    mapSelect.add("birth",bean.getBirth());
                }
                if(bean.getHeight()!=null){
                    mapSelect.add("sg",bean.getHeight());
                }
                if(bean.getWeight() !=null){
                    mapSelect.add("tz",bean.getWeight());
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void initRecyclerView() {
        // The adapter starts with no data; updateTitle supplies each question's options.
        questionAdapter = new QuestionAdapter(R.layout.item_answer, null);
        recyclerView.setAdapter(questionAdapter);
        questionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                QuestionBean.SelectBean bean = questionAdapter.getItem(position);
                // Each tap toggles one option, so several options can be checked at once.
                bean.setChecked(!bean.isChecked());
                questionAdapter.notifyDataSetChanged();
                // The last item is the "其他" option that updateTitle guarantees. Checking it opens
                // the text area with one empty row, and unchecking it drops every row.
                if (position == adapter.getData().size() - 1) {
                    if (bean.isChecked()) {
                        linearOther.setVisibility(View.VISIBLE);
                        addView("");
                    } else {
                        linearOther.setVisibility(View.GONE);
                        clearContainer();
                    }
                }
            }
        });
    }

    /**
     * Resets rows, lists and mark to -1 so the next addView starts again at id 0. This must run
     * after addValues has read the rows, because rows belong only to the question being left.
     */
    private void clearContainer() {
        linearContainer.removeAllViews();
        mark = -1;
        viewHolderList.clear();
        centerPointList.clear();
    }

    /**
     * 初始化添加视图
     */
    private void initAddView() {
        centerPointList = new ArrayList<>();
        viewHolderList = new ArrayList<>();
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * 添加子布局
     */
    private void addView(String text) {
        // The new row's id equals its insertion index. For example, with rows 0 and 1 present,
        // mark goes from 1 to 2 and the row is added at index 2, the end.
        mark++;
        childView = inflater.inflate(R.layout.include_doctor_answer, null);
        childView.setId(mark);
        linearContainer.addView(childView, mark);
        getViewInstance(childView, text);
    }

    /**
     * One per free-text row. id mirrors the row's view id and index; text is read by addValues and
     * by the add-button check.
     */
    public class ViewHolder {
        private EditText etInput;
        private ImageView ivSub;
        private int id = -1;//获取唯一标记（view.getId）
        private String text;//输入框内容
    }

    /**
     * Binds a newly inflated row: it sets its initial text, wires delete and text tracking, then
     * appends it to both parallel lists so that list index matches child index.
     */
    private void getViewInstance(View view, String text) {
        ViewHolder holder = new ViewHolder();
        holder.id = view.getId();
        holder.etInput = view.findViewById(R.id.etInput);
        holder.ivSub = view.findViewById(R.id.ivSub);
        // The watcher is attached afterwards, so this setText does not fire it; that is why text
        // is assigned directly next, untrimmed.
        holder.etInput.setText(text);
        holder.text = text;
        holder.ivSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the list entry whose stored id equals the tapped row's id, removes that
                // index from the container and both lists, decrements mark, and renumbers the
                // later rows. For example, with ids 0, 1 and 2, deleting 1 leaves ids 0 and 1 and
                // sets mark to 1.
                if (linearContainer.getChildCount() > 0) {
                    for (int i = 0; i < linearContainer.getChildCount(); i++) {
                        if (view.getId() == viewHolderList.get(i).id) {//判断点击i为被删除的行
                            linearContainer.removeViewAt(i);
                            viewHolderList.remove(i);
                            centerPointList.remove(i);
                            mark--;
                            for (int k = i; k < viewHolderList.size(); k++) {
                                // centerPointList holds the same View objects as the container, so
                                // this renumbers the real views that later delete taps compare
                                // against.
                                centerPointList.get(k).setId(k);
                                viewHolderList.get(k).id = k;
                            }
                            break;
                        }
                    }
                }
            }
        });
        holder.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored trimmed, so a row of only spaces counts as empty in addValues and in the
                // add-button check.
                holder.text = s.toString().trim();
            }
        });
        viewHolderList.add(holder);
        centerPointList.add(view);
    }


    @Override
    protected void initData() {
        super.initData();
        // The result comes back through showQuestionList.
        presenter.getQuestionList();
    }

    /**
     * Draws the question at position: header, options, restored answer and button labels. Any
     * exception is printed and swallowed, which can leave the screen partly updated.
     */
    private void updateTitle(int position) {
        try{

            tvTitle.setText((position + 1) + "/" + totalNum);
            tvQuestionNum.setText((position + 1) + "");
            if (questionList != null && questionList.size() > position) {
                if (questionList.get(position).getTitle() != null) {
                    tvQuestionTitle.setText(questionList.get(position).getTitle());
                }
                if (questionList.get(position).getSelects() != null && questionList.get(position).getSelects().size() > 0) {
                    List<QuestionBean.SelectBean> beanList = questionList.get(position).getSelects();
                    // Appends a "其他" option to the question's own list unless its last option
                    // already is one, so later visits add nothing. The SelectBean objects belong
                    // to questionList, so checked flags persist on them between visits.
                    QuestionBean.SelectBean bean = beanList.get(beanList.size() - 1);
                    if (!bean.getField().equals("其他")) {
                        beanList.add(new QuestionBean.SelectBean("其他"));
                    }
                    questionAdapter.setList(beanList);
                } else {
                    // A question without options shows an empty list.
                    questionAdapter.getData().clear();
                }
                questionAdapter.notifyDataSetChanged();
            }

            // 回显该题之前保存的答案
            for(String key: mapSelect.keySet()){
                if(key.equals(questionList.get(currentNum).getField()+":"+currentNum)){
                    List<String> conList = mapSelect.getValues(key);
                    if(conList!=null && conList.size()>0){
                        String value = conList.get(conList.size()-1);
                        if(!TextUtils.isEmpty(value) && value.contains(";")){
                            String[] valueArray = value.split(";");
                            boolean hasOther = false;
                            for(int g=0;g<valueArray.length;g++){
                                boolean add= true;
                                for(int j=0;j<questionAdapter.getData().size();j++){
                                    if(questionAdapter.getItem(j).getField().equals(valueArray[g])){
                                        questionAdapter.getItem(j).setChecked(true);
                                        questionAdapter.notifyDataSetChanged();
                                        add = false;
                                    }
                                }
                                if(add==true){
                                    hasOther = true;
                                    if(linearOther.getVisibility() == View.GONE){
                                        linearOther.setVisibility(View.VISIBLE);
                                    }
                                    addView(valueArray[g]);
                                }
                            }
                            // When every part matched an option, the trailing "其他" item is
                            // unchecked.
                            if(!hasOther){
                                questionAdapter.getItem(questionAdapter.getData().size() - 1).setChecked(false);
                                questionAdapter.notifyDataSetChanged();
                            }
                        }else if(!TextUtils.isEmpty(value)){
                            boolean add = true;
                            for(int j=0;j<questionAdapter.getData().size();j++){
                                if(questionAdapter.getItem(j).getField().equals(value)){
                                    questionAdapter.getItem(j).setChecked(true);
                                    questionAdapter.notifyDataSetChanged();
                                    add = false;
                                }
                            }
                            if(add){
                                if(linearOther.getVisibility() == View.GONE){
                                    linearOther.setVisibility(View.VISIBLE);
                                }
                                addView(value);
                            }else{
                                // A single value that matched an option also leaves "其他"
                                // unchecked, as does an empty value below.
                                questionAdapter.getItem(questionAdapter.getData().size() - 1).setChecked(false);
                                questionAdapter.notifyDataSetChanged();
                            }
                        }else{
                            questionAdapter.getItem(questionAdapter.getData().size() - 1).setChecked(false);
                            questionAdapter.notifyDataSetChanged();
                        }
                        // The restored value is removed; addValues writes the answer back when the
                        // user leaves this question.
                        int position1 = conList.size()-1;
                        mapSelect.getValues(key).remove(position1);
                        Log.i("based","based");
                    }
                }
            }
            // The checks run in this order, so with only one question the labels are "上一题" and
            // "提交".
            if ((position + 1) == totalNum) {
                tvLast.setText("上一题");
                tvNext.setText("提交");
            } else if (position == 0) {
                tvLast.setText("返回");
                tvNext.setText("下一题");
            } else {
                tvLast.setText("上一题");
                tvNext.setText("下一题");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected DoctorAnswerPresenter createPresenter() {
        return new DoctorAnswerPresenter();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) {
            showExitDialog();
        } else if (id == R.id.tvSubmit) {
            showSubmitDialog();
        } else if(id == R.id.ivAdd){
            // Caps free-text rows at 20 per question.
            if(linearContainer.getChildCount() >= 20){
                ToastUtils.show("最多添加20个");
            }else{
                // A new row is added only when the last row already has non-blank text; otherwise
                // focus and the keyboard go to that row.
                if(linearContainer.getChildCount()>0){
                    ViewHolder holder = viewHolderList.get(linearContainer.getChildCount()-1);
                    if(!TextUtils.isEmpty(holder.text)){
                        addView("");
                    }else{
                        ToastUtils.show("请先输入内容");
                        holder.etInput.requestFocus();
                        KeyBordUtil.showSoftKeyboard(holder.etInput);
                    }
                }else{
                    addView("");
                }
            }

        } else if (id == R.id.tvNext) {
            // Hidden on every move; updateTitle shows it again if the restored answer has free
            // text.
            linearOther.setVisibility(View.GONE);
            if ((currentNum + 1) < totalNum) {
                // The order matters: answers are saved from the current rows before clearContainer
                // drops them and the index changes.
                addValues();
                clearContainer();
                currentNum++;
                updateTitle(currentNum);
            } else {
                addValues();
                // The rows are kept until the server accepts the answers, so the user can keep
                // editing and a refused submit sends them again.
                if(!hasChecked){
                    ToastUtils.show("至少回答一个问题");
                }else{
                    pushAnswer();
                }
            }
        } else if (id == R.id.tvLast) {
            linearOther.setVisibility(View.GONE);
            // On the first question this button acts as back, and closes without a confirm dialog
            // and without saving.
            if (currentNum == 0) {
                finish();
            } else {
                addValues();
                clearContainer();
                currentNum--;
                updateTitle(currentNum);
            }
        }
    }

    /**
     * Builds the current question's answer by joining the fields of checked options with ';' in
     * list order. A checked last item adds the non-empty row texts instead of its own label. For
     * example, with options A, B and "其他", where A and "其他" are checked and the rows hold "x" and
     * "", the result is "A;x".
     */
    private void addValues(){
        // Before questions load, nothing is stored and hasChecked is left as it was.
        if (questionList == null) {
            return;
        }
        String field = questionList.get(currentNum).getField();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < questionAdapter.getData().size(); i++) {
            if (questionAdapter.getItem(i).isChecked()) {
                if (i == questionAdapter.getData().size() - 1) {
                    for (int j = 0; j < linearContainer.getChildCount(); j++) {
                        ViewHolder holder = viewHolderList.get(j);
                        if (!TextUtils.isEmpty(holder.text)) {
                            // hasChecked is recomputed below from all stored answers, so one
                            // answer on any question is enough to allow submitting.
                            hasChecked = true;
                            stringBuilder.append(";"+holder.text);
                        }
                    }
                } else {
                    hasChecked = true;
                    stringBuilder.append(";"+questionAdapter.getItem(i).getField());
                }
            }
        }
        List<String> oldValues = mapSelect.getValues(field+":"+currentNum);
        if (oldValues != null) {
            // Clearing first means the add below leaves exactly one value under this key, or ""
            // when nothing was chosen.
            oldValues.clear();
        }
        // substring(1) drops the leading ';' that every append adds.
        mapSelect.add(field+":"+currentNum,stringBuilder.length() > 0 ? stringBuilder.substring(1) : "");
        // Recomputed over all question keys (those with ':'), so an earlier answer still allows
        // submitting even if the current question is blank.
        hasChecked = false;
        for (String key : mapSelect.keySet()) {
            if (key.contains(":") && mapSelect.getValues(key) != null) {
                for (String value : mapSelect.getValues(key)) {
                    if (!TextUtils.isEmpty(value)) {
                        hasChecked = true;
                    }
                }
            }
        }
    }

    /**
     * 提交预诊结果
     */
    private void pushAnswer() {
        // Repeated taps in quick succession are ignored.
        if (NoFastClickUtils.isFastClick()) {
            return;
        }
        // Collects one string per field name, holding profile values and merged answers.
        Map<String,String> map_1 = new HashMap<>();
        StringBuilder stringBuilder = new StringBuilder();
        for(String key:mapSelect.keySet()){
            List<String> map_2 = mapSelect.getValues(key);
            for(int i=0;i<map_2.size();i++){
                // The ":index" suffix is dropped, so answers to the same field from several
                // questions are joined into one value. For example, "fa:0" → ["A"] and "fa:3" →
                // ["B;C"] become fa = "A;B;C". A later value is appended to a non-empty held value
                // and replaces an empty one. Profile keys have no ":" and are used as they stand.
                if(map_1.containsKey(key.contains(":")?key.substring(0,key.indexOf(":")):key)){
                    String value_1 = map_1.get(key.contains(":")?key.substring(0,key.indexOf(":")):key);
                    if(!TextUtils.isEmpty(value_1)){
                        stringBuilder.append(value_1+";"+map_2.get(i));
                        map_1.put(key.contains(":")?key.substring(0,key.indexOf(":")):key, stringBuilder.toString());
                        stringBuilder.setLength(0);
                    }else{
                        map_1.put(key.contains(":")?key.substring(0,key.indexOf(":")):key, map_2.get(i));
                    }
                }else{
                    map_1.put(key.contains(":")?key.substring(0,key.indexOf(":")):key, map_2.get(i).length()>0?map_2.get(i):"");
                }
            }
        }
        Log.i("basedpush",""+new JSONObject(map_1));
        // Stays up until showSubmitResult or showSubmitError dismisses it.
        WaitDialog.show(this, "提交中...");
        Gson gson = new Gson();
        // Round-trips the flat map through JSON, so map keys must match PreDiagDto's field names
        // to be filled in.
        PreDiagDto preDiagDto = gson.fromJson(String.valueOf(new JSONObject(map_1)),PreDiagDto.class);
        String faceImg = SPUtil.read("userInfo", "FACE_PHOTO", "");
        String tongueImg = SPUtil.read("userInfo", "TONGUR_PHOTO", "");
        // The tongue photo path saved in preferences is attached to the request.
        preDiagDto.setSxImg(tongueImg);

        presenter.submitQuestion(preDiagDto);
    }

    /**
     * Confirming posts ExitScanBean on EventBus and then closes this screen. The dialog is shown
     * only while the activity is still alive.
     */
    private void showExitDialog() {
        CommonDialog dialog = new CommonDialog.Builder(this)
                .setTitle("提醒")
                .setContent("您确定要退出本次智能预诊吗？")
                .setFirstBtnText("取消")
                .setSecondBtnText("确定")
                .setOnSecondBtnClick(new CommonDialog.OnBtnClick() {
                    @Override
                    public void onClick() {
                        EventBus.getDefault().post(new ExitScanBean());
                        finish();
                    }
                }).build();
        if (!isDestroyed() && !isFinishing()) {
            dialog.show();
        }
    }

    /**
     * The top submit button allows an early submit: it stores the current question, then applies
     * the same hasChecked gate as "提交" on the last question.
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
                        addValues();
                        if(!hasChecked){
                            ToastUtils.show("至少回答一个问题");
                        }else{
                            pushAnswer();
                        }
                    }
                }).build();
        if (!isDestroyed() && !isFinishing()) {
            dialog.show();
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showQuestionList(List<QuestionBean> questionList) {
        try{
            if (questionList != null && questionList.size() > 0) {
                totalNum = questionList.size();
                this.questionList = questionList;
                updateTitle(currentNum);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showSubmitResult(Object data) {
        WaitDialog.dismiss();
        EventBus.getDefault().post(new PreDiagDto());
        finish();
    }

    @Override
    public void showSubmitError() {
        WaitDialog.dismiss();
    }
}
