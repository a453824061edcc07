/*
 * Shows the launch screen, waits three seconds on a background thread, then routes the user once.
 * initView starts the timer thread and onDestroy interrupts it. turnToNext reads a first-run flag
 * from userInfo and the token from appInfo. A first run sets the flag and opens the guide; later
 * runs open the main screen when a token is present and login otherwise, and this screen then
 * finishes.
 */
package com.renneza.cmai.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.mvp.IPresenter;
import com.renneza.baselib.utils.MyActivityManager;
import com.renneza.baselib.utils.SPUtil;
import com.renneza.cmai.R;

/**
 * ====================================================================================================================
 * Description：开屏页
 */
public class SplashActivity extends BaseMVPActivity {

    private ImageView ivlogo;
    private TextView tvname;
    /**
     * Assigned only in initView; onDestroy relies on that having happened.
     */
    private Thread mThread;

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    public int getLayoutId() {
        //将开屏页放入管理栈
        MyActivityManager.getInstance().pushOneActivity(this);
        // Registration happens here as a side effect of supplying the layout id.
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        ivlogo = (ImageView)findViewById(R.id.iv_logo);
        tvname = (TextView)findViewById(R.id.tv_name);
        // Waits 3 seconds off the main thread before turnToNext runs. An interrupt, as onDestroy
        // sends when the user leaves the splash, skips the navigation entirely.
        mThread = new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(3 * 1000);
                    turnToNext();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        mThread.start();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        mThread.interrupt();
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }

    /*跳转到引导页、登陆页或首页*/
    public void turnToNext(){
        // isfirst becomes true once the guide has been shown; on a fresh install the default false
        // routes to the guide.
        boolean isfirst = (boolean)SPUtil.read("userInfo", "isfirst", false);
        String token = (String)SPUtil.read("appInfo", "TOKEN", "");
        if(isfirst){
            // The token must have at least two characters; an empty or one-character token goes to
            // login.
            if(token.length() > 1){
                //进入首页
                ARouter.getInstance().build("/main/mainactivity/").navigation();
            }else {
                //进入登陆页
                ARouter.getInstance().build("/main/loginactivity/").navigation();
            }
        }else {
            //第一次启动进入引导页
            SPUtil.write("userInfo", "isfirst", true);
            // The flag is written before navigating, so the next launch skips the guide even if
            // the user leaves it early.
            ARouter.getInstance().build("/main/GuideActivity/").navigation();
        }
        // Runs on the timer thread, not the main thread, as do the navigation calls above.
        finish();
    }

}
