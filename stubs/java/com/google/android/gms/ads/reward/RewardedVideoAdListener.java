// Stand-in for the Google Mobile Ads SDK's RewardedVideoAdListener: ads are not rebuilt; only
// onRewardedVideoAdFailedToLoad is ever called, since a request never fills.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoAdClosed();

    void onRewarded(RewardItem reward);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
