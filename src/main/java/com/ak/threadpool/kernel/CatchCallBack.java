/*
 * Callback that is handed a Throwable escaping a pooled task.
 */
package com.ak.threadpool.kernel;

/**
 * 线程池异常捕获回调
 */
public interface CatchCallBack {

	void onExceptionCatched(Throwable e);
}
