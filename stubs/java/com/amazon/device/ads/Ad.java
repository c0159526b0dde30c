// Stand-in for the Amazon Mobile Ads SDK's Ad: ads are not rebuilt; a request never fills.
package com.amazon.device.ads;

public interface Ad {
}
