/*
 * Search screen that sits in front of MedicationAddKitActivity. Each edit of etSearch that leaves
 * non-empty text asks the presenter for matches, and showSearchMedicine either lists them with the
 * query as keyword or shows an empty view offering to add the query as a new medication. A tapped
 * row, the empty view's button and the custom button in the title bar each open the add screen,
 * the first two with a "bean" extra and the last without. The screen registers on EventBus in
 * initView, unregisters in onDestroy, and closes on the MedicationKitSearchResult that the add
 * screen posts from showAddKit.
 */
package com.renneza.healthmanagement.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.adapter.MedicationSearchAdapter;
import com.renneza.healthmanagement.bean.MediactionSearchBean;
import com.renneza.healthmanagement.bean.MedicationKitBean;
import com.renneza.healthmanagement.bean.MedicationKitSearchResult;
import com.renneza.healthmanagement.contract.MedicationAddKitSerachContract;
import com.renneza.healthmanagement.presenter.MedicationAddKitSearchPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加药品--搜索页面
 */
public class MedicationAddKitSearchActivity extends BaseMVPActivity<MedicationAddKitSearchPresenter> implements View.OnClickListener, MedicationAddKitSerachContract.View {

    private RelativeLayout rl_back;
    private TextView tv_title;
    private RelativeLayout rl_tv_right;
    private TextView tv_right;
    private RecyclerView recyclerView;
    private MedicationSearchAdapter adapter;
    /**
     * Latest query with all spaces removed; the empty view label, the add-query button and the
     * adapter keyword all read it, so it is set before each search is sent.
     */
    private String searchStr="";
    private ImageView ivDelete;
    private EditText etSearch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_medication_add_kit_search;
    }

    @Override
    public void initView() {
        // Pairs with the unregister in onDestroy; onEvent can only fire between the two.
        EventBus.getDefault().register(this);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("添加药品");
        rl_tv_right = (RelativeLayout) findViewById(R.id.rl_tv_right);
        rl_tv_right.setVisibility(View.VISIBLE);
        rl_tv_right.setOnClickListener(this);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setText("自定义");
        etSearch = (EditText) findViewById(R.id.etSearch);
        ivDelete = (ImageView) findViewById(R.id.ivDelete);
        ivDelete.setOnClickListener(this);

        initRecyclerView();
        initSearch();

    }
    /**
     * Delivered on the main thread, so finish runs there; posted by
     * MedicationAddKitActivity.showAddKit, it closes this screen together with the add screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MedicationKitSearchResult event) {
       finish();
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Starts with no data; rows arrive only through showSearchMedicine.
        adapter = new MedicationSearchAdapter(R.layout.item_medication_search, null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(mContext, MedicationAddKitActivity.class);
                // The item is cast to Parcelable and read back by the add screen's
                // getParcelableExtra under the same key "bean", so that screen opens with the name
                // and unit prefilled.
                intent.putExtra("bean", (Parcelable)MedicationAddKitSearchActivity.this.adapter.getItem(position));
                startActivity(intent);
            }
        });

    }

    private void initSearch() {
        etSearch.requestFocus();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // e.g. "ab c " becomes "abc". Cleared text empties the list and shows the empty
                // view with an empty query; any other edit sends a new search, one per edit.
                searchStr = s.toString().replace(" ", "").trim();
                if (TextUtils.isEmpty(searchStr)) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    setEmptyView("");
                    return;
                }
                presenter.searchMedicine(searchStr);

            }
        });

    }

    @Override
    protected MedicationAddKitSearchPresenter createPresenter() {

        return new MedicationAddKitSearchPresenter();
    }

    @Override
    public void onClick(View v) {
        // Separate ifs rather than else-if; the four ids differ, so one branch runs per click.
        if (v.getId() == R.id.rl_back) {
            finish();
        }
        if (v.getId() == R.id.rl_tv_right) {
            // No extra is added, so the add screen's bean stays null and its name field starts
            // empty and editable.
            ARouter.getInstance().build("/healthmanagement/MedicationAddKitActivity/").navigation();

        }
        if (v.getId() == R.id.ivDelete) {
            etSearch.setText("");
        }
        // Button inside the empty view, wired to this listener by setEmptyView; it sends the
        // current query as the name of a new bean.
        if (v.getId() == R.id.tvAddMedication) {
            MediactionSearchBean bean=new MediactionSearchBean(searchStr,"");
            Intent intent = new Intent(mContext, MedicationAddKitActivity.class);
            intent.putExtra("bean",bean);
            startActivity(intent);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private void setEmptyView(String searchStr) {
        // A fresh view is inflated on each call and replaces the adapter's previous empty view; -1
        // is MATCH_PARENT for both sides. The parameter, not the field, fills the label, e.g.
        // "abc" gives 添加"abc".
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_medication_search, null);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(-1,-1));
        TextView tvAddMedication = (TextView) emptyView.findViewById(R.id.tvAddMedication);
        tvAddMedication.setText("添加\""+searchStr+"\"");
        tvAddMedication.setOnClickListener(this);
        adapter.setEmptyView(emptyView);
    }
    @Override
    public void showSearchMedicine(List<MediactionSearchBean> list) {
        // A null list and an empty list are handled alike. For results, the keyword is set before
        // setList so the rows are bound with the current query.
        if (list == null || list.size() <= 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            setEmptyView(searchStr);

        } else {
            adapter.setKeyword(searchStr);
            adapter.setList(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
