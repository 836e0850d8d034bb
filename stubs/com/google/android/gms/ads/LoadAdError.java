// Stand-in for the Google Mobile Ads SDK, which is not served here: every ad load reports "no fill".
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    static final int ERROR_CODE_NO_FILL = 3;

    LoadAdError() {
        super(ERROR_CODE_NO_FILL, "No fill");
    }
}
