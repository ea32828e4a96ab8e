/*
 * Throttles clicks for every onClick method and every method annotated with SingleClick2. One
 * static last-click time is shared by all join points, so a click on one view also blocks clicks
 * on other views within the interval. The around advice takes the interval from the annotation and
 * falls back to 1000 ms without one. It finds the first View argument that has an id, and lets ids
 * listed in except or exceptIdName through without throttling while still resetting the shared
 * time. canClick compares the elapsed time with the interval and stores the new time when it
 * allows a click.
 */
package com.tordatec.baselibrary.aop.doubleclick2;

import android.content.res.Resources;
import android.view.View;

import org.aspectj.lang.ProceedingJoinPoint;

import java.lang.reflect.Method;

import org.aspectj.lang.reflect.MethodSignature;

import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * <p>Description:view防止快速二次点击</p>
 */
@Aspect
public class SingleClick2Aspect {
    private static long mLastClickTime;
    private static final String POINTCUT_METHOD = "execution(* onClick(..))";
    private static final String POINTCUT_SINGLE_CLICK = "execution(@com.tordatec.baselibrary.aop.doubleclick2.SingleClick2 * *(..))";

    @Pointcut(POINTCUT_METHOD)
    public void methodPointcut() {
    }

    @Pointcut(POINTCUT_SINGLE_CLICK)
    public void singleClick2Pointcut() {
    }

    @Around("methodPointcut() || singleClick2Pointcut()")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        // An exception from the checks falls through to proceed, so a failure in the checks never
        // swallows the click; one from the click handler itself is passed on, not run again.
        boolean proceeded = false;
        try {
            // 获得方法上面的注解

            MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            Method method = signature.getMethod();
            boolean isAnnotationPresent = method != null && method.isAnnotationPresent(SingleClick2.class);
            // Unannotated onClick methods keep this 1000 ms interval; an annotation's value
            // replaces it.
            int value = 1000;
            if (isAnnotationPresent) value = method.getAnnotation(SingleClick2.class).value();

            View view = findViewInMethodArgs(joinPoint.getArgs());
            if (view != null) {
                int viewId = view.getId();
                if (isAnnotationPresent) {
                    SingleClick2 singleClick = method.getAnnotation(SingleClick2.class);
                    int[] exceptionCodeArray = singleClick.except();
                    for (int exceptionCode : exceptionCodeArray) {
                        if (exceptionCode == viewId) {
                            mLastClickTime = System.currentTimeMillis();
                            proceeded = true;
                            joinPoint.proceed();
                            return;
                        }
                    }
                    String[] exceptIdName = singleClick.exceptIdName();
                    Resources resources = view.getResources();
                    for (String idName : exceptIdName) {
                        // Each name is turned into an id within the app's own package when the
                        // click happens, then compared with the clicked view's id.
                        if (resources.getIdentifier(idName, "id", view.getContext().getPackageName()) == viewId) {
                            mLastClickTime = System.currentTimeMillis();
                            proceeded = true;
                            joinPoint.proceed();
                            return;
                        }
                    }

                }
                // canClick has already stored the current time on success, so the next line sets
                // it again to almost the same value.
                if (canClick(value)) {
                    mLastClickTime = System.currentTimeMillis();
                    proceeded = true;
                    joinPoint.proceed();
                    return;
                }
            }
            // Reached when no argument is a View with an id, or when the check above refused the
            // click.
            if (canClick(value)) {
                mLastClickTime = System.currentTimeMillis();
                proceeded = true;
                joinPoint.proceed();
            }
        } catch (Exception e) {
            if (proceeded) throw e;
            joinPoint.proceed();
        }

    }

    public boolean canClick(int delayTime) {
        // Example: last click at 5000 ms with interval 1000; a click at 5800 gives 800, which is
        // not above 1000, so it is refused. One at 6001 gives 1001 and is allowed.
        if (System.currentTimeMillis() - mLastClickTime > delayTime) {
            mLastClickTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    public View findViewInMethodArgs(Object[] args) {
        if (args == null || args.length == 0) return null;
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof View) {
                View view = (View) args[i];
                // Views without an id are passed over, so a call whose only View has no id takes
                // the path without an exception list.
                if (view.getId() != View.NO_ID) return view;
            }
        }
        return null;
    }
}
