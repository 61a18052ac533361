/*
 * Banner loader that keeps the activity, position id, listener and layout it is given; it defines
 * nothing beyond its constructor.
 */
package com.ak.torch.shell.loader.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ak.torch.game.common.listeners.BannerAdListener;

public class a implements BannerAdLoader {

    private final Activity mActivity;
    private final String mPosID;
    private final BannerAdListener mListener;
    private final FrameLayout mAdLayout;

    public a(Activity activity, String posID, BannerAdListener listener, FrameLayout adLayout) {
        this.mActivity = activity;
        this.mPosID = posID;
        this.mListener = listener;
        this.mAdLayout = adLayout;
    }
}
