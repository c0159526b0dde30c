// Stand-in for the Amazon Mobile Ads SDK's AdError: ads are not rebuilt; every load fails with one
// of these saying no ad filled the request.
package com.amazon.device.ads;

public final class AdError {
    AdError() {
    }
}
