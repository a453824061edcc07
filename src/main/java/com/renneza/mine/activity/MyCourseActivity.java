/*
 * Shows a course list in a vertical RecyclerView under a title bar with a back button. initView
 * builds the views and the adapter, and initData then fills the shared list locally and hands it
 * to the adapter, so initData depends on initView having run first. No presenter is used. Tapping
 * any row opens the course detail route.
 */
package com.renneza.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.mvp.IPresenter;
import com.renneza.mine.R;
import com.renneza.mine.adapter.MyCourseAdapter;
import com.renneza.mine.bean.MyCourseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程
 */
public class MyCourseActivity extends BaseMVPActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private RelativeLayout rl_back;
    private TextView tv_title;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * The same list instance is passed to MyCourseAdapter in initView and again to setNewData in
     * initData, so rows added here are what the adapter shows.
     */
    private List<MyCourseBean> myCourseBeanList = new ArrayList<>();
    private MyCourseAdapter myCourseAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_course;
    }

    @Override
    protected IPresenter createPresenter() {
        // This screen makes no presenter calls, so returning null is enough for it.
        return null;
    }

    @Override
    protected void initData() {
        super.initData();
        // Appends nine rows in total. Each row gets five display strings in the order the
        // MyCourseBean constructor takes them.
        myCourseBeanList.add(new MyCourseBean("12:30", "治疗高血压，高血脂的经典方正！", "张学友  辽宁中医药大学院长", "3讲/¥120.00", "15324"));
        myCourseBeanList.add(new MyCourseBean("12:30", "治疗高血压，高血脂的经典方正！", "张学友  辽宁中医药大学院长", "3讲/¥120.00", "15324"));
        myCourseBeanList.add(new MyCourseBean("12:30", "治疗高血压，高血脂的经典方正！", "示例课堂", "3讲/¥120.00", "15324"));
        myCourseBeanList.add(new MyCourseBean("12:30", "治疗高血压，高血脂的经典方正！", "张学友  辽宁中医药大学院长", "3讲/¥120.00", "15324"));
        myCourseBeanList.add(new MyCourseBean("12:30", "治疗高血压，高血脂的经典方正！", "示例课堂", "3讲/¥120.00", "15324"));
        myCourseBeanList.add(new MyCourseBean("12:30", "治疗高血压，高血脂的经典方正！", "张学友  辽宁中医药大学院长", "3讲/¥120.00", "15324"));
        myCourseBeanList.add(new MyCourseBean("12:30", "治疗高血压，高血脂的经典方正！", "张学友  辽宁中医药大学院长", "3讲/¥120.00", "15324"));
        myCourseBeanList.add(new MyCourseBean("12:30", "治疗高血压，高血脂的经典方正！", "示例课堂", "3讲/¥120.00", "15324"));
        myCourseBeanList.add(new MyCourseBean("12:30", "治疗高血压，高血脂的经典方正！", "张学友  辽宁中医药大学院长", "3讲/¥120.00", "15324"));
        // Needs the adapter built in initView; without it this line throws NullPointerException.
        // The adapter is then refreshed so the nine new rows appear.
        myCourseAdapter.setNewData(myCourseBeanList);
        myCourseAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("我的课程");
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the items in normal, not
        // reversed, order.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, 1, false);
        recyclerView.setLayoutManager(manager);
        myCourseAdapter = new MyCourseAdapter(R.layout.item_my_course_recycleview, myCourseBeanList);
        // Rows fade in with the alpha animation as they are bound.
        myCourseAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        recyclerView.setAdapter(myCourseAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        myCourseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Every row opens the same route; the clicked position and bean are not passed on,
                // so all rows lead to the same detail screen.
                ARouter.getInstance().build("/knowledge/CourseDetailActivity/").navigation();
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        // Only rl_back is registered with this listener, so any other id is ignored.
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public void onRefresh() {

    }
}
