/*
 * Registers thread pools under a name, returns them by name, and supplies a main-thread executor.
 */
package com.ak.threadpool.kernel;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * 线程池提供者：按名字注册并取得线程池
 */
public interface ExecutorSupplier {

	boolean createExecutor(PoolExecutorInfo info);

	Executor forMainThreadPool();

	ExecutorService forNamedThreadPool(String name) throws IllegalArgumentException;
}
