/*
 * Loads one activity by id and shows its flyer and article list. The base creates the presenter
 * through createPresenter and the layout from getLayoutId. showDetail writes into the image view
 * and the adapter that initView sets up, so initView must have run before a result arrives.
 */
package com.renneza.cmai.exercise;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.bean.ActivityBean;
import com.renneza.cmai.R;
import com.renneza.cmai.adapter.ExperciseAdapter;
import com.renneza.cmai.contract.ExerciseDetailContract;
import com.renneza.cmai.presenter.ExerciseDetailPresenter;

/**
 * One festival activity: its flyer and its articles. The activity id comes as the "id" string
 * extra (from the activity dialog of MainActivity or a home banner); tapping an article opens the
 * article detail.
 */
public class ExerciseDetailActivity extends BaseMVPActivity<ExerciseDetailPresenter> implements ExerciseDetailContract.View, View.OnClickListener {

    private RelativeLayout rl_back;
    private TextView tv_title;
    private ImageView iv_flyer;
    private RecyclerView recyclerView;
    private ExperciseAdapter experciseAdapter;

    @Override
    protected ExerciseDetailPresenter createPresenter() {
        return new ExerciseDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_detail;
    }

    @Override
    public void initView() {
        // Dark status bar text over a layout that does not fit system windows; titleBar pads
        // relaTop by the status bar height so the title row is not drawn under it.
        ImmersionBar.with(this).statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .titleBar(findViewById(R.id.relaTop))
                .init();
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("活动详情");
        iv_flyer = findViewById(R.id.iv_flyer);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; showDetail fills it with the activity's articles.
        experciseAdapter = new ExperciseAdapter(R.layout.item_exercise, null);
        recyclerView.setAdapter(experciseAdapter);
        experciseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // getItem reads the adapter's current list, the one showDetail last set, and its
                // int id goes to the article page as "id".
                ARouter.getInstance()
                        .build("/knowledge/ArticledetailsActivity/")
                        .withInt("id", experciseAdapter.getItem(position).getId())
                        .navigation();
            }
        });
    }

    @Override
    protected void initData() {
        // getStringExtra gives null when the "id" extra is missing, and that null is passed on
        // unchanged.
        presenter.getDetail(getIntent().getStringExtra("id"));
    }

    @Override
    public void showDetail(ActivityBean bean) {
        // A null reply leaves the screen as it is: no flyer and an empty list.
        if (bean == null) {
            return;
        }
        // With no flyer URL, the image view keeps what the layout gives it.
        if (bean.getFlyer() != null) {
            Glide.with(this).load(bean.getFlyer()).into(iv_flyer);
        }
        // setList replaces the whole list, so a repeated load does not append duplicates.
        experciseAdapter.setList(bean.getKnowArticles());
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener.
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

    /**
     * No loading indicator is shown on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
