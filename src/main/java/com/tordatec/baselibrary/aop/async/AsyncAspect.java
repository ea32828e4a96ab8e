/*
 * Around advice that moves each @Async method's execution onto RxJava's io scheduler. The caller
 * gets control back at once, before the body runs.
 */
package com.tordatec.baselibrary.aop.async;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

import io.reactivex.schedulers.Schedulers;

/**
 * 将 @Async 方法放到后台线程执行的切面
 */
@Aspect
public class AsyncAspect {

    private static final AsyncAspect instance = new AsyncAspect();

    public static AsyncAspect aspectOf() {
        return instance;
    }

    @Around("execution(@com.tordatec.baselibrary.aop.async.Async * *(..))")
    public void doAsyncMethod(ProceedingJoinPoint joinPoint) {
        Schedulers.io().scheduleDirect(() -> {
            try {
                // Any exception from the body is printed on the io thread and never reaches the
                // caller.
                joinPoint.proceed();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
    }
}
