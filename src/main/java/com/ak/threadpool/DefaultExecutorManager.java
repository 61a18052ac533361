/*
 * Lazily builds one shared ExecutorSupplier and registers in it a background pool under
 * EXECUTOR_BACKGROUND when the singleton is constructed. forBackground sends tasks to that pool by
 * name. forMain wraps each runnable so that a Throwable it throws goes to the CatchCallBack set
 * through setCatchCallBack, or has its stack trace printed when none is set. getSupplier exposes
 * the same supplier so other managers can register their own pools in it.
 */
package com.ak.threadpool;

import com.ak.threadpool.kernel.CatchCallBack;
import com.ak.threadpool.kernel.DefaultExecutorSupplier;
import com.ak.threadpool.kernel.ExecutorSupplier;
import com.ak.threadpool.kernel.PoolExecutorInfo;
import com.ak.threadpool.kernel.PriorityRunnable;
import com.ak.threadpool.kernel.c;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;

public class DefaultExecutorManager {

	private static volatile DefaultExecutorManager mInstance;
	/**
	 * 后台传递参数的线程池
	 */
	private final String EXECUTOR_BACKGROUND = "executor_background_lib";
	//线程池构造对象
	private ExecutorBuilder mBuilder;
	//初始化ExecutorSupplier
	private ExecutorSupplier mSupplier = new DefaultExecutorSupplier();
	//主线程包装类
	private MainThreadFactory mMainThreadFactory = new MainThreadFactory();
	//后台线程异常捕获回调
	private CatchCallBack mCatchCallBack;
	
	/**
	 * Double-checked locking: the volatile field lets the unlocked first check see a fully built
	 * instance, and the second check inside the lock stops two racing callers from each
	 * constructing one.
	 */
	public static DefaultExecutorManager getInstance() {
        if (null == mInstance) {
            synchronized (DefaultExecutorManager.class) {
                if (mInstance == null) {
                    mInstance = new DefaultExecutorManager();
                }
            }
        }

        return mInstance;
    }
	//构造函数
	private DefaultExecutorManager() {
		initExecutor();
	}
	
	/**
	 * 初始化线程池
	 */
	private void initExecutor() {
		mBuilder = new ExecutorBuilder();
		mBuilder.build();
	}
	
	/**
	 * 提交任务至主线程
	 * @param runnable
	 */
	public void forMain(Runnable runnable) {
		// The Thread built here is never started; it is passed as a plain Runnable, so its
		// catching run() executes on whatever thread the main executor uses.
		mSupplier.forMainThreadPool().execute(mMainThreadFactory.newThread(runnable));
	}
	
	/**
	 * 线程池异步方法
	 */
	public void forBackground(PriorityRunnable runnable) {
		// Throws IllegalArgumentException when the pool was never registered, which is the case if
		// build() swallowed a failure.
		mSupplier.forNamedThreadPool(EXECUTOR_BACKGROUND).execute(runnable);
	}
	
	private class ExecutorBuilder {
		private final int processorCount = Runtime.getRuntime().availableProcessors();
		
		public void build() {
			try {
				String name = EXECUTOR_BACKGROUND;
				int coreSize = 0;
				// With zero core threads, an unbounded maximum and a SynchronousQueue that stores
				// no tasks, each task goes straight to an idle thread or to a newly created one,
				// and threads idle for keepAliveTime (60 * 1000 ms, one minute) exit.
				int maxSize = Integer.MAX_VALUE;
				long keepAliveTime = 60*1000;
				ThreadFactory factory = new c();
				BlockingQueue<Runnable> workQueue = new SynchronousQueue<>();
				PoolExecutorInfo info = new PoolExecutorInfo();
				info.setName(name);
				info.setCoreSize(coreSize);
				info.setMaxSize(maxSize);
				info.setKeepAliveTime(keepAliveTime);
				info.setFactory(factory);
				info.setWorkQueue(workQueue);
				mSupplier.createExecutor(info);
			} catch (Throwable e) {
				//ignore
			}
		}
	}
	
	private final class MainThreadFactory implements ThreadFactory {
        @Override
        public final Thread newThread(final Runnable runnable) {
            return new Thread(runnable) {
                @Override
                public final void run() {
                    try {
                        super.run();
                    } catch (Throwable e) {
                    	if (getCatchCallBack() != null) {
                    		getCatchCallBack().onExceptionCatched(e);
                    	} else {
                    		e.printStackTrace();
                    	}
                    }
                }
            };
        }
    }
	
	/**
	 * 设置线程池异常捕获处理
	 * @param catchCallBack
	 */
	public void setCatchCallBack(CatchCallBack catchCallBack) {
		this.mCatchCallBack = catchCallBack;
	}
	
	public CatchCallBack getCatchCallBack() {
		return mCatchCallBack;
	}
	
	//获得线程池对象
	public ExecutorSupplier getSupplier() {
		return mSupplier;
	}
}
