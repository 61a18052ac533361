/*
 * Static entry point for the SDK. initSdk stores the key, flags and application context in Config
 * and then calls load(). Each getter builds a new banner, interstitial or reward-video loader for
 * an activity and position ID.
 */
package com.ak.torch.shell;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.ak.torch.common.base.Config;
import com.ak.torch.game.common.listeners.BannerAdListener;
import com.ak.torch.game.common.listeners.InterstitialAdListener;
import com.ak.torch.game.common.listeners.RwdVdAdListener;
import com.ak.torch.shell.a.b;
import com.ak.torch.shell.loader.banner.BannerAdLoader;
import com.ak.torch.shell.loader.banner.a;
import com.ak.torch.shell.loader.interstital.InterstitialAdLoader;
import com.ak.torch.shell.loader.rewardvideo.RwdVdAdLoader;

public class TorchAd {

    /**
     * 初始化SDK
     *
     * @param context 上下文
     * @param appKey  应用key
     * @param debug   是否开启debug模式
     */
    public static void initSdk(Context context, String appKey, boolean debug, boolean conTest) {
        // Invalid input returns without throwing, leaves Config unchanged and skips load().
        if (null == context) {
            b.b("初始化失败，context为空");
            return;
        }
        if (TextUtils.isEmpty(appKey)) {
            b.b("初始化失败，AppKey为空");
            return;
        }
        // Config is filled before load() so that anything run during loading sees these values;
        // conTest becomes Config.ADTEST.
        Config.APPKEY = appKey;
        Config.DEBUG = debug;
        Config.ADTEST = conTest;
        // Storing the application context keeps the static field from holding on to an Activity
        // passed in as context.
        Config.CONTEXT = context.getApplicationContext();
        com.ak.torch.shell.b.b.a().load();
    }

    /**
     * 获取横幅类广告类
     *
     * @param activity 上下文对象
     * @param posID    广告位ID
     * @param adLayout 实现横幅类广告的布局
     * @return 横幅类广告类
     */
    public static BannerAdLoader getBannerAdLoader(Activity activity, String posID, FrameLayout
            adLayout, BannerAdListener listener) {
        // Each call creates a new loader, and nothing is cached between calls.
        return new a(activity, posID, listener, adLayout);
    }

    /**
     * 获取插屏类广告类
     *
     * @param activity 上下文对象
     * @param posID    广告位ID
     * @return 插屏类广告类
     */
    public static InterstitialAdLoader getInterstitialAdLoader(Activity activity, String posID,
                                                               InterstitialAdListener listener) {
        return new com.ak.torch.shell.loader.interstital.a(activity, posID, listener);
    }

    /**
     * 获取激励视频广告类
     *
     * @param activity 上下文对象
     * @param posID    广告位ID
     * @return 激励视频广告类
     */
    public static RwdVdAdLoader getRwdVdAdLoader(Activity activity, String posID, RwdVdAdListener
            listener) {
        // Defaults showNotify to true.
        return getRwdVdAdLoader(activity, posID, listener, true);
    }

    /**
     * 获取激励视频广告类
     *
     * @param activity 上下文对象
     * @param posID    广告位ID
     * @return 激励视频广告类
     */
    public static RwdVdAdLoader getRwdVdAdLoader(Activity activity, String posID, RwdVdAdListener
            listener, boolean showNotify) {
        return new com.ak.torch.shell.loader.rewardvideo.a(activity, posID, listener, showNotify);
    }

    /**
     * Private so the class is used only through its static methods.
     */
    private TorchAd() {
    }
}
