// Stand-in for Meta Audience Network, which is not served here: every ad load reports "no fill".
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    /**
     * destroy does nothing here, whereas the real AdView releases the ad it holds.
     */
    public void destroy() {
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> config.adListener.onError(this, AdError.NO_FILL));
    }

    public static class AdViewLoadConfig {
        AdListener adListener;
    }

    public static class AdViewLoadConfigBuilder extends AdViewLoadConfig {
        public AdViewLoadConfigBuilder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
