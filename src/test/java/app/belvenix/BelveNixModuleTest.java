/*
 * Robolectric tests of BelveNixModule against a local MenuServer. Each test waits for start-up
 * work to settle, passes the server's URL to a_2.set under YSDK_URL, then drives sign-in results
 * through LoginManager. It checks which Intents start and which query reaches the server. Started
 * activities are popped one by one, so a null from opened() means nothing more was launched.
 */
package app.belvenix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.server.MenuServer;
import com.tencent.ysdk.shell.framework.d;
import com.tencent.ysdk.shell.framework.g.a_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.sdk.core.impl.module.icon.IconManager;
import app.sdk.core.impl.module.user.LoginManager;

@RunWith(RobolectricTestRunner.class)
public class BelveNixModuleTest {
    static final String GIFT = "https://example.com/ysdk/gift", FORUM = "https://example.com/ysdk/forum";
    MenuServer server;
    String url;

    @Before
    public void setUp() throws Exception {
        // let the app's own start (guest sign-in, its menu fetch) finish, then serve the menu here
        for (int i = 0; i < 500 && !d.k().loginAnswered; i++) Thread.sleep(10);
        // After the wait above, draining the looper lets start-up work already queued there finish
        // before this test's server exists.
        drainWorker();
        server = new MenuServer(0);
        url = "http://127.0.0.1:" + server.port();
        a_2.set("YSDK_URL", url);
    }

    @After
    public void tearDown() {
        server.stop();
        // Reset because one test sets the switch to "false", and that value must not leak into the
        // next test.
        a_2.set("YSDK_IMMERSIVE_ICON_SWITCH", "true");
    }

    static void drainWorker() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // A countdown posted behind everything already queued on that looper runs last, so its
        // arrival means earlier work is done. Waiting over 10 s fails the test.
        new Handler(d.k().a(1)).post(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    static void login(int ret) throws InterruptedException {
        UserLoginRet r = new UserLoginRet();
        // Tests pass 0 for a successful sign-in and 1 for a failed one.
        r.ret = ret;
        r.platform = ePlatform.QQ.val();
        r.open_id = "o1";
        r.access_token = "tok";
        // Called directly, as the sign-in callback would be, so every registered LoginListener
        // hears it; then both loopers are drained.
        LoginManager.getInstance().OnLoginNotify(r);
        drainWorker();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent opened() {
        // Pops the next recorded started Intent, or null when none remain, so each call consumes
        // one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static BelveNixModule started() {
        BelveNixModule m = new BelveNixModule();
        m.init();
        return m;
    }

    @Test
    public void appStartSignsInAsGuestAndGuestFetchSendsPayToken() throws Exception {
        assertEquals("guest_openid", LoginManager.getInstance().getLoginRet().open_id);
        assertEquals("YSDK_2", IconManager.getInstance().getIconVersion());
        d.k().login();
        drainWorker();
        // contains checks one contiguous substring, so these parameters must appear adjacent and
        // in this order.
        assertTrue(server.lastQuery.contains("access_token=guest_paytoken&icon_version=YSDK_2&openappid=1106000001&pf=7"));
    }

    @Test
    public void actionBeforeLoginReplayedOnceThenEachTagOpensItsUrl() throws Exception {
        BelveNixModule m = started();
        HashMap<String, String> extra = new HashMap<>();
        extra.put("from", "test");
        m.performAction("gift", extra);
        idle();
        assertNull(opened());
        login(0);
        Intent gift = opened();
        assertEquals(GIFT, gift.getDataString());
        assertEquals("test", gift.getStringExtra("from"));
        // The held action opened exactly once after the successful login, carrying its extra, and
        // is not replayed again.
        assertNull(opened());
        m.performIcon("forum");
        m.performIcon("nope");
        idle();
        assertEquals(FORUM, opened().getDataString());
        // The unknown tag opened nothing, so forum's Intent is the only one.
        assertNull(opened());
    }

    @Test
    public void redPointNewUntilItsItemJumps() throws Exception {
        BelveNixModule m = started();
        login(0);
        List<String> heard = new ArrayList<>();
        m.regOnStateChangeListener((tag, isNew) -> heard.add(tag + " " + isNew));
        m.performIcon("gift");
        idle();
        m.regOnStateChangeListener((tag, isNew) -> heard.add(tag + " " + isNew));
        // Each registration reports gift's state once: new before the jump and not new after. The
        // jump itself adds no entry.
        assertEquals(List.of("gift true", "gift false"), heard);
    }

    @Test
    public void serverErrorKeepsEarlierMenu() throws Exception {
        BelveNixModule m = started();
        login(0);
        a_2.set("YSDK_URL", url + "/wrong");
        login(0);
        // Shows the menu command was sent; forum still opening means the failed fetch kept the
        // earlier menu.
        assertTrue(server.lastQuery.contains("cmd=get_game_menu"));
        m.performIcon("forum");
        idle();
        assertEquals(FORUM, opened().getDataString());
    }

    @Test
    public void failedLoginOrSwitchOffFetchesNothing() throws Exception {
        started();
        login(1);
        a_2.set("YSDK_IMMERSIVE_ICON_SWITCH", "false");
        BelveNixModule closed = started();
        assertEquals("", closed.version());
        closed.performIcon("gift");
        login(0);
        // Neither login sent any query to this server, even from the module started while the
        // switch was on.
        assertNull(server.lastQuery);
        assertNull(opened());
    }
}
