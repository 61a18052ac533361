/*
 * Interstitial loader that keeps the activity, position id and listener it is given; it defines
 * nothing beyond its constructor.
 */
package com.ak.torch.shell.loader.interstital;

import android.app.Activity;

import com.ak.torch.game.common.listeners.InterstitialAdListener;

public class a implements InterstitialAdLoader {

    private final Activity mActivity;
    private final String mPosID;
    private final InterstitialAdListener mListener;

    public a(Activity activity, String posID, InterstitialAdListener listener) {
        this.mActivity = activity;
        this.mPosID = posID;
        this.mListener = listener;
    }
}
