/*
 * Intercepts methods whose receiver is an activity or fragment and decides what runs instead. If
 * RouteRecorder has a last route path, it navigates there and finishes the current activity, and
 * the method does not run. Otherwise it shows an ad dialog through AdManager, and the method runs
 * only from that dialog's second listener. Receivers of any other type run the method unchanged.
 */
package com.tordatec.gg.aop.backorexit;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.alibaba.android.arouter.facade.Postcard;
import com.tordatec.gg.GlobalAd;


import utils.RouteRecorder;

import utils.ArrivalCallback;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;

import app.calronia.AdManager;

import utils.RouterUtils;

public class AppbackAspect {
    public static AppbackAspect instance = null;
    /**
     * Keeps whatever the static initializer threw, so that aspectOf can attach it as the cause
     * when no instance exists.
     */
    private static Throwable initFailureCause;
    private final String TAG=AppbackAspect.class.getSimpleName();
    /**
     * AspectJ pointcut text that matches the execution of any method annotated with Appback,
     * whatever its name, parameters or return type.
     */
    private final String POINTCUT="execution(@com.tordatec.gg.aop.backorexit.Appback * *(..))";

    static {
        try {
            postClinit();
        } catch (Throwable throwable) {
            initFailureCause = throwable;
        }
    }

    private static void postClinit() {
        instance = new AppbackAspect();
    }

    public static AppbackAspect aspectOf() {
        AppbackAspect aspect = instance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.tordatec.gg.aop.backorexit.AppbackAspect", initFailureCause);
        }
        return aspect;
    }

    public static boolean hasAspect() {
        return instance != null;
    }

    public void onAppbackMethod()
    {
    }

    /**
     * FragmentActivity is tested before Activity because it is a subclass of Activity. A plain
     * Activity therefore reaches preDo with a null lifecycle, while a Fragment uses its host
     * activity's lifecycle.
     */
    public void doAppbackMethod(ProceedingJoinPoint joinPoint) throws Throwable {

        Object object = joinPoint.getThis();
        Activity finalActivity=null;
        Lifecycle lifecycle=null;
        if (object instanceof FragmentActivity)
        {
            finalActivity= (FragmentActivity)object;
            lifecycle= ((FragmentActivity) finalActivity).getLifecycle();
            preDo(joinPoint,finalActivity,lifecycle);
        }
        else if(object instanceof Fragment)
        {

            finalActivity=((Fragment)object).getActivity();
            lifecycle= ((FragmentActivity) finalActivity).getLifecycle();

            preDo(joinPoint,finalActivity,lifecycle);
        }
        else if(object instanceof Activity)
        {
            finalActivity=(Activity)object;
            preDo(joinPoint,finalActivity,lifecycle);
        }
        else
        {

            joinPoint.proceed();
        }
    }

    /**
     * The activity is recorded in RouteRecorder before the route lookup. When a path exists, the
     * intercepted method never runs, and the activity finishes only once navigation reports
     * arrival; if arrival never comes, it stays open.
     */
    public void preDo(ProceedingJoinPoint joinPoint, Activity finalActivity, Lifecycle lifecycle)
    {

        //保存当前的上下文
        RouteRecorder.setCurActivity(finalActivity);

        //获取最近一次打开的路由地址
        String lastPath = RouteRecorder.getLastArouterPath();


        if (lastPath!=null )
        {
            RouterUtils.navigate(lastPath, new ArrivalCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    finalActivity.finish();
                }
            });
        }
        else
        {
            calroNiaDialog(joinPoint,finalActivity,lifecycle);
        }
    }

    public void calroNiaDialog(ProceedingJoinPoint joinPoint, Activity finalActivity,Lifecycle lifecycle)
    {
        // the first listener is AppbackClickListener, woven with the SingleClick1 aspect
        AdManager.Companion.getInstance().showCalroNiaWithListeners(finalActivity, lifecycle, 0.85f, new AppbackClickListener(this), view -> {
            // GlobalAd is released before the intercepted method runs. Any Throwable from that
            // method is printed and swallowed here, so the original caller never sees it.
            GlobalAd.Companion.getInstance().release();
            try {
                joinPoint.proceed();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }
}
