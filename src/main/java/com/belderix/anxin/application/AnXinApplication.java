package com.belderix.anxin.application;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.ref.WeakReference;

/**
 * 应用入口：建立全局 Dagger 组件并初始化 ARouter。
 */
public class AnXinApplication extends Application {

    private static ApplicationComponent applicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(new WeakReference<Application>(this)))
                .build();
        applicationComponent.inject(this);
        ARouter.init(this);
    }

    public static ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }
}
