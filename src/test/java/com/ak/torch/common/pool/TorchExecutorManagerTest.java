/*
 * Tests TorchExecutorManager. forCore must run callables one at a time, on one thread, in the
 * order they were handed in. forBackground must hold tasks while the core reports not loaded,
 * asking it to load once per held task. update() must then move the held tasks to the pool, which
 * runs the highest priority first.
 */
package com.ak.torch.common.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ak.threadpool.kernel.PriorityRunnable;
import com.ak.threadpool.kernel.e;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class TorchExecutorManagerTest {

    private final TorchExecutorManager manager = TorchExecutorManager.getInstance();

    @Test
    public void forCoreRunsCallablesOneAtATimeInOrder() throws Exception {
        List<String> log = new CopyOnWriteArrayList<>();
        List<Future<String>> futures = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            final String name = "task" + i;
            // The cast gives the lambda the e type that forCore takes.
            futures.add(manager.forCore((e<String>) () -> {
                log.add("start " + name + " " + Thread.currentThread().getId());
                Thread.sleep(50);
                log.add("end " + name + " " + Thread.currentThread().getId());
                return name;
            }));
        }
        for (int i = 0; i < 3; i++) {
            assertEquals("task" + i, futures.get(i).get(5, TimeUnit.SECONDS));
        }
        // Takes the thread-id suffix of the first entry, leading space included, so every expected
        // entry must carry that same id, which shows a single thread ran all three tasks.
        String thread = log.get(0).substring(log.get(0).lastIndexOf(' '));
        // Any overlap would interleave the start and end entries, so this exact order shows that
        // the three calls never ran at the same time.
        assertEquals(Arrays.asList("start task0" + thread, "end task0" + thread, "start task1" + thread,
                "end task1" + thread, "start task2" + thread, "end task2" + thread), log);
    }

    /** A core whose state the test sets. */
    private static class TestCore implements ICoreLoader {
        volatile boolean loaded;
        final AtomicInteger loads = new AtomicInteger();

        @Override
        public boolean isLoad() {
            return loaded;
        }

        @Override
        public void load() {
            loads.incrementAndGet();
        }
    }

    @Test
    public void forBackgroundWaitsForCoreThenUpdateRunsHigherPriorityFirst() throws Exception {
        TestCore core = new TestCore();
        manager.setCore(core);
        // While loaded, tasks run at once: these take every thread of the pool until released.
        core.loaded = true;
        // The test relies on this number being the pool's thread count; if the pool had more
        // threads, the later tasks would not have to wait.
        int threads = TorchExecutorManager.NUMBER_OF_CORES * 2;
        CountDownLatch started = new CountDownLatch(threads);
        Semaphore release = new Semaphore(0);
        for (int i = 0; i < threads; i++) {
            manager.forBackground(new PriorityRunnable(100) {
                @Override
                public void run() {
                    started.countDown();
                    // Keeps each pool thread busy so that the tasks handed on later have to queue.
                    release.acquireUninterruptibly();
                }
            });
        }
        assertTrue(started.await(5, TimeUnit.SECONDS));
        // The core was loaded, so handing on these tasks asked for no load.
        assertEquals(0, core.loads.get());

        core.loaded = false;
        List<Integer> ran = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(3);
        // Handed on out of order; priority ordering should make them run as 5, 3, 1.
        for (int priority : new int[] {1, 5, 3}) {
            manager.forBackground(new PriorityRunnable(priority) {
                @Override
                public void run() {
                    ran.add(priority);
                    done.countDown();
                }
            });
        }
        // One load() request per task handed on while not loaded: three tasks give three calls.
        assertEquals(3, core.loads.get());

        // Moves the three held tasks into the pool queue while every thread is still blocked, so
        // the queue orders them by priority before any of them runs.
        manager.update();
        // One freed thread takes the moved tasks one by one.
        release.release();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(5, 3, 1), ran);
        // Gives a permit to each blocked thread so that no pool thread stays stuck for later
        // tests.
        release.release(threads);
    }
}
