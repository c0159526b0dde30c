// Stand-in for the Google Mobile Ads SDK's AdRequest: ads are not rebuilt; a request carries
// nothing and never fills.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The error code every load reports: the request was fine but no ad filled it. */
    static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
