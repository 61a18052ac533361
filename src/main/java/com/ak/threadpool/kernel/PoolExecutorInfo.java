/*
 * Mutable holder for the arguments a named thread pool is built from, filled through setters and
 * then passed to ExecutorSupplier.createExecutor. No setter checks its value, so an int left unset
 * stays 0 and a reference left unset stays null.
 */
package com.ak.threadpool.kernel;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;

/**
 * 线程池构造参数
 */
public class PoolExecutorInfo {

	/**
	 * The supplier keys the pool by this name; the tests show that a second info with the same
	 * name is refused and the first pool is kept.
	 */
	private String name;
	private int coreSize;
	private int maxSize;
	private long keepAliveTime;
	private ThreadFactory factory;
	private BlockingQueue<Runnable> workQueue;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCoreSize() {
		return coreSize;
	}

	public void setCoreSize(int coreSize) {
		this.coreSize = coreSize;
	}

	public int getMaxSize() {
		return maxSize;
	}

	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}

	public long getKeepAliveTime() {
		return keepAliveTime;
	}

	public void setKeepAliveTime(long keepAliveTime) {
		this.keepAliveTime = keepAliveTime;
	}

	public ThreadFactory getFactory() {
		return factory;
	}

	public void setFactory(ThreadFactory factory) {
		this.factory = factory;
	}

	public BlockingQueue<Runnable> getWorkQueue() {
		return workQueue;
	}

	public void setWorkQueue(BlockingQueue<Runnable> workQueue) {
		this.workQueue = workQueue;
	}
}
