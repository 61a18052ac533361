/*
 * Lazily created singleton that registers itself with TorchExecutorManager as the core from inside
 * its constructor. Calling a() is therefore enough to install it. load() only hands a task to the
 * core executor. That task loads a class by name through the context's class loader, marks success
 * in a volatile flag, and then calls update().
 */
package com.ak.torch.shell.b;

import com.ak.threadpool.kernel.e;
import com.ak.torch.common.base.Config;
import com.ak.torch.common.pool.ICoreLoader;
import com.ak.torch.common.pool.TorchExecutorManager;

/**
 * 核心加载类：每个进程一个，创建时交给TorchExecutorManager。在核心线程上加载核心入口类
 * Config.PACKAGE_URI，加载成功后把等待中的后台任务放入线程池。
 */
public class b implements ICoreLoader {

    /**
     * Volatile, so the double-checked lock in a() never exposes a partly built instance.
     */
    private static volatile b mInstance;

    private volatile boolean mLoaded;

    public static b a() {
        if (null == mInstance) {
            synchronized (b.class) {
                if (mInstance == null) {
                    mInstance = new b();
                }
            }
        }
        return mInstance;
    }

    private b() {
        TorchExecutorManager.getInstance().setCore(this);
    }

    @Override
    public boolean isLoad() {
        return mLoaded;
    }

    @Override
    public void load() {
        TorchExecutorManager.getInstance().forCore(new e<Boolean>() {
            @Override
            public Boolean call() {
                // A failed attempt leaves the flag false, so a later load() tries again.
                if (!mLoaded) {
                    try {
                        Config.CONTEXT.getClassLoader().loadClass(Config.PACKAGE_URI);
                        mLoaded = true;
                    } catch (Throwable t) {
                        com.ak.torch.shell.a.b.b("核心加载失败：" + t);
                        // Returning early skips update(), so waiting tasks stay held until a load
                        // succeeds.
                        return false;
                    }
                }
                // Also after an earlier load: a task may have been queued while it finished.
                TorchExecutorManager.getInstance().update();
                return true;
            }
        });
    }
}
