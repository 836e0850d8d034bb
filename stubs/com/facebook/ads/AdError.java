// Stand-in for Meta Audience Network, which is not served here: every ad load reports "no fill".
package com.facebook.ads;

public class AdError {
    static final AdError NO_FILL = new AdError(1001, "No Fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
