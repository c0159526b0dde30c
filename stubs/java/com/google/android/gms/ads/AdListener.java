// Stand-in for the Google Mobile Ads SDK's AdListener: ads are not rebuilt; only
// onAdFailedToLoad is ever called, since a request never fills.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
