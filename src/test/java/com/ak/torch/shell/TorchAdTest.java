/*
 * Tests the TorchAd entry points. initSdk should copy its arguments into Config, load the core and
 * run a task handed on before it. A null context or an empty key should leave Config unchanged and
 * log an error. Each loader getter should build a new object of its matching class on every call.
 */
package com.ak.torch.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.ak.threadpool.kernel.PriorityRunnable;
import com.ak.torch.common.base.Config;
import com.ak.torch.common.pool.TorchExecutorManager;
import com.ak.torch.shell.loader.banner.BannerAdLoader;
import com.ak.torch.shell.loader.interstital.InterstitialAdLoader;
import com.ak.torch.shell.loader.rewardvideo.RwdVdAdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TorchAdTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();

    @Test
    public void initSdkSetsConfigLoadsCoreAndRunsWaitingTasks() throws Exception {
        CountDownLatch waited = new CountDownLatch(1);
        // Handed on before initSdk, this task can only run once the core load finishes and calls
        // update().
        TorchExecutorManager.getInstance().forBackground(new PriorityRunnable(0) {
            @Override
            public void run() {
                waited.countDown();
            }
        });

        TorchAd.initSdk(activity, "key", true, true);

        assertEquals("key", Config.APPKEY);
        assertTrue(Config.DEBUG);
        assertTrue(Config.ADTEST);
        assertSame(activity.getApplicationContext(), Config.CONTEXT);
        assertTrue(waited.await(5, TimeUnit.SECONDS));
        // a() returns the same singleton that initSdk loaded through, so its flag shows the load
        // succeeded.
        assertTrue(com.ak.torch.shell.b.b.a().isLoad());

        // Once loaded, a task goes to the pool at once: nothing else would drain it.
        CountDownLatch direct = new CountDownLatch(1);
        TorchExecutorManager.getInstance().forBackground(new PriorityRunnable(0) {
            @Override
            public void run() {
                direct.countDown();
            }
        });
        assertTrue(direct.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void initSdkRefusesNullContextAndEmptyKey() {
        // Known values are set first so the test can see that neither refused call touched Config.
        Config.APPKEY = "before";
        Config.CONTEXT = null;
        TorchAd.initSdk(null, "key", false, false);
        TorchAd.initSdk(activity, "", false, false);
        assertEquals("before", Config.APPKEY);
        assertEquals(null, Config.CONTEXT);
        // Exactly two error entries, one per refused call, which assumes that nothing else in this
        // test logs at error level.
        assertEquals(2, ShadowLog.getLogs().stream().filter(log -> log.type == Log.ERROR).count());
    }

    @Test
    public void bannerLoaderIsNewOnEveryCall() {
        FrameLayout layout = new FrameLayout(activity);
        BannerAdLoader first = TorchAd.getBannerAdLoader(activity, "pos", layout, null);
        assertTrue(first instanceof com.ak.torch.shell.loader.banner.a);
        assertNotSame(first, TorchAd.getBannerAdLoader(activity, "pos", layout, null));
    }

    @Test
    public void interstitialLoaderIsNewOnEveryCall() {
        InterstitialAdLoader first = TorchAd.getInterstitialAdLoader(activity, "pos", null);
        assertTrue(first instanceof com.ak.torch.shell.loader.interstital.a);
        assertNotSame(first, TorchAd.getInterstitialAdLoader(activity, "pos", null));
    }

    @Test
    public void rwdVdLoaderIsNewOnEveryCall() {
        RwdVdAdLoader first = TorchAd.getRwdVdAdLoader(activity, "pos", null);
        assertTrue(first instanceof com.ak.torch.shell.loader.rewardvideo.a);
        // The three-argument and four-argument forms are both exercised here, but only the first
        // result's class is checked.
        assertNotSame(first, TorchAd.getRwdVdAdLoader(activity, "pos", null, false));
    }
}
