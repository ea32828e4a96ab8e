/*
 * Click listener for the ad dialog. Its body closes the dialog through AdManager and tells
 * RouteRecorder that it closed. onClick does not run the body directly: it wraps it in a join
 * point and an AppbackClickClosure and passes them to SingleClick1Aspect's around advice, which
 * decides whether the body runs. The static join point description is built once, during class
 * initialization.
 */
package com.tordatec.gg.aop.backorexit;

import android.view.View;

import com.tordatec.baselibrary.aop.doubleclick1.SingleClick1;
import com.tordatec.baselibrary.aop.doubleclick1.SingleClick1Aspect;


import utils.RouteRecorder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.calronia.AdManager;

public class AppbackClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    public final AppbackAspect aspect;

    static {
        preClinit();
    }

    public AppbackClickListener(AppbackAspect aspect) {
        this.aspect = aspect;
    }

    private static void preClinit() {
        Factory factory = new Factory("AppbackClickListener.java", AppbackClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.tordatec.gg.aop.backorexit.AppbackClickListener", "android.view.View", "v", "",
                "void"), 128);
    }

    public static final void onClickBody(AppbackClickListener listener, View view, JoinPoint joinPoint) {
        AdManager.Companion.getInstance().closeCalroNia();
        RouteRecorder.onCalroNiaClosed();
    }

    @Override
    @SingleClick1
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            SingleClick1Aspect aspect = SingleClick1Aspect.aspectOf();
            // The order this, view, joinPoint must match the indexes 0, 1 and 2 that
            // AppbackClickClosure reads.
            Object[] state = {this, view, joinPoint};
            aspect.aroundJoinPoint(new AppbackClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // The generic cast inside rethrow lets checked throwables leave onClick unchanged
            // instead of being wrapped.
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
