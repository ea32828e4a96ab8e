/*
 * Exercises the AdManager singleton under Robolectric: the exit dialog, the popup native ad, the
 * bottom banner and the reward video, all served by the stubbed ad SDK. The stub answers loads by
 * posting to the main looper, so every show call is followed by idle() before anything is
 * asserted. The RxJava io scheduler is swapped for trampoline so background work finishes on the
 * test thread. GlobalAd's pooled ad list is static state shared by all tests, and destroyListAd
 * runs before each one because the pooling test counts that list.
 */
package app.calronia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tordatec.gg.GlobalAd;
import com.tordatec.gg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.BannerAd;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * This is one shared instance for every test, so banner and reward state can survive from an
     * earlier test; the banner and reward tests call destroyBanner or destroyReward first for that
     * reason.
     */
    private final AdManager ads = AdManager.Companion.getInstance();
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // With trampoline, io work runs inline, so its results are already posted by the time
        // idle() drains the looper.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        GlobalAd.Companion.getInstance().destroyListAd();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        // The earned flag is static stub state; rewardReportsWhetherEarned sets it to false, and
        // later tests expect a reward to be earned.
        TTRewardVideoAd.setRewardEarned(true);
    }

    private void idle() {
        // Runs every task posted to the main looper, including the stub's ad-load callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup find(int id) {
        return activity.findViewById(id);
    }

    /**
     * Opens the default exit dialog at scale 0.9 and returns the ad view placed in its container,
     * so callers can compare that instance across dialogs.
     */
    private View defaultExitAd() {
        ads.showCalroNiaDefault(activity, null, 0.9f);
        idle();
        return find(R.id.exit_adcontainer).getChildAt(0);
    }

    @Test
    public void exitDialogButtonsRemoveItAndRunTheirListeners() {
        // The test does not fix which listener belongs to which button; it only checks that both
        // ran once each button had been clicked once.
        boolean[] ran = new boolean[2];
        for (int button : new int[]{R.id.exit_no, R.id.exit_yes}) {
            ads.showCalroNiaWithListeners(activity, null, 0.9f, v -> ran[1] = true, v -> ran[0] = true);
            idle();
            assertEquals(1, find(R.id.exit_adcontainer).getChildCount());
            assertEquals(0.9f, find(R.id.exit_container).getScaleX(), 0f);
            activity.findViewById(button).performClick();
            // Either button removes the whole dialog, so its root can no longer be found.
            assertNull(find(R.id.exit_container));
        }
        assertTrue(ran[0] && ran[1]);
    }

    @Test
    public void defaultYesFinishesTheApp() {
        defaultExitAd();
        activity.findViewById(R.id.exit_yes).performClick();
        assertTrue(activity.isFinishing());
        // After Yes, the pooled ad list is expected to be empty.
        assertTrue(GlobalAd.Companion.getInstance().getAdList().isEmpty());
    }

    @Test
    public void secondExitDialogReusesThePooledAd() {
        View ad = defaultExitAd();
        activity.findViewById(R.id.exit_no).performClick();
        // assertSame shows that the second dialog took the very same View from the pool instead of
        // loading a new ad.
        assertSame(ad, defaultExitAd());
        assertEquals(1, GlobalAd.Companion.getInstance().getAdList().size());
        ad.performClick(); // dislike closes the dialog
        assertNull(find(R.id.exit_container));
    }

    @Test
    public void popupShowsAdAndCloseClosesIt() {
        ads.loadNativeAd(activity, activity.getLifecycle(), 0.95f, true);
        idle();
        assertEquals(1, find(R.id.pop_adcontainer).getChildCount());
        View close = activity.findViewById(R.id.pop_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertNull(find(R.id.pop_container));
    }

    @Test
    public void bannerShowsAtBottomHidesAndShowsAgain() {
        ads.destroyBanner();
        boolean[] closed = {false};
        BannerAd.BannerListener listener = () -> closed[0] = true;
        ads.showBanner(activity, null, 600, 150, listener);
        idle();
        ViewGroup content = find(android.R.id.content);
        // The banner host is expected to be the last child appended to the content frame.
        ViewGroup banner = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(1, banner.getChildCount());
        ads.hideBanner();
        assertEquals(View.GONE, banner.getVisibility());
        // A second showBanner makes the same host visible again instead of adding another one,
        // since the reference taken earlier is the one checked.
        ads.showBanner(activity, null, 600, 150, listener);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.getChildAt(0).performClick(); // closing the ad tells the listener
        assertTrue(closed[0]);
        ads.destroyBanner();
    }

    @Test
    public void rewardReportsWhetherEarned() {
        ads.destroyReward();
        List<Object> got = new ArrayList<>();
        // The first call relies on the stub flag being true, as tearDown leaves it, so the results
        // arrive in the order true, then false.
        ads.showRewardVideo(activity, null, got::add);
        idle();
        TTRewardVideoAd.setRewardEarned(false);
        ads.showRewardVideo(activity, null, got::add);
        idle();
        assertEquals(Arrays.asList(true, false), got);
    }
}
