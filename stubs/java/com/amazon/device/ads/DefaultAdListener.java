// Stand-in for the Amazon Mobile Ads SDK's DefaultAdListener: ads are not rebuilt; only
// onAdFailedToLoad is ever called, since a request never fills.
package com.amazon.device.ads;

public class DefaultAdListener {
    public void onAdLoaded(Ad ad, AdProperties adProperties) {
    }

    public void onAdDismissed(Ad ad) {
    }

    public void onAdFailedToLoad(Ad ad, AdError error) {
    }
}
