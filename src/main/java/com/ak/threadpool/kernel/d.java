/*
 * Executor that posts each runnable to a main-Looper Handler, so tasks run later on the main
 * thread, in posting order.
 */
package com.ak.threadpool.kernel;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * 主线程执行器：把任务投递到主线程Looper
 */
public class d implements Executor {

	private final Handler mHandler = new Handler(Looper.getMainLooper());

	@Override
	public void execute(Runnable runnable) {
		mHandler.post(runnable);
	}
}
