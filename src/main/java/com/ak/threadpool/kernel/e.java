package com.ak.threadpool.kernel;

import java.util.concurrent.Callable;

/**
 * 提交到核心线程池的任务
 */
public interface e<T> extends Callable<T> {
}
