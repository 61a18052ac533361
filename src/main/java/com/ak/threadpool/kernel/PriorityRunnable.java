/*
 * Runnable with a fixed int priority whose natural order puts larger priorities first, so 5 comes
 * before 3, which comes before 1.
 */
package com.ak.threadpool.kernel;

/**
 * 带优先级的任务：在PriorityBlockingQueue中优先级高的先出队
 */
public abstract class PriorityRunnable implements Runnable, Comparable<PriorityRunnable> {

	private final int mPriority;

	public PriorityRunnable(int priority) {
		this.mPriority = priority;
	}

	@Override
	public int compareTo(PriorityRunnable other) {
		return Integer.compare(other.mPriority, mPriority);
	}
}
