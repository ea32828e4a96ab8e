/*
 * Tests the exit, back and reward aspects by calling their advice directly with a hand-built join
 * point on the activity or on another target; the closure sets ran, so each test sees whether the
 * advised method body would have run. The exit advice shows the exit dialog, where No runs the
 * body and Yes finishes the activity. The back advice navigates to the recorded route and
 * finishes, or, with no route, shows the same exit dialog. The reward advice runs the body only
 * after its confirmation dialog is accepted and the stub reports the reward as earned.
 */
package com.tordatec.gg.aop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tordatec.gg.GlobalAd;
import com.tordatec.gg.R;
import com.tordatec.gg.aop.appexitgg.AppexitGG;
import com.tordatec.gg.aop.appexitgg.AppexitGGAspect;
import com.tordatec.gg.aop.backorexit.AppbackAspect;
import com.tordatec.gg.aop.rewardgg.RewardGGAspect;
import com.tordatec.gg.aop.rewardgg.RewardGG_Dialog;
import com.tordatec.privacy.TermsActivity;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import utils.RouteRecorder;

@RunWith(RobolectricTestRunner.class)
public class AdAspectsTest {
    private FragmentActivity activity;
    private boolean ran;

    /**
     * Only carries the annotations that annotation() reads for the advice; the body the advice
     * runs is the closure in woven.
     */
    @AppexitGG
    @RewardGG_Dialog("看完视频再继续?")
    public void body() {
    }

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        GlobalAd.Companion.getInstance().destroyListAd();
        // Sets the recorded route to null so that a route recorded by one test is not seen by the
        // no-route test.
        RouteRecorder.recordPath(null);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        TTRewardVideoAd.setRewardEarned(true);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // woven by hand like AppexitGGClickListener: a join point on target whose closure runs body()
    private ProceedingJoinPoint woven(Object target) {
        Factory f = new Factory("AdAspectsTest.java", AdAspectsTest.class);
        // The target serves as both this and target of the join point, which has no arguments; the
        // advice inspects it to decide between the dialog and running at once.
        Object[] state = {Factory.makeJP(f.makeSJP("method-execution",
                f.makeMethodSig("1", "body", AdAspectsTest.class.getName(), "", "", "", "void"), 1), target, target)};
        return new AroundClosure(state) {
            public Object run(Object[] args) {
                ran = true;
                return null;
            }
        }.linkClosureAndJoinPoint(69648);
    }

    /**
     * The advice methods take the annotation instance, so it is read back from body() by
     * reflection.
     */
    private <A extends java.lang.annotation.Annotation> A annotation(Class<A> type) throws Exception {
        return getClass().getMethod("body").getAnnotation(type);
    }

    @Test
    public void appexitOnActivityNoRunsMethodYesFinishesApp() throws Throwable {
        AppexitGGAspect.aspectOf().doAppexitGGMethod(woven(activity), annotation(AppexitGG.class));
        idle();
        activity.findViewById(R.id.exit_no).performClick();
        assertTrue(ran);
        ran = false;
        AppexitGGAspect.aspectOf().doAppexitGGMethod(woven(activity), annotation(AppexitGG.class));
        idle();
        activity.findViewById(R.id.exit_yes).performClick();
        assertFalse(ran);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appexitOnPlainObjectRunsAtOnce() throws Throwable {
        // A plain Object is not an Activity, so no dialog appears and the body runs at once,
        // without idle().
        AppexitGGAspect.aspectOf().doAppexitGGMethod(woven(new Object()), annotation(AppexitGG.class));
        assertTrue(ran);
    }

    @Test
    public void appbackNavigatesToRecordedRouteAndFinishes() throws Throwable {
        // This path is expected to resolve to TermsActivity through the route table, which the
        // start assertion below confirms.
        RouteRecorder.recordPath("/comcayerprivacy/TermsActivity");
        AppbackAspect.aspectOf().doAppbackMethod(woven(activity));
        assertTrue(activity.isFinishing());
        assertEquals(TermsActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        assertFalse(ran);
    }

    @Test
    public void appbackWithoutRouteShowsDialogWhoseNoRunsMethod() throws Throwable {
        AppbackAspect.aspectOf().doAppbackMethod(woven(activity));
        // With no route, the advice shows the exit dialog and holds the body until a button is
        // pressed.
        assertFalse(ran);
        activity.findViewById(R.id.exit_no).performClick();
        assertTrue(ran);
        assertNull(activity.findViewById(R.id.exit_container));
    }

    private void answerDialog(int button) throws Throwable {
        // Runs the reward advice, presses the given button on the latest AlertDialog, then idles
        // so the stub's ad load and reward callback run.
        RewardGGAspect.aspectOf().aroundJoinPoint(woven(activity), annotation(RewardGG_Dialog.class));
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void rewardGateRunsMethodAfterEarnedReward() throws Throwable {
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ran);
    }

    @Test
    public void rewardGateDropsCallWhenUnearnedOrCancelled() throws Throwable {
        // Cancelling the dialog must not run the body.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        TTRewardVideoAd.setRewardEarned(false);
        // Enters through aroundJoinPoint2 while the stub reports no reward, so ran must still be
        // false.
        RewardGGAspect.aspectOf().aroundJoinPoint2(woven(activity));
        idle();
        assertFalse(ran);
    }
}
