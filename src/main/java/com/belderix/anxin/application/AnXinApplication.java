/*
 * Starts the app in a fixed order. onCreate builds the Dagger graph and keeps it in a static field
 * for getApplicationComponent, then runs the empty member injection. It then registers the ARouter
 * route roots and only after that calls ARouter.init.
 */
package com.belderix.anxin.application;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

/**
 * 应用入口：建立全局 Dagger 组件并初始化 ARouter。
 */
public class AnXinApplication extends Application {

    private static ApplicationComponent applicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // The module gets only a weak reference to this Application, so its provider fails with an
        // exception once that reference has been cleared.
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(new WeakReference<Application>(this)))
                .build();
        applicationComponent.inject(this);
        // Runs before ARouter.init so the route roots are already registered when init starts.
        registerRoutes();
        ARouter.init(this);
    }

    /**
     * 本机没有 dex 可供 ARouter 扫描：像 arouter-register 插件插入 loadRouterMap 的代码那样，
     * 在 init 前登记 arouter-compiler 生成的路由根（本应用的与 arouter-api 自带的）。
     */
    private static void registerRoutes() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            // Registers two roots, one ending in $$Root$$app and one in $$Root$$arouterapi; invoke
            // with a null receiver calls the static register method.
            for (String module : new String[]{"app", "arouterapi"}) {
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Root$$" + module);
            }
        } catch (ReflectiveOperationException e) {
            // Any lookup or call failure is wrapped and rethrown, including an exception thrown
            // inside register, so startup stops instead of running without routes.
            throw new IllegalStateException("ARouter routes", e);
        }
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }
}
