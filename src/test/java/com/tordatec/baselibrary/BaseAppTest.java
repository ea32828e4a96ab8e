/*
 * Checks application start-up under Robolectric: BaseApplication as the running application, the
 * screen metrics it computes, module creation on a worker thread, ActivityStack.exitApp, and the
 * SpUtils and Convert helpers. The module test calls the private loader through reflection and
 * waits on a static latch that the module releases from its own onCreate.
 */
package com.tordatec.baselibrary;

import static org.junit.Assert.*;

import android.app.Activity;

import com.tordatec.baselibrary.applications.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import config.ModuleLoaderConf;
import convert.Convert;
import module.ModuleApplication;
import screen.OrientationUtil;
import stack.ActivityStack;
import utils.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class BaseAppTest {

    /**
     * Static because the module is created from its class name, so the test has no instance to
     * hold; the count of 1 is released by the first onCreate.
     */
    static final CountDownLatch created = new CountDownLatch(1);
    /**
     * Written on the worker thread and read on the test thread, hence volatile.
     */
    static volatile Thread moduleThread;

    public static class TestModule implements ModuleApplication {
        @Override
        public void onCreate(BaseApplication application) {
            moduleThread = Thread.currentThread();
            created.countDown();
        }
    }

    @Test
    public void appStartsThroughBaseApplication() {
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getInstance());
        // FrameLayoutAdapt made the smaller side 750 dp before initScreenMetrics read it
        assertEquals(750, Math.min(OrientationUtil.widthDp, OrientationUtil.heightDp));
    }

    @Test
    public void listedModuleCreatedOnWorkerAndMissingSkipped() throws Exception {
        String[] old = ModuleLoaderConf.modules;
        // The first name matches no class, so the test passes only if the loader gets past it and
        // still creates TestModule.
        ModuleLoaderConf.modules = new String[]{"no.such.Module", TestModule.class.getName()};
        try {
            Method init = BaseApplication.class.getDeclaredMethod("modulesApplicationInit");
            init.setAccessible(true);
            init.invoke(BaseApplication.getInstance());
            // Waits at most 5 seconds; false means onCreate never ran.
            assertTrue(created.await(5, TimeUnit.SECONDS));
            // Shows that onCreate ran on another thread, not on the caller of
            // modulesApplicationInit.
            assertNotSame(Thread.currentThread(), moduleThread);
        } finally {
            // Restores the static list so other tests see the configured modules.
            ModuleLoaderConf.modules = old;
        }
    }

    @Test
    public void exitAppFinishesLiveActivities() {
        Activity live = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityController<Activity> gone = Robolectric.buildActivity(Activity.class).setup();
        gone.pause().stop().destroy();
        ActivityStack.exitApp();
        assertTrue(live.isFinishing());
        assertFalse(gone.get().isFinishing());
    }

    @Test
    public void spUtilsPersistsAndConvertFallsBack() {
        SpUtils.put("k", true);
        assertEquals(true, SpUtils.get("k", false));
        assertEquals(600, Convert.toInt("600", 1));
        // "x" does not parse, so the given default of 150 comes back.
        assertEquals(150, Convert.toInt("x", 150));
    }
}
