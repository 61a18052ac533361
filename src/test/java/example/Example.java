/*
 * Walks through the SDK from the host side and prints every step. It hands on a task before
 * initSdk, makes one refused init and one real init, and creates each loader twice. It then
 * registers a named pool twice, routes main-thread and background exceptions to a CatchCallBack,
 * and reads a forCore result. Each await uses a 5-second limit and ignores its result, so a stuck
 * step only slows the run rather than failing it.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.ak.threadpool.DefaultExecutorManager;
import com.ak.threadpool.kernel.PoolExecutorInfo;
import com.ak.threadpool.kernel.PriorityRunnable;
import com.ak.threadpool.kernel.e;
import com.ak.torch.common.base.Config;
import com.ak.torch.common.pool.TorchExecutorManager;
import com.ak.torch.shell.TorchAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

/** The host app's part: run with `mvn -B test -Dtest=Example`. */
@RunWith(RobolectricTestRunner.class)
public class Example {

    private static PriorityRunnable task(String what, CountDownLatch done) {
        return new PriorityRunnable(0) {
            @Override
            public void run() {
                System.out.println(what + " ran on " + Thread.currentThread().getName());
                done.countDown();
            }
        };
    }

    @Test
    public void run() throws Exception {
        // Sends Robolectric's captured log lines to standard output, so the refused init's error
        // line is printed too.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        TorchExecutorManager torch = TorchExecutorManager.getInstance();
        DefaultExecutorManager pools = DefaultExecutorManager.getInstance();

        CountDownLatch waiting = new CountDownLatch(1);
        torch.forBackground(task("task handed on before initSdk", waiting));
        // The empty key is refused: Config is left as it was and one error is logged.
        TorchAd.initSdk(activity, "", false, false);
        // This init succeeds, and its core load lets the waiting task run.
        TorchAd.initSdk(activity, "demo_key", true, false);
        System.out.println("Config: " + Config.APPKEY + " debug=" + Config.DEBUG + " adtest=" + Config.ADTEST
                + " context=" + Config.CONTEXT.getClass().getSimpleName());
        waiting.await(5, TimeUnit.SECONDS);
        CountDownLatch direct = new CountDownLatch(1);
        torch.forBackground(task("task handed on after the core loaded", direct));
        direct.await(5, TimeUnit.SECONDS);

        FrameLayout layout = new FrameLayout(activity);
        // Each pair prints two different instances, because every call builds a new loader.
        System.out.println("banner: " + TorchAd.getBannerAdLoader(activity, "p1", layout, null)
                + " " + TorchAd.getBannerAdLoader(activity, "p1", layout, null));
        System.out.println("interstitial: " + TorchAd.getInterstitialAdLoader(activity, "p2", null)
                + " " + TorchAd.getInterstitialAdLoader(activity, "p2", null));
        System.out.println("rewarded video: " + TorchAd.getRwdVdAdLoader(activity, "p3", null)
                + " " + TorchAd.getRwdVdAdLoader(activity, "p3", null, false));

        // The same name is registered twice, so the first line prints true and the second prints
        // false.
        for (int i = 0; i < 2; i++) {
            PoolExecutorInfo info = new PoolExecutorInfo();
            info.setName("example_pool");
            // The core size is left at 0, so idle threads may time out. With a SynchronousQueue
            // and a maximum of 1, a task is rejected while the one thread is busy.
            info.setMaxSize(1);
            info.setKeepAliveTime(1000);
            info.setFactory(Executors.defaultThreadFactory());
            info.setWorkQueue(new SynchronousQueue<>());
            System.out.println("createExecutor(example_pool): " + pools.getSupplier().createExecutor(info));
        }
        System.out.println("forNamedThreadPool(example_pool): " + pools.getSupplier().forNamedThreadPool("example_pool"));

        // Two throws are expected: one on the main Looper and one on the background pool.
        CountDownLatch caught = new CountDownLatch(2);
        pools.setCatchCallBack(t -> {
            System.out.println("callback caught '" + t.getMessage() + "' on " + Thread.currentThread().getName());
            caught.countDown();
        });
        pools.forMain(() -> {
            System.out.println("forMain task on the main looper: " + (Looper.myLooper() == Looper.getMainLooper()));
            throw new IllegalStateException("thrown on the main looper");
        });
        // Runs the posted main-thread task now, on this thread, so its throw reaches the callback
        // before the background step.
        shadowOf(Looper.getMainLooper()).idle();
        pools.forBackground(new PriorityRunnable(0) {
            @Override
            public void run() {
                System.out.println("DefaultExecutorManager.forBackground task on " + Thread.currentThread().getName());
                throw new IllegalStateException("thrown on the background pool");
            }
        });
        caught.await(5, TimeUnit.SECONDS);

        // get() blocks until the core thread returns the value.
        System.out.println("forCore future: " + torch.forCore((e<String>) () -> "core value").get());
    }
}
