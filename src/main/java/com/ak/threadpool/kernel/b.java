/*
 * ThreadPoolExecutor subclass that adds no behaviour: its constructor passes every argument
 * through unchanged. The usual checks therefore apply, with IllegalArgumentException when the
 * maximum is below the core size or not positive, and NullPointerException for a null queue or
 * factory.
 */
package com.ak.threadpool.kernel;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * DefaultExecutorSupplier构造的线程池
 */
public class b extends ThreadPoolExecutor {

	public b(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
			BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
	}
}
