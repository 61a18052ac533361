/*
 * Registers two named pools in the supplier it shares with DefaultExecutorManager: a one-thread
 * pool for forCore and a background pool for forBackground. A background task runs at once only
 * when the ICoreLoader set through setCore reports isLoad(). Otherwise the task waits in a
 * priority queue and a load is requested, and update() later drains that queue into the background
 * pool. Threads from both pools send escaping Throwables to DefaultExecutorManager's
 * CatchCallBack.
 */
package com.ak.torch.common.pool;

import com.ak.threadpool.DefaultExecutorManager;
import com.ak.threadpool.kernel.ExecutorSupplier;
import com.ak.threadpool.kernel.PoolExecutorInfo;
import com.ak.threadpool.kernel.PriorityRunnable;
import com.ak.threadpool.kernel.e;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;

public class TorchExecutorManager {

    private static volatile TorchExecutorManager mInstance;

    /**
     * Read once when the class loads; the background pool is sized at twice this count.
     */
    public static final int NUMBER_OF_CORES =
            Runtime.getRuntime().availableProcessors();

    private final String EXECUTOR_SINGLE = "executor_single";

    private final String EXECUTOR_BACKGROUND = "executor_background";
    //线程池构造对象
    private DefaultBuilder mBuilder;
    //初始化ExecutorSupplier
    private ExecutorSupplier mSupplier;
    //核心未加载时暂存的异步任务
    private BlockingQueue<PriorityRunnable> mNormalRunnableTasks;
    //核心jar包加载类对象
    private ICoreLoader mCore;

    public static TorchExecutorManager getInstance() {
        if (null == mInstance) {
            synchronized (TorchExecutorManager.class) {
                if (mInstance == null) {
                    mInstance = new TorchExecutorManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获得公共的线程池
     */
    private TorchExecutorManager() {
        // The shared supplier must be fetched first because the builders below register their
        // pools in it; this getInstance call also builds DefaultExecutorManager's own pool.
        mSupplier = DefaultExecutorManager.getInstance().getSupplier();
        initExecutorSupplier();
        mNormalRunnableTasks = new PriorityBlockingQueue<>();
    }

    /**
     * 初始化线程池
     */
    private void initExecutorSupplier() {
        mBuilder = new DefaultBuilder();
        mBuilder.build();
    }

    /**
     * 设置核心类
     */
    public void setCore(ICoreLoader core) {
        this.mCore = core;
    }

    /**
     * 采用线程池并发启动任务
     */
    public <T> Future<T> forCore(e<T> callable) {
        // With one core thread, one maximum thread and an unbounded FIFO queue, submitted tasks
        // run one at a time in submission order.
        return mSupplier.forNamedThreadPool(EXECUTOR_SINGLE).submit(callable);
    }

    /**
     * 线程池异步方法
     */
    public void forBackground(PriorityRunnable runnable) {
        //核心已加载则直接执行，否则先入队并触发加载
        if (mCore != null && mCore.isLoad()) {
            mSupplier.forNamedThreadPool(EXECUTOR_BACKGROUND).execute(runnable);
        } else {
            // If no core has been set, the task stays queued and nothing requests a load; it runs
            // only when update() drains the queue.
            mNormalRunnableTasks.offer(runnable);
            if (mCore != null) {
                mCore.load();
            }
        }
    }

    public void update() {
        // Each queued task goes to the background pool, taken by poll() in the
        // PriorityBlockingQueue's priority order; update() itself does not check isLoad().
        while (!mNormalRunnableTasks.isEmpty()) {
            mSupplier.forNamedThreadPool(EXECUTOR_BACKGROUND).execute(mNormalRunnableTasks.poll());
        }
    }


    /**
     * 线程工厂类
     *
     */
    private class TorchThreadFactory implements ThreadFactory {
        private final int mThreadPriority;

        public TorchThreadFactory(int mThreadPriority) {
            this.mThreadPriority = mThreadPriority;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable) {
                @Override
                public void run() {
                    try {
                        // Set inside run() because the one-argument setThreadPriority applies to
                        // the calling thread.
                        android.os.Process.setThreadPriority(mThreadPriority);
                        super.run();
                    } catch (Throwable e) {
                        // A Throwable that escapes a task ends this thread's run() and is reported
                        // here instead of reaching the thread's uncaught-exception handler.
                        if (DefaultExecutorManager.getInstance().getCatchCallBack() != null) {
                            DefaultExecutorManager.getInstance().getCatchCallBack().onExceptionCatched(e);
                        } else {
                            e.printStackTrace();
                        }
                    }
                }
            };
        }
    }


    /**
     * 构造线程池对象
     *
     */
    private class DefaultBuilder {
        public void build() {
            try {
                // The single pool is built first, so a Throwable there skips the background pool;
                // a pool that was never registered later makes forNamedThreadPool throw
                // IllegalArgumentException.
                buildSingleExecutor();
                buildBackgroundExecutor();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        private void buildSingleExecutor() throws Exception {
            String name = EXECUTOR_SINGLE;
            int coreSize = 1;
            int maxSize = 1;
            // 60 * 1000 ms is one minute, and because createExecutor enables core-thread timeout,
            // even this pool's single thread exits after a minute idle.
            long keepAliveTime = 60 * 1000;
            ThreadFactory factory = new TorchThreadFactory(android.os.Process.THREAD_PRIORITY_DEFAULT);
            BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
            PoolExecutorInfo info = new PoolExecutorInfo();
            info.setName(name);
            info.setCoreSize(coreSize);
            info.setMaxSize(maxSize);
            info.setKeepAliveTime(keepAliveTime);
            info.setFactory(factory);
            info.setWorkQueue(workQueue);
            mSupplier.createExecutor(info);
        }

        private void buildBackgroundExecutor() throws Exception {
            String name = EXECUTOR_BACKGROUND;
            // Core and maximum are equal, for example 8 and 8 on a 4-processor device; because
            // PriorityBlockingQueue is unbounded, the pool never grows past its core threads and
            // extra tasks wait in priority order.
            int coreSize = NUMBER_OF_CORES * 2;
            int maxSize = NUMBER_OF_CORES * 2;
            long keepAliveTime = 60 * 1000;
            ThreadFactory factory = new TorchThreadFactory(android.os.Process.THREAD_PRIORITY_DEFAULT);
            BlockingQueue<Runnable> workQueue = new PriorityBlockingQueue<>();
            PoolExecutorInfo info = new PoolExecutorInfo();
            info.setName(name);
            info.setCoreSize(coreSize);
            info.setMaxSize(maxSize);
            info.setKeepAliveTime(keepAliveTime);
            info.setFactory(factory);
            info.setWorkQueue(workQueue);
            mSupplier.createExecutor(info);
        }
    }
}
