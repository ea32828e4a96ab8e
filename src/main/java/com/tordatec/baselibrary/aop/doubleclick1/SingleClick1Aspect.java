/*
 * Blocks repeated clicks on methods annotated with SingleClick1. The around advice picks the first
 * View argument and reads the annotation's value. It runs the method only when
 * XClickUtil.isFastDoubleClick says the click is not too soon after the last one. The aspect keeps
 * no timing state of its own and leaves that decision to XClickUtil.
 */
package com.tordatec.baselibrary.aop.doubleclick1;

import android.view.View;

import org.aspectj.lang.ProceedingJoinPoint;

import java.lang.reflect.Method;

import org.aspectj.lang.reflect.MethodSignature;

import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * <p>描述：防快速点击的切面类</p>
 */
@Aspect
public class SingleClick1Aspect {

    private static final SingleClick1Aspect instance = new SingleClick1Aspect();

    /**
     * 获取 SingleClick1Aspect 单例 (手工织入的调用方使用)
     */
    public static SingleClick1Aspect aspectOf() {
        return instance;
    }


    @Pointcut("execution(@com.tordatec.baselibrary.aop.doubleclick1.SingleClick1 * *(..))")
    public void methodAnnotated() {
    }

    private static final long DEFAULT_TIME_INTERVAL = 1000L;

    @Around("methodAnnotated()")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {

        View view = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }
        // Without a View argument the method never runs, since proceed is not called.
        if (view == null) {
            return;
        }

        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();
        if (!method.isAnnotationPresent(SingleClick1.class)) {
            return;
        }

        // 如果判断发现操作太频繁了
        if (!XClickUtil.isFastDoubleClick(view, method.getAnnotation(SingleClick1.class).value())) {
            // The original method runs only when the click is not a fast repeat, so a click that
            // comes too soon is dropped.
            joinPoint.proceed();
        }
    }
}
