// Stand-in for Meta Audience Network, which is not served here: every ad load reports "no fill".
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    private NativeAdView() {
    }

    // No ad is ever loaded here, so there is nothing to render.
    public static View render(Context context, NativeAd nativeAd) {
        throw new IllegalStateException("Audience Network stand-in: no ad loaded");
    }
}
