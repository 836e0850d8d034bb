/*
 * Drives AppLovin MAX ads for activities from one shared instance. init sets up the MAX and
 * Audience Network SDKs and starts the first interstitial load, and showInterstitialAd either
 * shows that interstitial or calls the caller's close callback at once. The interstitial field
 * goes back to null once an ad is displayed, or once a failed load's retry runs, which lets the
 * next load build a fresh one; failed loads retry on the main thread with a growing delay. Banner
 * and native methods show a shimmer placeholder, start a load, and then swap in the ad view or
 * hide the placeholder. The native methods share nativeAdLoader and nativeAd, so each new native
 * ad frees the previous one.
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

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.renrelio.banbanof.R;

import java.util.concurrent.TimeUnit;

public class ApplovinManager {

    /**
     * Shared instance, created on the first getInstance call; this class never clears it.
     */
    private static ApplovinManager instance;
    /**
     * Count of interstitial load failures that sets the retry delay. Nothing here resets it, so
     * after the sixth failure every retry waits 64 seconds.
     */
    private int retryAttempt;

    /**
     * Current interstitial. While it is non-null, loadMaxInterstitial returns without starting a
     * new request.
     */
    private MaxInterstitialAd interstitialAd;
    /**
     * Callback from the latest showInterstitialAd call that actually showed an ad; it runs when
     * that ad is hidden or fails to display.
     */
    private ApplovinManager.AdCloseListener adCloseListener;

    /**
     * The loader and the ad behind the native ad now on screen. They are kept so the next
     * successful native load can destroy both before taking their place.
     */
    private MaxNativeAdLoader nativeAdLoader;
    private MaxAd nativeAd;

    /**
     * Small native template view, rebuilt by each loadNativeMaxSmall or loadNativeMaxSmallFragment
     * call.
     */
    public MaxNativeAdView nativeAdViewSmall;
    private MaxNativeAdView nativeAdView;

    private ApplovinManager() {
    }

    public static ApplovinManager getInstance() {
        if (instance == null) {
            instance = new ApplovinManager();
        }
        return instance;
    }

    /**
     * The MAX init callback is empty, so the interstitial request below is made without waiting
     * for SDK initialization to finish; all MAX ads are muted.
     */
    public void init(Activity activity) {
        AppLovinSdk.getInstance(activity).setMediationProvider("max");
        AppLovinSdk.initializeSdk(activity, configuration -> {
        });

        AppLovinSdk sdk = AppLovinSdk.getInstance(activity);
        sdk.getSettings().setMuted(true);

        // Audience Network gets an empty data processing options list before it initializes.
        AdSettings.setDataProcessingOptions(new String[]{});
        AudienceNetworkAds
                .buildInitSettings(activity)
                .withInitListener(initResult -> Log.d("FBAudienceNetwork", initResult.getMessage()))
                .initialize();
        loadMaxInterstitial(activity);
    }

    /**
     * Creates and loads an interstitial only when none is held, so calls made while a request is
     * pending do nothing. The listener captures this activity and reuses it for every reload its
     * callbacks trigger.
     */
    private void loadMaxInterstitial(Activity activity) {
        if (interstitialAd != null) return;
        interstitialAd = new MaxInterstitialAd(ConfigAds.APPLOVIN_INTERS, activity);
        interstitialAd.loadAd();

        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdDisplayed(MaxAd ad) {
                // Clearing the field once the ad is shown lets the reload after hiding build a new
                // ad instead of returning early.
                interstitialAd = null;
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // The close is reported to the caller first, and then the next interstitial is
                // requested for the following show.
                adCloseListener.onAdClosed();
                loadMaxInterstitial(activity);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // a new request after 2, 4, ... up to 64 seconds
                retryAttempt++;
                // The field is cleared only inside the delayed task, so load calls made before it
                // runs still see the failed ad and return early. Example: the third failure gives
                // retryAttempt 3 and 2^3 = 8, a delay of 8000 ms.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    interstitialAd = null;
                    loadMaxInterstitial(activity);
                }, TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt))));
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // A display failure counts as a close, so the caller's flow goes on. The field is
                // cleared here because onAdDisplayed did not run.
                adCloseListener.onAdClosed();
                interstitialAd = null;
                loadMaxInterstitial(activity);
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoaded(MaxAd ad) {

            }
        });
    }

    /**
     * Shows the ready interstitial and stores the callback for its hidden or display-failed event.
     * When no ad is ready, or the context is not an Activity, it calls the callback at once, so
     * the caller proceeds either way.
     */
    public void showInterstitialAd(
            Activity activity,
            ApplovinManager.AdCloseListener adCloseListener
    ) {
        if (canShowInterstitialMax(activity)) {
            this.adCloseListener = adCloseListener;
            interstitialAd.showAd();
        } else {
            adCloseListener.onAdClosed();
        }
    }

    /**
     * True only when the current interstitial reports ready and the context is an Activity.
     */
    private boolean canShowInterstitialMax(Context context) {
        return interstitialAd.isReady() && context instanceof Activity;
    }

    /**
     * Loads a MAX banner into the activity's banner container, with the banner shimmer running
     * until the load ends. Success hides the shimmer and reveals the container; failure hides
     * both.
     */
    public void showBannerMax(Activity activity) {

        ShimmerFrameLayout containerShimmer = activity.findViewById(R.id.shimmer_container_banner);
        containerShimmer.setVisibility(View.VISIBLE);
        // Starting only when the shimmer is idle avoids restarting an animation that is already
        // running.
        if (!containerShimmer.isShimmerStarted()) {
            containerShimmer.startShimmer();
        }

        FrameLayout adContainer = activity.findViewById(R.id.banner_container);
        MaxAdView adView = new MaxAdView(ConfigAds.APPLOVIN_BANNER, activity);

        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                if (containerShimmer.isShimmerStarted()) {
                    containerShimmer.stopShimmer();
                }
                containerShimmer.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // INVISIBLE keeps the container's layout space, while the shimmer set to GONE
                // gives up its space.
                adContainer.setVisibility(View.INVISIBLE);
                containerShimmer.stopShimmer();
                containerShimmer.setVisibility(View.GONE);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }
        });


        // Stretch to the width of the screen
        int heightPx = activity.getResources().getDimensionPixelSize(R.dimen.banner_height);

        // Full width, with the banner_height dimension already converted to pixels for the screen
        // density.
        adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));

        // Load the ad
        adContainer.addView(adView);
        adView.loadAd();
    }

    /**
     * Loads a medium native ad with the native_max_medium layout and shows the activity's shimmer
     * meanwhile. On success the ad replaces whatever the container held; on failure only the
     * shimmer is hidden and this loader is destroyed.
     */
    public void loadNativeMax(Activity activity, FrameLayout nativeAdContainer) {
        ShimmerFrameLayout containerShimmer = activity.findViewById(R.id.shimmer_container);
        containerShimmer.setVisibility(View.VISIBLE);
        if (!containerShimmer.isShimmerStarted()) {
            containerShimmer.startShimmer();
        }

        // Maps each native ad asset to the view with that ID inside the layout.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.native_max_medium)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.ad_options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build();

        nativeAdView = new MaxNativeAdView(binder, activity);

        // A new loader is made on each call; it becomes the shared nativeAdLoader only once its ad
        // loads.
        MaxNativeAdLoader loader = new MaxNativeAdLoader(ConfigAds.APPLOVIN_NATIVE, activity);
        loader.setNativeAdListener(new MaxNativeAdListener() {

            @Override
            public void onNativeAdLoaded(MaxNativeAdView adView, MaxAd ad) {

                // Frees the native ad shown before and its loader before this one replaces them.
                // On the first success nativeAd is null, so nothing is destroyed.
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                    nativeAdLoader.destroy();
                }
                nativeAdLoader = loader;

                nativeAd = ad;

                if (containerShimmer.isShimmerStarted()) {
                    containerShimmer.stopShimmer();
                }
                containerShimmer.setVisibility(View.GONE);
                // Clears earlier content so the container holds only this ad view.
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(adView);
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                // A failed loader never became nativeAdLoader, so it is destroyed here directly.
                loader.destroy();
                containerShimmer.stopShimmer();
                containerShimmer.setVisibility(View.GONE);
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {

            }
        });
        loader.loadAd(nativeAdView);
    }

    /**
     * Same flow as loadNativeMax but with the native_max_small layout, keeping the template view
     * in nativeAdViewSmall. It shares nativeAdLoader and nativeAd with the other native methods,
     * so a success here destroys whichever native ad any of them showed last.
     */
    public void loadNativeMaxSmall(Activity activity, FrameLayout nativeAdContainer) {
        ShimmerFrameLayout containerShimmer = activity.findViewById(R.id.shimmer_container);
        containerShimmer.setVisibility(View.VISIBLE);
        if (!containerShimmer.isShimmerStarted()) {
            containerShimmer.startShimmer();
        }

        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.native_max_small)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.ad_options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build();

        nativeAdViewSmall = new MaxNativeAdView(binder, activity);

        MaxNativeAdLoader loader = new MaxNativeAdLoader(ConfigAds.APPLOVIN_NATIVE, activity);
        loader.setNativeAdListener(new MaxNativeAdListener() {

            @Override
            public void onNativeAdLoaded(MaxNativeAdView adView, MaxAd ad) {

                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                    nativeAdLoader.destroy();
                }
                nativeAdLoader = loader;
                // Save ad for cleanup.
                nativeAd = ad;

                if (containerShimmer.isShimmerStarted()) {
                    containerShimmer.stopShimmer();
                }
                containerShimmer.setVisibility(View.GONE);
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(adView);
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                loader.destroy();
                containerShimmer.stopShimmer();
                containerShimmer.setVisibility(View.GONE);
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {

            }
        });
        loader.loadAd(nativeAdViewSmall);
    }

    /**
     * Same as loadNativeMaxSmall, except that the shimmer is looked up among the dialog's views
     * instead of the activity's.
     */
    public void loadNativeMaxSmallFragment(Activity activity, FrameLayout nativeAdContainer, Dialog dialog) {
        ShimmerFrameLayout containerShimmer = dialog.findViewById(R.id.shimmer_container);
        containerShimmer.setVisibility(View.VISIBLE);
        if (!containerShimmer.isShimmerStarted()) {
            containerShimmer.startShimmer();
        }

        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.native_max_small)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.ad_options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build();

        nativeAdViewSmall = new MaxNativeAdView(binder, activity);

        MaxNativeAdLoader loader = new MaxNativeAdLoader(ConfigAds.APPLOVIN_NATIVE, activity);
        loader.setNativeAdListener(new MaxNativeAdListener() {

            @Override
            public void onNativeAdLoaded(MaxNativeAdView adView, MaxAd ad) {

                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                    nativeAdLoader.destroy();
                }
                nativeAdLoader = loader;
                // Save ad for cleanup.
                nativeAd = ad;

                if (containerShimmer.isShimmerStarted()) {
                    containerShimmer.stopShimmer();
                }
                containerShimmer.setVisibility(View.GONE);
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(adView);
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                loader.destroy();
                containerShimmer.stopShimmer();
                containerShimmer.setVisibility(View.GONE);
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {

            }
        });
        loader.loadAd(nativeAdViewSmall);
    }

    /**
     * Runs when the interstitial flow is over: after the ad is hidden, when it fails to display,
     * or at once when none can be shown.
     */
    public interface AdCloseListener {
        void onAdClosed();
    }
}
