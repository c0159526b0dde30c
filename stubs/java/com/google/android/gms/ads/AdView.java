// Stand-in for the Google Mobile Ads SDK's AdView: ads are not rebuilt; a request never fills,
// so the banner stays an empty frame (zero-sized when wrap_content).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Accepts the request; no ad ever fills the banner. */
    public void loadAd(AdRequest request) {
    }
}
