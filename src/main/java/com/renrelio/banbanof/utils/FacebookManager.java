/*
 * Drives Audience Network ads from one shared instance, following the same pattern as the AppLovin
 * manager. init sets SDK options and test devices, initializes the SDK and starts the first
 * interstitial load. showInterstitialAd shows a loaded interstitial and later reports its
 * dismissal, or reports a close at once when none is loaded. Failed interstitial loads retry after
 * a delay that doubles up to 64 seconds. The banner and native methods show a shimmer, request an
 * ad, and on success render it into a container in place of the shimmer.
 */
package com.renrelio.banbanof.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.renrelio.banbanof.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("FieldCanBeLocal")
public class FacebookManager {
    private static FacebookManager instance;
    /**
     * The native load listener renders from this field rather than from its callback argument, so
     * it uses whichever ad the latest loadNativeFacebook call stored.
     */
    private NativeAd nativeAd;
    /**
     * Read by the small native listeners in the same way: they render whichever banner ad the
     * latest small call stored.
     */
    private NativeBannerAd nativeBannerAd;
    private InterstitialAd interstitialAd;
    /**
     * Count of interstitial errors that raises the retry delay; this class does not reset it.
     */
    private int retryAttempt;
    /**
     * Callback of the interstitial being shown. It is cleared after it runs on dismissal or error.
     */
    private AdCloseListener adCloseListener;
    /**
     * Current banner view, kept so the next showBannerFacebook call can destroy it before making a
     * new one.
     */
    AdView adView;
    public interface AdCloseListener {
        void onAdClosed();
    }

    private FacebookManager() {}


    public static FacebookManager getInstance() {
        if (instance == null) {
            instance = new FacebookManager();
        }
        return instance;
    }

    /**
     * Sets an empty data processing options list and registers two test devices before the SDK
     * initializes, then begins the first interstitial load.
     */
    public void init(Activity activity) {

       AdSettings.setDataProcessingOptions(new String[]{});
       List<String> devices = new ArrayList<>();
       devices.add("TEST_DEVICE_ID_1");
       devices.add("TEST_DEVICE_ID_2");
       AdSettings.addTestDevices(devices);
       AudienceNetworkAds
               .buildInitSettings(activity)
               .withInitListener(initResult -> Log.d("FBAudienceNetwork", initResult.getMessage()))
               .initialize();

       loadFacebookInterstitial(activity);
    }

