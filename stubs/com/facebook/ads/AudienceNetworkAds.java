// Stand-in for Meta Audience Network, which is not served here: every ad load reports "no fill".
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public static class InitSettingsBuilder {
        private InitListener initListener;

        public InitSettingsBuilder withInitListener(InitListener initListener) {
            this.initListener = initListener;
            return this;
        }

        public void initialize() {
            new Handler(Looper.getMainLooper()).post(() -> initListener.onInitialized(() -> "Audience Network stand-in: no ads are served"));
        }
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    /**
     * InitResult offers only getMessage here; the real interface also has isSuccess.
     */
    public interface InitResult {
        String getMessage();
    }
}
