/*
 * Runs AppexitGGClickListener.onClickBody with the listener, view and join point held at indices
 * 0, 1 and 2 of its state, ignores run's argument and returns null.
 */
package com.tordatec.gg.aop.appexitgg;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 执行 AppexitGGClickListener.onClick 原方法体的 closure
 */
public class AppexitGGClickClosure extends AroundClosure {

    public AppexitGGClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] clickstate) {
        AppexitGGClickListener.onClickBody(
                (AppexitGGClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
