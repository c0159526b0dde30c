// Stand-in for the Google Mobile Ads SDK's InterstitialAd: ads are not rebuilt; a request never
// fills, so the listener is never called and nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public void show() {
    }
}
