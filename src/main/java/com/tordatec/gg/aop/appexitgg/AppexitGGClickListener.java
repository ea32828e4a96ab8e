/*
 * Handles the click that closes the app from the exit ad dialog. onClick builds a join point and
 * passes an AppexitGGClickClosure to SingleClick1Aspect.aroundJoinPoint, and the closure calls
 * onClickBody, which destroys all ads through AdManager and then exits through ActivityStack. The
 * join point's static part is built in the static initializer, before any click can happen.
 */
package com.tordatec.gg.aop.appexitgg;

import android.view.View;

import app.calronia.AdManager;

import com.tordatec.baselibrary.aop.doubleclick1.SingleClick1;
import com.tordatec.baselibrary.aop.doubleclick1.SingleClick1Aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import stack.ActivityStack;

public class AppexitGGClickListener implements View.OnClickListener {

    public final AppexitGGAspect aspect;

    public AppexitGGClickListener(AppexitGGAspect aspect) {
        this.aspect = aspect;
    }

    @Override
    @SingleClick1
    public void onClick(final View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            SingleClick1Aspect singleClick1Aspect = SingleClick1Aspect.aspectOf();
            // The order here must match the indices that AppexitGGClickClosure.run casts from.
            Object[] state = {this, v, joinPoint};
            singleClick1Aspect.aroundJoinPoint(new AppexitGGClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Ads are destroyed first, and only then is ActivityStack.exitApp called.
     */
    public static final void onClickBody(AppexitGGClickListener listener, View v, JoinPoint joinPoint) {

        // 退出APP
        AdManager.Companion.getInstance().destroyAll();
        ActivityStack.exitApp();
    }

    private static JoinPoint.StaticPart onClickJoinPoint = null;

    private static void preClinit() {
        Factory factory = new Factory("AppexitGGClickListener.java", AppexitGGClickListener.class);
        // Describes onClick: modifier "1" matches Modifier.PUBLIC, with one View parameter named v
        // and a void return.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.tordatec.gg.aop.appexitgg.AppexitGGClickListener", "android.view.View", "v", "", "void"), 103);
    }

    static {
        preClinit();
    }

    // rethrows a checked Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the caught object unchanged, whatever its type.
        throw (T) thrown;
    }
}
