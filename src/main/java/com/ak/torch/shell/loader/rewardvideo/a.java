/*
 * Rewarded-video loader that keeps the activity, position id, listener and notify flag it is
 * given; it defines nothing beyond its constructor.
 */
package com.ak.torch.shell.loader.rewardvideo;

import android.app.Activity;

import com.ak.torch.game.common.listeners.RwdVdAdListener;

public class a implements RwdVdAdLoader {

    private final Activity mActivity;
    private final String mPosID;
    private final RwdVdAdListener mListener;
    private final boolean mShowNotify;

    public a(Activity activity, String posID, RwdVdAdListener listener, boolean showNotify) {
        this.mActivity = activity;
        this.mPosID = posID;
        this.mListener = listener;
        this.mShowNotify = showNotify;
    }
}
