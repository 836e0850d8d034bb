// Stand-in for the AppLovin MAX SDK, which is not served here: every ad load reports "no fill".
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
