// Stand-in for the Amazon Mobile Ads SDK's AdProperties: ads are not rebuilt; since a request never
// fills, none is ever handed to a listener.
package com.amazon.device.ads;

public final class AdProperties {
    private AdProperties() {
    }
}
