// Stand-in for the AppLovin MAX SDK, which is not served here: every ad load reports "no fill".
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxAppOpenAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxAppOpenAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.d("AppLovinSdk", "MaxAppOpenAd " + adUnitId + ": loading");
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoadFailed(adUnitId, new MaxError() {
        }));
    }

    /**
     * isReady always returns false here, whereas the real MaxAppOpenAd returns true once an ad has
     * loaded.
     */
    public boolean isReady() {
        return false;
    }

    public void showAd(String placement) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdDisplayFailed(null, new MaxError() {
        }));
    }
}
