// Stand-in for Meta Audience Network, which is not served here: every ad load reports "no fill".
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class NativeAdBase implements Ad {
    private final String placementId;

    NativeAdBase(String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> config.adListener.onError(this, AdError.NO_FILL));
    }

    /**
     * destroy does nothing here; the real NativeAdBase frees the loaded ad.
     */
    public void destroy() {
    }

    public enum MediaCacheFlag {
        ALL
    }

    public static class NativeLoadAdConfig {
        NativeAdListener adListener;
        MediaCacheFlag mediaCacheFlag;
    }

    public static class NativeAdLoadConfigBuilder extends NativeLoadAdConfig {
        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        /**
         * The cache flag is stored but never read, while the real SDK uses it for media
         * prefetching.
         */
        public NativeAdLoadConfigBuilder withMediaCacheFlag(MediaCacheFlag mediaCacheFlag) {
            this.mediaCacheFlag = mediaCacheFlag;
            return this;
        }

        public NativeLoadAdConfig build() {
            return this;
        }
    }
}
