package com.renneza.baselib.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The manifest's Application: keeps itself for code without a Context and starts the router.
 */
public class BaseApplication extends Application {

    private static BaseApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        ARouter.init(this);
    }

    public static BaseApplication getApplication() {
        return application;
    }
}
