package com.tordatec.gg.aop.backorexit;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the onClick body with the state array laid out as {listener, view, join point}, matching
 * the order built in onClick.
 */
public class AppbackClickClosure extends AroundClosure {
    public AppbackClickClosure(Object[] state) {
        // AroundClosure keeps the state array, and run reads it back.
        super(state);
    }

    @Override
    public java.lang.Object run(Object[] args) {
        // Indexes must stay in step with the array order built in AppbackClickListener.onClick.
        AppbackClickListener.onClickBody((AppbackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        // Returns null because onClick is void.
        return null;
    }
}
