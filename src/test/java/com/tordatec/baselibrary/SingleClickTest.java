/*
 * Tests the two click-throttling aspects without weaving: each listener builds a
 * ProceedingJoinPoint by hand whose closure counts runs of the handler body, then passes it
 * straight to the aspect's around advice. With SingleClick1, a quick second click on the same view
 * is dropped until 1000 ms of main-looper time has passed. With SingleClick2(except = {1}), view
 * id 1 passes every time, while the click on view 2 that comes right after it is dropped. A
 * failing body still counts and its exception comes back out through the advice.
 */
package com.tordatec.baselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.tordatec.baselibrary.aop.doubleclick1.SingleClick1;
import com.tordatec.baselibrary.aop.doubleclick1.SingleClick1Aspect;
import com.tordatec.baselibrary.aop.doubleclick2.SingleClick2;
import com.tordatec.baselibrary.aop.doubleclick2.SingleClick2Aspect;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SingleClickTest {

    // woven like AppexitGGClickListener: join point of onClick(View) + closure running the body
    static abstract class Counted implements View.OnClickListener {
        /**
         * The number of times the aspect let the body run.
         */
        int count;
        /**
         * When set, the body throws after counting, so a failure still raises count.
         */
        boolean fails;

        ProceedingJoinPoint woven(View v) {
            Factory f = new Factory("SingleClickTest.java", getClass());
            // The closure state holds this, the view and the join point; the join point takes this
            // as both this and target, with v as its one argument.
            Object[] state = {this, v, Factory.makeJP(f.makeSJP("method-execution", f.makeMethodSig("1", "onClick",
                    getClass().getName(), "android.view.View", "v", "", "void"), 1), this, this, v)};
            return new AroundClosure(state) {
                public Object run(Object[] args) {
                    count++;
                    if (fails) throw new IllegalStateException("handler failed");
                    return null;
                }
            }.linkClosureAndJoinPoint(69648);
        }
    }

    public static class Click1 extends Counted {
        @Override
        @SingleClick1
        public void onClick(View v) {
            // Any Throwable from the advice is wrapped in AssertionError because onClick cannot
            // throw checked exceptions.
            try { SingleClick1Aspect.aspectOf().aroundJoinPoint(woven(v)); } catch (Throwable t) { throw new AssertionError(t); }
        }
    }

    public static class Click2 extends Counted {
        @Override
        @SingleClick2(except = {1})
        public void onClick(View v) {
            // Unlike Click1, this creates a new aspect instance on every click.
            try { new SingleClick2Aspect().aroundJoinPoint(woven(v)); } catch (Throwable t) { throw new AssertionError(t); }
        }
    }

    private View view(int id) {
        View v = new View(RuntimeEnvironment.getApplication());
        v.setId(id);
        return v;
    }

    @Test
    public void singleClick1DropsQuickSecondClickOnSameView() {
        Click1 l = new Click1();
        View v = view(5);
        l.onClick(v);
        l.onClick(v);
        assertEquals(1, l.count);
        // Moves the main looper's clock forward 1000 ms, enough for the third click on the same
        // view to pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        l.onClick(v);
        assertEquals(2, l.count);
    }

    @Test
    public void singleClick2PassesExceptedIdAndDropsOthers() {
        Click2 l = new Click2();
        View excepted = view(1);
        l.onClick(excepted);
        // A different view id, not excepted, coming right after a click; it is dropped, which
        // leaves count at 2.
        l.onClick(view(2));
        l.onClick(excepted);
        assertEquals(2, l.count);

        l.fails = true;
        // Click2 wraps the advice's exception, so the failure shows up as AssertionError, while
        // count reaching 3 shows the body did run.
        assertThrows(AssertionError.class, () -> l.onClick(excepted));
        assertEquals(3, l.count);
    }
}
