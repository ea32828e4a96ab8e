/*
 * Sets up process-wide state when the app starts: it stores itself and its application context in
 * static fields, feeds activity lifecycle events into ActivityStack, initializes MMKV, applies
 * FrameLayoutAdapt with a 750 width, copies display metrics into OrientationUtil, runs
 * AppStartup's three steps, then loads module applications. Module loading goes through
 * modulesApplicationInit, which wraps a join point built from the static part prepared in the
 * static initializer and hands a ModulesInitClosure to AsyncAspect. initModules creates each class
 * named in ModuleLoaderConf.modules by reflection and calls onCreate on those that are
 * ModuleApplication. Until onCreate has run, getInstance throws and getContext returns null.
 */
package com.tordatec.baselibrary.applications;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordatec.baselibrary.aop.async.Async;
import com.tordatec.baselibrary.aop.async.AsyncAspect;
import com.tencent.mmkv.MMKV;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import adapt.FrameLayoutAdapt;
import config.ModuleLoaderConf;
import module.ModuleApplication;
import module.ModulesInitClosure;
import screen.OrientationUtil;
import stack.ActivityStack;
import startup.AppStartup;

public class BaseApplication extends Application {

    /**
     * Assigned in onCreate and null before that, which is why getInstance checks it.
     */
    public static BaseApplication instance;

    public static Context contextHolder;

    /**
     * 获取 ApplicationContext
     */
    public static Context getContext() {
        // Null until onCreate has assigned it; unlike getInstance it does not throw.
        return contextHolder;
    }

    /**
     * 获取唯一的 instance
     */
    public synchronized static BaseApplication getInstance() {
        // Fails with a NullPointerException rather than returning null, so a caller running before
        // onCreate, or in an app whose class does not extend this one, fails at the call.
        if (instance == null) {
            throw new NullPointerException("please inherit BaseApplication or call setApplication.");
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before module loading, because initModules passes getInstance() to each
        // module.
        instance = this;
        contextHolder = getApplicationContext();

        //注册 生命周期 Callback
        registerLifecycleCallbacks(this);

        //初始化 腾讯 mmkv 库 持久化k v 存储
        MMKV.initialize(this);

        //framelayout screen adaptation
        new FrameLayoutAdapt(this, 750.0F).apply();

        // Fills OrientationUtil's static screen fields before AppStartup and the modules run.
        initScreenMetrics(); //屏幕自适应 dp<->px

        // The three AppStartup calls run in this order, and only init receives the application.
        AppStartup.preInit();

        AppStartup.configure();

        AppStartup.init(this);

        //module 模块 application 注册
        modulesApplicationInit();
    }

    /**
     * Application 模块(Module)的 生命周期 DI(Dependency Injection) 依赖注入 实现
     */
    @Async
    private void modulesApplicationInit() {
        // Instead of running the body directly, it builds a join point for this method and passes
        // a closure holding this object and the join point to AsyncAspect.doAsyncMethod.
        try {
            /**
             * 创建 本方法的 join point
             */
            JoinPoint joinPoint = Factory.makeJP(modulesInitJoinPoint, this, this);
            /**
             * Aspect 切面 [Async] 引用
             */
            AsyncAspect aspect = AsyncAspect.aspectOf();
            // The order, application first and join point second, matches the parameters of
            // initModules.
            Object[] state = {this, joinPoint};
            /**
             * 将 join point 交给 Aspect 执行
             */
            aspect.doAsyncMethod(new ModulesInitClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves the method unchanged and without a throws
            // clause.
            throw rethrow(thrown);
        }
    }

    /**
     * module 模块 application 注册 DI(Dependency Injection) 依赖注入
     */
    public static final void initModules(BaseApplication application, JoinPoint joinPoint) {
        // A class that can't be found, accessed or instantiated is logged and skipped, and the
        // loop goes on to the next name; an instance that is not a ModuleApplication is created
        // and then dropped.
        for (String moduleName : ModuleLoaderConf.modules) {
            try {
                // Needs an accessible no-argument constructor.
                final Object moduleInstance = Class.forName(moduleName).newInstance();
                if (moduleInstance instanceof ModuleApplication) {
                    ((ModuleApplication) moduleInstance).onCreate(BaseApplication.getInstance());
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set by preClinit from the static block, so it is ready before any onCreate.
     */
    public static JoinPoint.StaticPart modulesInitJoinPoint = null;

    /**
     * 基础插件 依赖 切面预加载
     */
    static {
        preClinit();
    }

    public static void preClinit() {
        Factory factory = new Factory("BaseApplication.java", BaseApplication.class);
        // Describes modulesApplicationInit: modifier "2" matches Modifier.PRIVATE, with no
        // parameters or exceptions and a void return.
        modulesInitJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "modulesApplicationInit", "com.tordatec.baselibrary.applications.BaseApplication", "", "", "", "void"), 185);
    }

    /**
     * 添加 Activity 生命周期事件 记录
     */
    public final void registerLifecycleCallbacks(@NonNull final BaseApplication application) {
        // Creation adds the activity to ActivityStack, resume marks it current, and destruction
        // removes it; all other events are ignored.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                ActivityStack.add(activity);
            }
            @Override
            public void onActivityStarted(@NonNull Activity activity) {}
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                ActivityStack.setCurrent(activity);
            }
            @Override
            public void onActivityPaused(@NonNull Activity activity) {}
            @Override
            public void onActivityStopped(@NonNull Activity activity) {}
            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}
            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                ActivityStack.remove(activity);
            }
        });
    }

    /**
     * fullscreen 屏幕自适应
     */
    public final void initScreenMetrics(){
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        OrientationUtil.density = displayMetrics.density;
        OrientationUtil.densityDpi = displayMetrics.densityDpi;
        OrientationUtil.widthPixels = displayMetrics.widthPixels;
        OrientationUtil.heightPixels = displayMetrics.heightPixels;
        OrientationUtil.widthDp = OrientationUtil.px2dp(getApplicationContext(), displayMetrics.widthPixels);
        OrientationUtil.heightDp = OrientationUtil.px2dp(getApplicationContext(), displayMetrics.heightPixels);
    }

    // rethrows a checked Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original Throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw rethrow(x).
        throw (T) thrown;
    }
}
