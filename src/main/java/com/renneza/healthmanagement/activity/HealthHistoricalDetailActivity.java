/*
 * Edits one health-history category, chosen by the injected key: it loads the saved answer, lets
 * the user answer yes or no, toggle built-in items in a list and type custom entries, then saves.
 * After injection in initView, initData asks the presenter for the record, and
 * showHealthHistoricalDetail hands it to initQuestion. initQuestion puts built-in items in lists,
 * shown through a deep copy, and turns each custom item into an input row. Rows live in
 * linearContainer, mirrored by index in viewHolderList and centerPointList, with mark holding the
 * last index; addView, clearContainer and each row's minus button keep these in step. Saving sends
 * a JSON list (yes) or an empty string (no), and showSave posts HealthHistoricalSaveBean and
 * closes the screen.
 */
package com.renneza.healthmanagement.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.utils.DataUtils;
import com.renneza.baselib.utils.KeyBordUtil;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.adapter.SicknessAdapter;
import com.renneza.healthmanagement.bean.HealthHistoricalQueBean;
import com.renneza.healthmanagement.bean.HealthHistoricalSaveBean;
import com.renneza.healthmanagement.bean.SicknessBean;
import com.renneza.healthmanagement.contract.HealthHistoricalDetailContract;
import com.renneza.healthmanagement.presenter.HealthHistoricalDetailPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HealthHistoricalDetailActivity extends BaseMVPActivity<HealthHistoricalDetailPresenter> implements View.OnClickListener, HealthHistoricalDetailContract.View {
    private RelativeLayout rl_back;
    private TextView tv_title;
    private RecyclerView recyclerView;
    private SicknessAdapter sicknessAdapter;
    private TextView tvQuesTitle;
    private RadioButton rbYes;
    private RadioButton rbNo;
    /**
     * Holds the item list and the custom-entry section; it is shown once the answer is yes.
     */
    private LinearLayout linearSecond;//选择有后展示的选项
    private LinearLayout linearOther;//输入其他选项
    /**
     * Parent of the custom-entry input rows; child i pairs with viewHolderList.get(i) and
     * centerPointList.get(i).
     */
    private LinearLayout linearContainer;//输入其他选项
    private ImageView ivAdd;
    private TextView tvSave;
    private TextView tvTips;
    private TextView tvOtherTips;

    /**
     * One holder per row in linearContainer, in the same order, so a child index doubles as a list
     * index.
     */
    private List<ViewHolder> viewHolderList;
    private List<View> centerPointList;
    /**
     * Chooses the save payload: JSON of the items when true, an empty string when false.
     */
    private boolean selectYes;
    private LayoutInflater inflater;
    /**
     * While the lists agree with the container, this equals the child count minus one, so it is -1
     * when there are no rows.
     */
    private int mark = -1; //用于标记当前添加的view是多少


    private List<SicknessBean> lists=new ArrayList<>();//所有固定选项的list
    /**
     * Deep copy of lists that the adapter shows and edits, so taps never change lists; rbYes
     * re-copies it to reset selections.
     */
    private List<SicknessBean> listsSecond=new ArrayList<>();//所有固定选项的list
    private List<SicknessBean> listsOther=new ArrayList<>();//接口返回的所有选择其他 且非系统选项的list
    private ViewHolder viewHolder;
    private View childView;
    private HealthHistoricalQueBean homePageHealthBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_historical_detail;
    }

    /**
     * Package-private so the generated ARouter injector in this package can assign them.
     */
    String title;
    String key;

    @Override
    public void initView() {
        // Must run first: the title text and initTips both read the injected values, and a null
        // key makes initTips' string switch throw NullPointerException.
        ARouter.getInstance().inject(this);
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);

        tvQuesTitle = findViewById(R.id.tvQuesTitle);

        rbYes = findViewById(R.id.rbYes);
        rbYes.setOnClickListener(this);
        rbNo = findViewById(R.id.rbNo);
        rbNo.setOnClickListener(this);
        tvTips = findViewById(R.id.tvTips);
        tvOtherTips= findViewById(R.id.tvOtherTips);
        // A key matching none of the cases leaves both tip texts as the layout set them.
        initTips();

        linearSecond = findViewById(R.id.linearSecond);
        linearOther = findViewById(R.id.linearOther);
        linearContainer = findViewById(R.id.linearContainer);
        ivAdd = findViewById(R.id.ivAdd);
        ivAdd.setOnClickListener(this);
        tvSave = findViewById(R.id.tvSave);
        tvSave.setOnClickListener(this);

        initRecyclerView();
        // Creates the row lists and the inflater that addView needs, so no row can be added before
        // this runs.
        initAddView();
    }

    /**
     * 根据key 显示提示文字
     */
    private void initTips() {
        switch (key){
            case "family_history":
                tvTips.setText("请您选择疾病名称（可多选）：");
                tvOtherTips.setText("请输入");
                break;
            case "disease_history":
                tvTips.setText("请您选择疾病名称（可多选）：");
                tvOtherTips.setText("请输入");
                break;
            case "allergy_history":
                tvTips.setText("请问你的过敏源是（可多选）：");
                tvOtherTips.setText("请输入");
                break;
            case "medication_history":
                tvTips.setText("请您选择药物名称（可多选）：");
                tvOtherTips.setText("请输入");
                break;
            case "operation_history":
                tvTips.setText("请您选择手术名称（可多选）：");
                tvOtherTips.setText("请输入");
                break;
            case "drinking_history":
                tvTips.setText("您的饮酒情况？");
                tvOtherTips.setText("请输入");
                break;
            case "smoking_history":
                tvTips.setText("您吸烟的频次：");
                tvOtherTips.setText("请输入");
                break;
        }
    }

    //获取病史详情
    @Override
    protected void initData() {
        super.initData();
        // The record comes back through showHealthHistoricalDetail, or showSave after a save.
        presenter.getHealthHistoricalDetail(key);
    }


    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        // Starts with no data; initQuestion or a tap on Yes supplies the items.
        sicknessAdapter = new SicknessAdapter(R.layout.item_sickness, null);
        recyclerView.setAdapter(sicknessAdapter);
        sicknessAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //只能选择一个
                if (key.equals("drinking_history") || key.equals("smoking_history")){
                    boolean hasSelect = false;  //是否选择
                    int selPos = -1;  //选择的位置
                    for (int i = 0; i < sicknessAdapter.getData().size(); i++) {
                        if (sicknessAdapter.getData().get(i).isSelected()) {
                            hasSelect = true;
                            selPos = i;
                        }
                    }
                    if (hasSelect && selPos != position) {
                        ToastUtils.show("最多选择一个");
                        return;
                    }
                }
                SicknessBean sicknessBean = sicknessAdapter.getItem(position);
                if (sicknessBean.isSelected()) {
                    sicknessBean.setSelected(false);
                    // Deselecting the "其他" item hides the custom section and drops every row with
                    // its typed text.
                    if (sicknessBean.getName().equals("其他")){
                        linearOther.setVisibility(View.GONE);
                        if (linearContainer.getChildCount()>0){
                            clearContainer();
                        }
                    }
                } else {
                    sicknessBean.setSelected(true);
                    if (sicknessBean.getName().equals("其他")){
                        linearOther.setVisibility(View.VISIBLE);
                        // Rows are only built into an empty container, so selecting "其他" again
                        // does not duplicate them. They are filled from the loaded custom entries,
                        // or a single blank row when there are none.
                        if (linearContainer.getChildCount()==0){
                            if (listsOther!=null && listsOther.size()>0){
                                for (int i = 0; i < listsOther.size(); i++) {
                                    if (!listsOther.get(i).getBuiltIn()){
                                        addView(listsOther.get(i).getName());
                                    }
                                }
                            }else {
                                addView("");
                            }

                        }
                    }
                }
                sicknessAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected HealthHistoricalDetailPresenter createPresenter() {
        return new HealthHistoricalDetailPresenter();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId()==R.id.rbYes){
            // Re-copying lists discards selections toggled since loading. The rows are rebuilt
            // from listsOther, so unsaved typed rows are lost. With no custom entries, linearOther
            // keeps its current visibility.
            selectYes=true;
            linearSecond.setVisibility(View.VISIBLE);
            listsSecond = DataUtils.deepCopy(lists);
            clearContainer();
            if (listsOther!=null && listsOther.size()>0){
                linearOther.setVisibility(View.VISIBLE);
                for (int i = 0; i < listsOther.size(); i++) {
                    if (!listsOther.get(i).getBuiltIn()){
                        addView(listsOther.get(i).getName());
                    }
                }
            }

            sicknessAdapter.setList(listsSecond);
            sicknessAdapter.notifyDataSetChanged();
        } else if (v.getId()==R.id.rbNo){
            // Selections in the adapter are kept, but with selectYes false the save sends an empty
            // string, so they are not submitted.
            selectYes=false;
            linearSecond.setVisibility(View.GONE);
            linearOther.setVisibility(View.GONE);
            if (linearContainer.getChildCount()>0){
                clearContainer();
            }
        } else if (v.getId()==R.id.ivAdd){
            // At most 20 custom rows.
            if (linearContainer.getChildCount()>=20){
                ToastUtils.show("最多添加20个");
                return;
            }
            if (linearContainer.getChildCount()>0){
                //判断最后一个是否有数据
                ViewHolder viewHolder = viewHolderList.get(linearContainer.getChildCount()-1);
                if (!TextUtils.isEmpty(viewHolder.text)){
                    addView("");
                }else {
                    ToastUtils.show("请先输入疾病");
                    viewHolder.etInput.requestFocus();
                    KeyBordUtil.showSoftKeyboard(viewHolder.etInput);
                }
            }else {
                addView("");
            }
        }else if (v.getId()==R.id.tvSave){
            //保存
            if (selectYes){
                // This is a copy of the adapter's data list, so typed entries are appended to the copy. The
                // JSON holds every built-in item with its selected flag, then one selected,
                // non-built-in item per row, blank rows included.
                List<SicknessBean> list = new ArrayList<>(sicknessAdapter.getData());
                for (int i = 0; i < linearContainer.getChildCount(); i++) {
                    SicknessBean sicknessBean = new SicknessBean();
                    sicknessBean.setName(viewHolderList.get(i).text);
                    sicknessBean.setSelected(true);
                    sicknessBean.setBuiltIn(false);
                    list.add(sicknessBean);
                }
                String jsonStr = new Gson().toJson(list);
                // A successful save ends in showSave.
                presenter.saveHealthHistory(key,jsonStr);
            }else {
                presenter.saveHealthHistory(key,"");
            }


        }
    }

    private void clearContainer() {
        linearContainer.removeAllViews();
        // Reset so the next addView inserts at index 0 and keeps mark equal to the child count
        // minus one.
        mark=-1;
        viewHolderList.clear();
        centerPointList.clear();
    }

    private void initAddView() {
        centerPointList = new ArrayList<>();
        viewHolderList = new ArrayList<>();
        inflater = LayoutInflater.from(mContext);
    }

    private void addView(String text) {
        // Incrementing first makes mark the new child's index; with rows 0 and 1 present, mark
        // goes from 1 to 2 and the row is inserted at index 2, the end.
        mark++;
        childView = inflater.inflate(R.layout.include_history, null);
        // The id is the child's index when it is added, which getViewInstance copies into
        // ViewHolder.id.
        childView.setId(mark);
        linearContainer.addView(childView, mark);
        // Appends the holder and view to the parallel lists at the same position the row took in
        // the container.
        getViewInstance(childView, text);
    }

    /**
     * get view item instance
     */

    private void getViewInstance(View view, String text) {
        HealthHistoricalDetailActivity.ViewHolder vh = new HealthHistoricalDetailActivity.ViewHolder();
        vh.id = view.getId();
        vh.etInput = (EditText) view.findViewById(R.id.etInput);
        vh.ivSub = (ImageView) view.findViewById(R.id.ivSub);
        vh.etInput.setText(text);
        // Set directly because the watcher is attached after setText and never sees the prefilled
        // value, so an untouched loaded row still saves its name.
        vh.text=text;
        vh.ivSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //减去输入款 如果父控件linearContainer 的全部控件大于零 减少所点的那一个
                if (linearContainer.getChildCount()>0){
                    // Removes the row whose minus was tapped, at the same index in the parallel
                    // lists, which keeps them and mark in step with the container.
                    int index = linearContainer.indexOfChild(view);
                    linearContainer.removeViewAt(index);
                    viewHolderList.remove(index);
                    centerPointList.remove(index);
                    mark--;
                }

            }
        });

        vh.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so "  abc " is stored as "abc"; this is the value the save and the
                // add-row check read.
                vh.text = s.toString().trim();
            }
        });

        viewHolderList.add(vh);
        centerPointList.add(view);
    }

    @Override
    public void showHealthHistoricalDetail(HealthHistoricalQueBean homePageHealthBean) {
        // A null record is ignored, leaving the question and list empty.
        if (homePageHealthBean != null) {
            this.homePageHealthBean=homePageHealthBean;
            initQuestion(homePageHealthBean);
        }
    }

    @Override
    public void showSave(Boolean bean) {
        ToastUtils.show("成功");
        // Tells other EventBus subscribers that a history entry changed before this screen closes.
        EventBus.getDefault().post(new HealthHistoricalSaveBean());
        finish();
    }

    //初始化病历问题
    private void initQuestion(HealthHistoricalQueBean homePageHealthBean) {
        if (homePageHealthBean.getQuestion()!=null){
            tvQuesTitle.setText(homePageHealthBean.getQuestion());
        }
        // A null answer leaves both buttons unchecked. An answer of false checks No but leaves
        // linearSecond's visibility unchanged.
        if (homePageHealthBean.getAnswer()!=null){
            if (homePageHealthBean.getAnswer()){
                rbYes.setChecked(true);
                selectYes=true;
                linearSecond.setVisibility(View.VISIBLE);
            }else {
                rbNo.setChecked(true);
            }
        }else {
            rbYes.setChecked(false);
            rbNo.setChecked(false);
        }
        if (homePageHealthBean.getDiseasesJSON()!=null && homePageHealthBean.getDiseasesJSON().size()>0){
            List<SicknessBean> list = homePageHealthBean.getDiseasesJSON();

           for (int i = 0; i < list.size(); i++) {
               // Built-in items go to the adapter list. Custom items become input rows instead and
               // force the yes state and the custom section visible, whatever the stored answer.
               if (list.get(i).getBuiltIn()){
                   //系统内的
                   lists.add(list.get(i));
               }else {
                   //自定义
                   selectYes=true;

                   listsOther.add(list.get(i));
                   linearOther.setVisibility(View.VISIBLE);
                   addView(list.get(i).getName());
               }
            }

        }

        listsSecond.clear();
        // Deep copy so adapter toggles change only listsSecond and lists stays the loaded state
        // that rbYes resets to.
        listsSecond = DataUtils.deepCopy(lists);
        sicknessAdapter.setNewInstance(listsSecond);
        sicknessAdapter.notifyDataSetChanged();

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    /**
     * State of one custom-entry row; text holds the latest trimmed input and is read when saving.
     */
    public class ViewHolder {
        private int id = -1;
        private EditText etInput;
        private ImageView ivSub;
        private String text;
    }

}
