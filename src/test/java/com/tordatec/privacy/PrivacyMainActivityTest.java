/*
 * Drives the privacy consent screen, whose outcome depends on the "sp_privacy" flag stored through
 * SpUtils before the activity is built. follow() builds whichever activity was started last, so
 * the privacy, splash and game chain can be walked one step at a time. Without consent, the two
 * links open the terms and policy screens, Agree stores true and moves on, and Reject stores false
 * and exits.
 */
package com.tordatec.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.tordatec.unitygame.GameActivity;
import com.union_test.toutiao.mediation.java.MediationSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import utils.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class PrivacyMainActivityTest {

    /** Starts the activity the last started intent names, as the system would. */
    public static Activity follow() throws Exception {
        // Removes the next started intent from the shadow application's queue, so each call
        // consumes exactly one start; with none queued, getComponent() fails on null.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The stored flag decides what the screen does: the tests show that true makes it finish and
     * start the splash screen straight away.
     */
    private static PrivacyMainActivity start(boolean consent) {
        SpUtils.put("sp_privacy", consent);
        return Robolectric.buildActivity(PrivacyMainActivity.class).setup().get();
    }

    @Test
    public void linksOpenTheirScreensAndAgreeGoesThroughSplashToGame() throws Exception {
        PrivacyMainActivity activity = start(false);
        TextView tips = activity.findViewById(R.id.tv_privacy_tips);
        Spanned text = (Spanned) tips.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two links, terms first and privacy policy second, matching the texts array
        // below.
        assertEquals(2, links.length);
        int[] texts = {R.string.terms_text, R.string.privacy_policy_text};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(tips);
            // Each linked screen is expected to show its text in a TextView that is the first
            // child of its content frame.
            TextView screen = (TextView) ((android.view.ViewGroup) follow().findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(activity.getString(texts[i]), screen.getText().toString());
        }

        activity.findViewById(R.id.btn_enter).performClick();
        assertEquals(activity.getString(R.string.confirmed), ShadowToast.getTextOfLatestToast());
        assertEquals(true, SpUtils.get("sp_privacy", false));
        assertEquals(View.GONE, activity.findViewById(R.id.dialogroot_privacy).getVisibility());
        assertTrue(activity.isFinishing());
        // The agree path starts the splash screen, and building the splash screen in turn starts
        // the game.
        assertTrue(follow() instanceof MediationSplashActivity);
        assertTrue(follow() instanceof GameActivity);
    }

    @Test
    public void laterLaunchWithConsentGoesStraightOn() throws Exception {
        PrivacyMainActivity activity = start(true);
        assertTrue(activity.isFinishing());
        assertTrue(follow() instanceof MediationSplashActivity);
    }

    @Test
    public void rejectStoresFalseAndExits() {
        PrivacyMainActivity activity = start(false);
        activity.findViewById(R.id.btn_exit).performClick();
        // The default passed here is true, so reading false proves that false was actually stored.
        assertEquals(false, SpUtils.get("sp_privacy", true));
        assertTrue(activity.isFinishing());
    }
}
