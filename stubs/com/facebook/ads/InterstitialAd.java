// Stand-in for Meta Audience Network, which is not served here: every ad load reports "no fill".
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Ignores the context and never requests an ad, posting onError on the main thread; Audience
 * Network fetches one and may call onAdLoaded.
 */
public class InterstitialAd implements Ad {
    private final String placementId;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        Log.d("AudienceNetwork", "InterstitialAd " + placementId + ": loading");
        new Handler(Looper.getMainLooper()).post(() -> config.adListener.onError(this, AdError.NO_FILL));
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public static class InterstitialLoadAdConfig {
        InterstitialAdListener adListener;
    }

    public static class InterstitialAdLoadConfigBuilder extends InterstitialLoadAdConfig {
        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
