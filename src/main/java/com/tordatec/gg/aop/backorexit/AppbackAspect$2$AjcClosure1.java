package com.tordatec.gg.aop.backorexit;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the onClick body with the state array laid out as {listener, view, join point}, matching
 * the order built in onClick.
 */
public class AppbackAspect$2$AjcClosure1 extends AroundClosure {
    public AppbackAspect$2$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(Object[] args) {
        Object[] closureState = this.state;
        // Indexes must stay in step with the array order built in AppbackAspect$2.onClick.
        AppbackAspect$2.onClick_aroundBody0((AppbackAspect$2) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
