// Stand-in for the Amazon Mobile Ads SDK's InterstitialAd: ads are not rebuilt; a request is
// accepted but never fills, and the listener hears onAdFailedToLoad on the main looper.
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd implements Ad {
    private DefaultAdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setListener(DefaultAdListener listener) {
        this.listener = listener;
    }

    /** Returns true (the request was accepted); the failure is posted to the listener. */
    public boolean loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(InterstitialAd.this, new AdError());
                }
            }
        });
        return true;
    }

    /** Nothing is ever loaded, so nothing is shown. */
    public boolean showAd() {
        return false;
    }
}
