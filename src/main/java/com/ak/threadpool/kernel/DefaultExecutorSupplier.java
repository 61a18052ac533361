/*
 * Keeps thread pools in a map keyed by name: createExecutor builds and registers one from a
 * PoolExecutorInfo, forNamedThreadPool looks one up, and forMainThreadPool returns one fixed
 * executor. Both methods lock on the class object, so the check-then-put in createExecutor is
 * atomic even across instances.
 */
package com.ak.threadpool.kernel;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DefaultExecutorSupplier implements ExecutorSupplier {
	
	private final Executor mMainExecutor = new d();
	
	private Map<String, ThreadPoolExecutor> mExecutors = new ConcurrentHashMap<>();

	public DefaultExecutorSupplier() {

	}
	
	@Override
	public boolean createExecutor(PoolExecutorInfo info) {
		synchronized (DefaultExecutorSupplier.class) {
			try {
				// A duplicate name returns false and keeps the existing pool, and any Throwable
				// while building or configuring a pool also returns false instead of propagating.
				if (mExecutors.containsKey(info.getName())) {
					return false;
				} else {
					final ThreadPoolExecutor executor = new b(
							info.getCoreSize(), 
							info.getMaxSize(), 
							info.getKeepAliveTime(), 
							TimeUnit.MILLISECONDS, 
							info.getWorkQueue(), 
							info.getFactory());
					// Lets even core threads exit after keepAliveTime idle; ThreadPoolExecutor
					// rejects this with IllegalArgumentException when keepAliveTime is zero, and
					// the catch turns that into false.
					executor.allowCoreThreadTimeOut(true);
	                mExecutors.put(info.getName(), executor);
				}
				return true;
			} catch(Throwable e) {
				return false;
			}
		}
	}

	@Override
	public Executor forMainThreadPool() {
		return mMainExecutor;
	}

	@Override
	public ExecutorService forNamedThreadPool(String name)
			throws IllegalArgumentException {
		synchronized (DefaultExecutorSupplier.class) {
			if (TextUtils.isEmpty(name)) {
	            throw new IllegalArgumentException("线程池名字为空");
	        }
			
			final ThreadPoolExecutor executor = mExecutors.get(name);
			if (executor == null) {
				throw new IllegalArgumentException("线程池："+name + ",不存在");
			}
			return executor;
		}
	}
}
