package com.tordatec.gg.aop.backorexit;

import android.view.View;

import com.tordatec.baselibrary.aop.doubleclick1.SingleClick1;
import com.tordatec.baselibrary.aop.doubleclick1.SingleClick1Aspect;


import l4.RouteRecorder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.calronia.AdManager;

public class AppbackAspect$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final AppbackAspect this$0;

    static {
        ajc$preClinit();
    }

    public AppbackAspect$2(AppbackAspect aspect) {
        this$0 = aspect;
    }

    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("AppbackAspect.java", AppbackAspect$2.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.tordatec.gg.aop.backorexit.AppbackAspect$2", "android.view.View", "v", "",
                "void"), 128);
    }

    /**
     * Actual click body: closes the exit ad and tells RouteRecorder it has closed; reached only
     * through SingleClick1Aspect.
     */
    public static final void onClick_aroundBody0(AppbackAspect$2 listener, View view, JoinPoint joinPoint) {
        AdManager.Companion.getInstance().closeCalroNia();
        RouteRecorder.onCalroNiaClosed();
    }

    @Override
    @SingleClick1
    public void onClick(View view) {
        try {
            // Each click is routed through SingleClick1Aspect, so that aspect decides whether the
            // body runs at all.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClick1Aspect aspect = SingleClick1Aspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            aspect.aroundJoinPoint(new AppbackAspect$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping it, because onClick cannot
     * declare them.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
