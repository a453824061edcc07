/*
 * Drives a live keyword search screen. Each edit of the input field is trimmed and either clears
 * the suggestion list or asks the presenter to search, and the presenter answers through
 * showSearchResult, which fills the adapter and passes it the current keyword. Pressing the
 * keyboard's search action or tapping a suggestion opens the search result route with the keyword
 * in the "keyword" extra, and the cancel label closes the screen. The content field is written by
 * both input listeners and read by showSearchResult, so the keyword handed to the adapter is
 * always the latest trimmed text.
 */
package com.renneza.baselib.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.R;
import com.renneza.baselib.adapter.SearchAdapter;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.contract.SearchContract;
import com.renneza.baselib.presenter.SearchPresenter;

import java.util.List;

public class SearchActivity extends BaseMVPActivity<SearchPresenter> implements SearchContract.View {
    private EditText etSearch;
    private TextView tvCancel;
    private RecyclerView recyclerView;
    private SearchAdapter searchAdapter;
    /**
     * Latest trimmed query text, shared by the text watcher, the editor action and
     * showSearchResult.
     */
    private String content = "";//搜索内容

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        etSearch = findViewById(R.id.etSearch);
        tvCancel = findViewById(R.id.tvCancel);
        // The adapter is built before the listeners are attached, so any callback that touches
        // searchAdapter finds it set.
        initRecyclerView();
        initEtSearch();
    }

    private void initEtSearch() {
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
                // Trimming means input of only spaces counts as empty.
                content = s.toString().trim();
                // Empty text clears the list locally and sends no request, so deleting the last
                // character removes the old suggestions.
                if (TextUtils.isEmpty(content)) {
                    if (searchAdapter != null) {
                        searchAdapter.getData().clear();
                        searchAdapter.notifyDataSetChanged();
                    }
                    return;
                }
                // Every non-empty edit sends a request, so typing "abc" searches "a", then "ab",
                // then "abc".
                presenter.search(content);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed by returning true; other actions return false
                // so the keyboard's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Reads the field again rather than trusting content, then refreshes content
                    // with it.
                    content = v.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.show("请输入搜索内容");
                    } else {
                        // The receiving activity reads the "keyword" extra, so this key and the
                        // route path must match what SearchResultActivity expects.
                        ARouter.getInstance().build("/baselib/SearchResultActivity")
                                .withString("keyword", content)
                                .navigation();
                    }
                    return true;
                }
                return false;
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        // Starts with no data; rows arrive only through setList in showSearchResult.
        searchAdapter = new SearchAdapter(R.layout.item_search, null);
        recyclerView.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Suggestion rows are Strings, as set by showSearchResult, so the item is cast and
                // sent on as the keyword.
                ARouter.getInstance().build("/baselib/SearchResultActivity")
                        .withString("keyword", (String) adapter.getItem(position))
                        .navigation();
            }
        });
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showSearchResult(List<String> list) {
        // A null list and an empty list are handled alike: the rows are cleared and the empty view
        // is shown.
        if (null != list && list.size() > 0) {
            searchAdapter.setList(list);
            searchAdapter.setKeyword(content);
            searchAdapter.notifyDataSetChanged();
        } else {
            searchAdapter.getData().clear();
            searchAdapter.notifyDataSetChanged();
            // A fresh empty view is inflated on every empty result and replaces the previous one.
            setEmptyView();
        }
    }

    private void setEmptyView() {
        // Inflating with a null parent drops the root's XML layout params, so they are set
        // explicitly below to fill the list area.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_base, null);
        ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.mipmap.empty_search);
        tv_empty.setText("找不到您想要的结果\n换个关键词试试吧");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(layoutParams);
        searchAdapter.setEmptyView(emptyView);
    }
}
