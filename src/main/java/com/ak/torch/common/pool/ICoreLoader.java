/*
 * Lets callers ask whether the core is loaded and request loading.
 */
package com.ak.torch.common.pool;

/**
 * 核心jar包加载类
 */
public interface ICoreLoader {

    boolean isLoad();

    void load();
}
