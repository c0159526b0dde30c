// Stand-in for the Google Mobile Ads SDK's AdListener: ads are not rebuilt; a request never fills,
// so none of these is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
