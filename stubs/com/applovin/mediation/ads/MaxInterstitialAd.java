// Stand-in for the AppLovin MAX SDK, which is not served here: every ad load reports "no fill".
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * loadAd never requests an ad in this stub: it logs, then posts onAdLoadFailed to the main
     * looper, whereas the AppLovin SDK fetches an ad and calls onAdLoaded on success.
     */
    public void loadAd() {
        Log.d("AppLovinSdk", "MaxInterstitialAd " + adUnitId + ": loading");
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoadFailed(adUnitId, new MaxError() {
        }));
    }

    /**
     * isReady is fixed at false here, while AppLovin's class returns true once an ad has loaded.
     */
    public boolean isReady() {
        return false;
    }

    public void showAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdDisplayFailed(null, new MaxError() {
        }));
    }
}
