/*
 * Shows an exit ad dialog in place of running a method marked with AppexitGG. doAppexitGGMethod
 * takes the activity and lifecycle from the intercepted object and calls calroNiaDialog, which
 * shows the dialog through AdManager with two listeners. The intercepted method runs only when the
 * dialog's exit callback fires, while its click listener closes the app. The single instance is
 * created in the static initializer; if that fails, aspectOf throws NoAspectBoundException
 * carrying the cause.
 */
package com.tordatec.gg.aop.appexitgg;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import app.calronia.AdManager;

import com.tordatec.gg.GlobalAd;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;

public class AppexitGGAspect {

    private final String TAG = "AppexitGGAspect";

    /**
     * 在 AppexitGG 注解的方法执行前 显示退出广告
     */
    public void doAppexitGGMethod(ProceedingJoinPoint joinPoint, AppexitGG appexitGG) throws Throwable {

        // A FragmentActivity uses its own lifecycle and a Fragment uses its host activity's, a
        // plain Activity gets a null lifecycle, and any other object skips the dialog.
        Object object = joinPoint.getThis();
        if(object instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity)object;
            calroNiaDialog(joinPoint, activity, activity.getLifecycle());
        }else if (object instanceof Fragment){
            Fragment fragment = (Fragment)object;
            FragmentActivity activity = fragment.getActivity();
            calroNiaDialog(joinPoint, activity, activity.getLifecycle());
        }else if (object instanceof Activity){
            Activity activity = (Activity)object;
            calroNiaDialog(joinPoint, activity, null);
        }else {
            // Not an activity or fragment, so the original method runs at once with no dialog.
            joinPoint.proceed();
        }

    }

    /**
     * singleton 单例
     */
    public static AppexitGGAspect instance;

    /**
     * 获取 AppexitGGAspect 实例
     * @return AppexitGGAspect
     */
    public static AppexitGGAspect aspectOf() {
        if (instance == null) {
            // initFailureCause is set only if postClinit threw during class loading.
            throw new NoAspectBoundException("com.tordatec.gg.aop.appexitgg.AppexitGGAspect", initFailureCause);
        }
        return   instance;
    }

    /**
     * 判断是否存在 AppexitGGAspect 实例化对象
     * @return boolean
     */
    public static boolean hasAspect() {
        return instance != null;
    }

    /**
     * 获取 AppexitGGAspect 切面类 加载时的 异常抛出，使用时抛出给 aspectOf
     */
    private static Throwable initFailureCause;
    static{
        try {
            postClinit();
        } catch (Throwable thrown) {
            // The error is kept for aspectOf instead of being thrown, so class loading itself
            // still succeeds.
            initFailureCause = thrown;
        }
    }

    /**
     * 初始 AppexitGGAspect 单例对象
     */
    private static void postClinit() {
        instance = new AppexitGGAspect();
    }

    /**
     * 显示退出广告弹窗
     */
    public void calroNiaDialog(ProceedingJoinPoint joinPoint, Activity activity, Lifecycle lifecycle) {
        //显示退出广告
        AdManager.Companion.getInstance().showCalroNiaWithListeners(activity, lifecycle,
                0.85f,
                new AppexitGGClickListener(this),//点击监听
                view -> {
                    // On exit, GlobalAd is notified before the intercepted method runs; any
                    // Throwable from it is printed and not passed on.
                    GlobalAd.Companion.getInstance().onExitClick();
                    try {
                        joinPoint.proceed();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                });
    }
}
