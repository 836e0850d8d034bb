/*
 * Shows a MAX app-open ad each time the app process comes to the foreground. The constructor
 * registers the object as a process lifecycle observer and as the ad's listener, then starts the
 * first load. On each ON_START the ad is shown if it is ready, or another load is requested if
 * not. After the ad is hidden or fails to display, a new one is loaded for the next start.
 */
package com.renrelio.banbanof.utils;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;

public class ApplovinOpenManager implements LifecycleObserver, MaxAdListener {
    private final MaxAppOpenAd appOpenAd;
    private final Context context;

    public ApplovinOpenManager(Context context) {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.context = context;
        appOpenAd = new MaxAppOpenAd("YOUR_AD_UNIT_ID", context);
        appOpenAd.setListener(this); // this class is the ad listener
        appOpenAd.loadAd();
    }

    private void showAdIfReady() {
        // Before the AppLovin SDK reports it is initialized, this returns without showing anything
        // and without starting a load.
        if (appOpenAd == null || !AppLovinSdk.getInstance(context).isInitialized()) return;
        if (appOpenAd.isReady()) {
            appOpenAd.showAd("YOUR_AD_UNIT_ID");
        } else {
            appOpenAd.loadAd();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfReady();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        appOpenAd.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        appOpenAd.loadAd();
    }
}
