/*
 * Static helper that writes a message at error level under a fixed tag.
 */
package com.ak.torch.shell.a;

import android.util.Log;

/**
 * SDK日志：错误总是输出，与Config.DEBUG无关
 */
public class b {

    private static final String TAG = "TorchAd";

    public static void b(String msg) {
        Log.e(TAG, msg);
    }
}
