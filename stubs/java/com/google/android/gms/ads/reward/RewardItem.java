// Stand-in for the Google Mobile Ads SDK's RewardItem: ads are not rebuilt, so no reward is ever
// handed out.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
