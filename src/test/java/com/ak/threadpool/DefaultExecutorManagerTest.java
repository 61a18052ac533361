/*
 * Robolectric tests of the shared DefaultExecutorManager. They check that a named pool is
 * registered once and found by name, with bad names refused. They also check that forMain runs on
 * the main Looper and forBackground runs on another thread. In both of those cases the thrown
 * exception must reach the CatchCallBack. Every test uses the same singleton, so tearDown clears
 * any callback installed by catchInto.
 */
package com.ak.threadpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ak.threadpool.kernel.ExecutorSupplier;
import com.ak.threadpool.kernel.PoolExecutorInfo;
import com.ak.threadpool.kernel.PriorityRunnable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DefaultExecutorManagerTest {

    private final DefaultExecutorManager manager = DefaultExecutorManager.getInstance();
    private final List<Throwable> caught = new CopyOnWriteArrayList<>();
    /**
     * Counted down on the first caught Throwable, so the background test can block until the pool
     * thread has thrown.
     */
    private final CountDownLatch caughtLatch = new CountDownLatch(1);

    @After
    public void tearDown() {
        // Without this reset, a later test would still report into this test's lists, whereas
        // after it background throws are printed instead.
        manager.setCatchCallBack(null);
    }

    private void catchInto() {
        manager.setCatchCallBack(e -> {
            caught.add(e);
            caughtLatch.countDown();
        });
    }

    /**
     * Core and max sizes are equal, so the pool never grows past coreSize threads, and the
     * unbounded LinkedBlockingQueue makes extra tasks wait rather than be rejected.
     */
    private static PoolExecutorInfo info(String name, int coreSize) {
        PoolExecutorInfo info = new PoolExecutorInfo();
        info.setName(name);
        info.setCoreSize(coreSize);
        info.setMaxSize(coreSize);
        info.setKeepAliveTime(1000);
        info.setFactory(Executors.defaultThreadFactory());
        info.setWorkQueue(new LinkedBlockingQueue<>());
        return info;
    }

    @Test
    public void namedPoolIsRegisteredOnceAndFoundByName() {
        ExecutorSupplier supplier = manager.getSupplier();
        assertTrue(supplier.createExecutor(info("test_pool", 1)));
        ThreadPoolExecutor first = (ThreadPoolExecutor) supplier.forNamedThreadPool("test_pool");
        // This second info asks for core size 2; the assertion below that the core size is still 1
        // shows that the first pool was kept, not replaced.
        assertFalse(supplier.createExecutor(info("test_pool", 2)));
        assertSame(first, supplier.forNamedThreadPool("test_pool"));
        assertEquals(1, first.getCorePoolSize());

        // null and "" share one message; an unknown name gets a message that names it.
        for (String name : new String[] {null, "", "no_such_pool"}) {
            try {
                supplier.forNamedThreadPool(name);
                fail("no pool named " + name);
            } catch (IllegalArgumentException e) {
                assertEquals(name == null || name.isEmpty() ? "线程池名字为空" : "线程池：no_such_pool,不存在",
                        e.getMessage());
            }
        }
    }

    @Test
    public void forMainRunsOnMainLooperAndHandsThrowToCallback() {
        catchInto();
        List<Boolean> onMain = new CopyOnWriteArrayList<>();
        RuntimeException failure = new RuntimeException("main");
        manager.forMain(() -> {
            onMain.add(Looper.myLooper() == Looper.getMainLooper());
            throw failure;
        });
        // The task has only been posted, so nothing has run yet; idle() then runs the main
        // Looper's queue on this test thread.
        assertTrue(onMain.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, onMain.size());
        assertTrue(onMain.get(0));
        assertEquals(1, caught.size());
        assertSame(failure, caught.get(0));
    }

    @Test
    public void forBackgroundRunsOnPoolThreadAndHandsThrowToCallback() throws Exception {
        catchInto();
        List<Thread> ran = new CopyOnWriteArrayList<>();
        RuntimeException failure = new RuntimeException("background");
        manager.forBackground(new PriorityRunnable(0) {
            @Override
            public void run() {
                ran.add(Thread.currentThread());
                throw failure;
            }
        });
        // The pool thread runs on its own, so the test waits on the latch; the 5-second limit
        // makes a lost exception fail the test instead of hanging it.
        assertTrue(caughtLatch.await(5, TimeUnit.SECONDS));
        // Not the test thread, which shows the task really ran on a pool thread.
        assertNotSame(Thread.currentThread(), ran.get(0));
        assertSame(failure, caught.get(0));
    }
}
