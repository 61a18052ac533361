/*
 * Holds SDK-wide constants (file and directory names, keys and the SDKV value), plus the mutable
 * statics APPKEY, DEBUG, ADTEST and CONTEXT that TorchAd.initSdk fills in.
 */
package com.ak.torch.common.base;

import android.content.Context;

/**
 * Configuration constants
 */

public class Config {
    /**
     * Concatenates to the class name com.ak.torch.game.engine.Engine.
     */
    public static final String PACKAGE_URI = "com.ak.torch" + ".game.engine.Engine";

    public static final String DEFAULT_JAR = "tcore.jar";
    public static final String NEW_JAR = "newcore.jar";
    public static final String FINAL_JAR = "finalcore.jar";
    public static final String SDK_SP_NAME = "torch_game_sdk_config";
    public static final String KEY_DEFAULT_CORE = "default_core_switch";
    public static final String KEY_LOADEDDEFAULTCORESIZE = "loadeddefaultcoresize_1.2";
    public static final String KEY_SDKV = "sdkv";
    public static final String SDKV = "1.2";
    public static final String CORE_DIR = "torch_game/core/";
    public static final String OPT_DIR = "torch_game/opt/";
    public static final String LOCKER = "locker";
    public static final int CHANNEL_ID = 9;
    public static String APPKEY = "";
    public static boolean DEBUG = false;
    public static boolean ADTEST = false;
    private static final String SDK_PREFIX = "torch_game";
    /**
     * Set to the application context rather than the caller's context, and null until initSdk
     * passes its checks.
     */
    public static Context CONTEXT;
}
