/*
 * Tests GameActivity's static bridge entry points and its notice dialog, starting from
 * PrivacyMainActivity with consent stored, so the game is reached through the same privacy and
 * splash chain as at launch. Messages from the game open routes, the popup ad or the exit dialog,
 * and unknown ones do nothing. Reward results reach the game as a script call that is read back
 * from the ShadowLog tag of the script bridge, after waiting on both the main looper and the GL
 * thread. AdConfig's private static adEnabled field is set by reflection and reset to null after
 * each test.
 */
package com.tordatec.unitygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tordatec.baselibrary.livedatabus.LiveDataBus;
import com.tordatec.privacy.PrivacyMainActivity;
import com.tordatec.privacy.PrivacyPolicyActivity;
import com.tordatec.privacy.TermsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import adconfig.AdConfig;
import app.calronia.AdManager;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import utils.SpUtils;

import static com.tordatec.privacy.PrivacyMainActivityTest.follow;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private GameActivity game;
    private ViewGroup content;

    @Before
    public void startFromTheAppStart() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Consent must be stored before the privacy screen is built, so that it moves straight on.
        SpUtils.put("sp_privacy", true);
        Robolectric.buildActivity(PrivacyMainActivity.class).setup();
        // The first follow builds the splash screen; the second builds the game that the splash
        // screen started.
        follow();
        game = (GameActivity) follow();
        content = game.findViewById(android.R.id.content);
    }

    @After
    public void reset() throws Exception {
        RxJavaPlugins.reset();
        TTRewardVideoAd.setRewardEarned(true);
        // Restores the field to null so the false set by the reward test does not leak into later
        // tests.
        setAdEnabled(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setAdEnabled(Boolean enabled) throws Exception {
        Field field = AdConfig.class.getDeclaredField("adEnabled");
        field.setAccessible(true);
        // The field is static, so no instance is passed.
        field.set(null, enabled);
    }

    @Test
    public void messagesOpenRoutesPopupAndExitDialog() throws Exception {
        GameActivity.UnityToAndroid("MenuPanel_N_UserButton");
        assertTrue(follow() instanceof TermsActivity);
        GameActivity.UnityToAndroid("MenuPanel_N_PrivacyButton");
        assertTrue(follow() instanceof PrivacyPolicyActivity);

        int views = content.getChildCount();
        GameActivity.UnityToAndroid("N_N_StartMenu");
        GameActivity.UnityToAndroid("Unknown_Message");
        idle();
        // Neither message starts an activity or adds a view to the content frame.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(views, content.getChildCount());

        GameActivity.UnityToAndroid("GamePanel_N_PauseButton");
        idle();
        View close = game.findViewById(com.tordatec.gg.R.id.pop_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        // Close removes the popup, so its close button can no longer be found.
        assertNull(game.findViewById(com.tordatec.gg.R.id.pop_close));

        GameActivity.UnityToAndroid("InterfaceScript_ExitGame");
        idle();
        // isShown is true only when the button and all its ancestors are attached and visible.
        assertTrue(game.findViewById(com.tordatec.gg.R.id.exit_yes).isShown());
    }

    @Test
    public void bannerShowsAndHides() {
        AdManager.Companion.getInstance().destroyBanner();
        GameActivity.GG_Banner_Unity();
        idle();
        View banner = content.getChildAt(content.getChildCount() - 1);
        // 600 by 150 is the size GameActivity passes for the banner.
        assertEquals(600, banner.getLayoutParams().width);
        assertEquals(150, banner.getLayoutParams().height);
        assertEquals(View.VISIBLE, banner.getVisibility());
        GameActivity.GG_CloseBanner_Unity();
        assertEquals(View.GONE, banner.getVisibility());
    }

    // the ad shows on the UI thread, and the result reaches the game on the GL thread
    @Test
    public void rewardEvaluatesTheResult() throws Exception {
        for (boolean earned : new boolean[] {true, false}) {
            TTRewardVideoAd.setRewardEarned(earned);
            GameActivity.GG_RewardVideo_Unity();
            idle();
            glIdle();
            // The boolean is sent to the game as a quoted string inside the script.
            assertEquals("window.androidToJs_onRVideo(\"" + earned + "\")", lastScript());
        }
        // With ads disabled, the reward is reported as earned without any ad being shown, so no
        // looper idle is needed before waiting on the GL thread.
        setAdEnabled(false);
        GameActivity.GG_RewardVideo_Unity();
        glIdle();
        assertEquals("window.androidToJs_onRVideo(\"true\")", lastScript());
    }

    /**
     * Relies on the GL thread running tasks in the order they were queued, so the result posted
     * earlier has already been handled once this task counts down.
     */
    private void glIdle() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        game.runOnGLThread(done::countDown);
        // Fails after 10 seconds if the GL thread never runs the task.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    private static String lastScript() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge");
        // Throws if nothing was logged under the tag.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void noticeShowsDialogWhoseButtonFinishes() {
        // postValue delivers on the main looper, so idle() must run before the dialog exists.
        LiveDataBus.get().with("key_KSDK_content", String.class).postValue("服务器维护中");
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("服务器维护中", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(game.isFinishing());
    }
}