    /**
     * Builds and loads an interstitial only when none is held. The listener keeps this activity
     * for the reloads it triggers.
     */
    private void loadFacebookInterstitial(Activity activity) {
        if (interstitialAd != null) {
            // Ad already requested
            return;
        }
        // Create an instance of InterstitialAd and pass the Placement ID
        interstitialAd = new InterstitialAd(activity, ConfigAds.FACEBOOK_INTERS);

        // Define the InterstitialAdListener that will handle different types of ad events
        InterstitialAdListener adListener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Cleared once the ad is displayed, so the reload after dismissal creates a new
                // ad.
                interstitialAd = null;
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                adCloseListener.onAdClosed();
                // Clearing the callback keeps a later load error for the next ad from notifying
                // the same caller a second time.
                adCloseListener = null;
                loadFacebookInterstitial(activity);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                    // An error during a show ends that caller's flow the same way a dismissal
                    // does. When no show is in progress the callback is null; the exception is
                    // caught and logged, so the retry below is still scheduled.
                    try{
                        adCloseListener.onAdClosed();
                        adCloseListener = null;
                    }catch (Exception e){
                       Log.d("FacebookManager",e.getMessage());
                    }
                // a new request after 2, 4, ... up to 64 seconds
                retryAttempt++;
                // The delay is 2 to the power of min(6, retryAttempt) seconds. For example, the
                // fourth error gives 16000 ms, and from the sixth on every wait is 64000 ms. The
                // field is cleared only when the task runs, so earlier load calls return early.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    interstitialAd = null;
                    loadFacebookInterstitial(activity);
                }, TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt))));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // Request an ad
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * Shows the loaded interstitial and keeps the callback for its dismissal or error. When no ad
     * is loaded, or the context is not an Activity, it calls the callback right away.
     */
    public void showInterstitialAd(
            Activity activity,
            AdCloseListener adCloseListener
    ) {
        if (canShowInterstitialFacebook(activity)) {
            this.adCloseListener = adCloseListener;
            interstitialAd.show();
        } else {
            adCloseListener.onAdClosed();
        }
    }

    private boolean canShowInterstitialFacebook(Context context) {
        return interstitialAd.isAdLoaded() && context instanceof Activity;
    }

    /**
     * Destroys the previous banner, then creates and loads a new one at the height-50 banner size.
     * The view is added to the banner container only after it loads, when the shimmer is hidden;
     * an error hides both the container and the shimmer.
     */
    public void showBannerFacebook(Activity activity) {

        ShimmerFrameLayout containerShimmer = activity.findViewById(R.id.shimmer_container_banner);
        containerShimmer.setVisibility(View.VISIBLE);
        if (!containerShimmer.isShimmerStarted()) {
            containerShimmer.startShimmer();
        }

        FrameLayout adContainer = activity.findViewById(R.id.banner_container);
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(activity, ConfigAds.FACEBOOK_BANNER, AdSize.BANNER_HEIGHT_50);

        // Create an ad listener to handle different types of events
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                adContainer.setVisibility(View.INVISIBLE);
                containerShimmer.stopShimmer();
                containerShimmer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                if (containerShimmer.isShimmerStarted()) {
                    containerShimmer.stopShimmer();
                }
                containerShimmer.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);
                // The view is added only on success, whereas the AppLovin banner is added before
                // it loads.
                adContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // Request an ad
        AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(adListener).build();
        adView.loadAd(loadAdConfig);
    }

    /**
     * Requests a native ad with media caching set to ALL and shows the activity's shimmer
     * meanwhile. On load it renders the Audience Network native template into the container at
     * full width and a fixed height of 800 pixels.
     */
    public void loadNativeFacebook(Activity activity, FrameLayout nativeAdContainer) {

        ShimmerFrameLayout containerShimmer = activity.findViewById(R.id.shimmer_container);
        containerShimmer.setVisibility(View.VISIBLE);
        if (!containerShimmer.isShimmerStarted()) {
            containerShimmer.startShimmer();
        }

        nativeAd = new NativeAd(activity, ConfigAds.FACEBOOK_NATIVE);

        // Create a native ad listener
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // On error the container keeps whatever it showed before; only the shimmer goes
                // away.
                containerShimmer.stopShimmer();
                containerShimmer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (containerShimmer.isShimmerStarted()) {
                    containerShimmer.stopShimmer();
                }
                containerShimmer.setVisibility(View.GONE);
                nativeAdContainer.removeAllViews();
                View adView = NativeAdView.render(activity, nativeAd );
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                       800
                );
                nativeAdContainer.addView(adView, layoutParams);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeAd
                .buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                .build();

        nativeAd.loadAd(loadAdConfig);
    }

    /**
     * Same shimmer flow, but it loads a native banner ad, renders it with the HEIGHT_100 native
     * banner template, and adds it with the container's default layout parameters.
     */
    public void loadNativeFacebookSmall(Activity activity, FrameLayout nativeAdContainer) {

        ShimmerFrameLayout containerShimmer = activity.findViewById(R.id.shimmer_container);
        containerShimmer.setVisibility(View.VISIBLE);
        if (!containerShimmer.isShimmerStarted()) {
            containerShimmer.startShimmer();
        }

        nativeBannerAd = new NativeBannerAd(activity, ConfigAds.FACEBOOK_NATIVE_BANNER);

        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                containerShimmer.stopShimmer();
                containerShimmer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (containerShimmer.isShimmerStarted()) {
                    containerShimmer.stopShimmer();
                }
                containerShimmer.setVisibility(View.GONE);
                nativeAdContainer.removeAllViews();
                View adView = NativeBannerAdView.render(
                        activity,
                        nativeBannerAd,
                        NativeBannerAdView.Type.HEIGHT_100
                );
                nativeAdContainer.addView(adView);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeBannerAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener).build();

        nativeBannerAd.loadAd(loadAdConfig);
    }

    /**
     * Same as loadNativeFacebookSmall, except that the shimmer is found among the dialog's views.
     */
    public void loadNativeFacebookSmallFragment(Activity activity, FrameLayout nativeAdContainer, Dialog dialog) {

        ShimmerFrameLayout containerShimmer = dialog.findViewById(R.id.shimmer_container);
        containerShimmer.setVisibility(View.VISIBLE);
        if (!containerShimmer.isShimmerStarted()) {
            containerShimmer.startShimmer();
        }

        nativeBannerAd = new NativeBannerAd(activity, ConfigAds.FACEBOOK_NATIVE_BANNER);

        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                containerShimmer.stopShimmer();
                containerShimmer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (containerShimmer.isShimmerStarted()) {
                    containerShimmer.stopShimmer();
                }
                containerShimmer.setVisibility(View.GONE);
                nativeAdContainer.removeAllViews();
                View adView = NativeBannerAdView.render(
                        activity,
                        nativeBannerAd,
                        NativeBannerAdView.Type.HEIGHT_100
                );
                nativeAdContainer.addView(adView);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeBannerAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener).build();

        nativeBannerAd.loadAd(loadAdConfig);
    }

}
