// Stand-in for the Amazon Mobile Ads SDK's AdRegistration: ads are not rebuilt; settings are
// accepted and ignored.
package com.amazon.device.ads;

public final class AdRegistration {
    private AdRegistration() {
    }

    public static void enableLogging(boolean enable) {
    }

    public static void enableTesting(boolean enable) {
    }

    /** Throws IllegalArgumentException for a missing key, as the SDK does for an invalid one. */
    public static void setAppKey(String appKey) {
        if (appKey == null || appKey.isEmpty()) {
            throw new IllegalArgumentException("No application key");
        }
    }
}
