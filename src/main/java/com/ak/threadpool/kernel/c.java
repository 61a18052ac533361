/*
 * Thread factory whose threads catch whatever escapes their runnable and pass it to
 * DefaultExecutorManager's current CatchCallBack.
 */
package com.ak.threadpool.kernel;

import com.ak.threadpool.DefaultExecutorManager;

import java.util.concurrent.ThreadFactory;

/**
 * 后台线程池的线程工厂：线程抛出的异常交给当前的CatchCallBack，未设置时打印
 */
public class c implements ThreadFactory {

	@Override
	public Thread newThread(Runnable runnable) {
		return new Thread(runnable) {
			@Override
			public void run() {
				try {
					// Exceptions that a Future keeps, as with submit, never reach this catch; only
					// those that end the thread do.
					super.run();
				} catch (Throwable e) {
					// The callback is read at throw time, so one set after the thread started
					// still applies.
					CatchCallBack callBack = DefaultExecutorManager.getInstance().getCatchCallBack();
					if (callBack != null) {
						callBack.onExceptionCatched(e);
					} else {
						e.printStackTrace();
					}
				}
			}
		};
	}
}
