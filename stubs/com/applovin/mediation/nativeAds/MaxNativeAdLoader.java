// Stand-in for the AppLovin MAX SDK, which is not served here: every ad load reports "no fill".
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView nativeAdView) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoadFailed(adUnitId, new MaxError() {
        }));
    }

    public void destroy(MaxAd ad) {
    }

    public void destroy() {
    }
}
