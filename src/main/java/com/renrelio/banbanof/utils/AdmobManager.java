/*
 * Loads and shows Google AdMob ads through one shared instance: an interstitial kept ready between
 * uses, a banner, and native ads in a medium or small template. init starts the SDK and requests
 * the first interstitial. showInterstitialAd shows that ad or, if none is ready, calls the
 * caller's AdCloseListener at once. Each close or failed show clears the ad, calls that listener
 * and requests the next one. Banner and native loads show a shimmer placeholder, found by view id,
 * while waiting and hide it on success or failure. Every ad unit id is read from ConfigAds when
 * its request is built.
 */
package com.renrelio.banbanof.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.renrelio.banbanof.R;

public class AdmobManager {

    /**
     * Created by the first getInstance call and shared by every caller afterwards.
     */
    private static AdmobManager instance;

    /**
     * The loaded interstitial waiting to be shown; it is null before a load, after a failed load
     * and once the ad has been shown.
     */
    private InterstitialAd interstitialAd;
    /**
     * The listener from the latest showInterstitialAd call that had an ad to show; the full-screen
     * callbacks call it when that ad goes away.
     */
    private AdmobManager.AdCloseListener adCloseListener;

    private AdmobManager() {
    }

    public static AdmobManager getInstance() {
        if (instance == null) {
            instance = new AdmobManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        // The completion callback is empty, and the interstitial request is sent right after
        // without waiting for it.
        MobileAds.initialize(activity, initializationStatus -> {
        });
        loadAdmobInterstitial(activity);
    }

    private void loadAdmobInterstitial(Activity activity) {
        InterstitialAd.load(activity, ConfigAds.ADMOB_INTERS, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                // The callback is attached at load time, so each ad, once dismissed or failed to
                // show, is dropped and triggers the next load, and no ad is shown twice.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                        adCloseListener.onAdClosed();
                        loadAdmobInterstitial(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAd = null;
                        adCloseListener.onAdClosed();
                        loadAdmobInterstitial(activity);
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // No new request is made here; loadAdmobInterstitial is otherwise called only from
                // init and after a loaded ad has been shown or has failed to show.
                interstitialAd = null;
            }
        });
    }

    public void showInterstitialAd(
            Activity activity,
            AdmobManager.AdCloseListener adCloseListener
    ) {
        // When no ad is ready the listener runs synchronously, so a caller can put its navigation
        // in onAdClosed and it happens either way.
        if (interstitialAd != null) {
            this.adCloseListener = adCloseListener;
            interstitialAd.show(activity);
        } else {
            adCloseListener.onAdClosed();
        }
    }

    /**
     * Needs the activity's layout to hold shimmer_container_banner and banner_container, and each
     * call adds a new AdView to that container.
     */
    public void showBannerAdmob(Activity activity) {

        ShimmerFrameLayout containerShimmer = activity.findViewById(R.id.shimmer_container_banner);
        containerShimmer.setVisibility(View.VISIBLE);
        if (!containerShimmer.isShimmerStarted()) {
            containerShimmer.startShimmer();
        }

        FrameLayout adContainer = activity.findViewById(R.id.banner_container);
        AdView adView = new AdView(activity);
        adView.setAdUnitId(ConfigAds.ADMOB_BANNER);
        adView.setAdSize(AdSize.BANNER);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (containerShimmer.isShimmerStarted()) {
                    containerShimmer.stopShimmer();
                }
                containerShimmer.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // INVISIBLE keeps the container's space in the layout, while the shimmer is
                // removed entirely with GONE.
                adContainer.setVisibility(View.INVISIBLE);
                containerShimmer.stopShimmer();
                containerShimmer.setVisibility(View.GONE);
            }
        });

        // The banner takes the full width and a fixed height from the banner_height dimension,
        // converted to pixels.
        int heightPx = activity.getResources().getDimensionPixelSize(R.dimen.banner_height);
        adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));

        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void showNativeAds(Activity activity, FrameLayout nativeAdContainer) {
        loadNativeAd(activity, nativeAdContainer, activity.findViewById(R.id.shimmer_container), R.layout.native_admob_medium);
    }

    public void showNativeAdsSmall(Activity activity, FrameLayout nativeAdContainer) {
        loadNativeAd(activity, nativeAdContainer, activity.findViewById(R.id.shimmer_container), R.layout.native_admob_small);
    }

    /**
     * Same as showNativeAdsSmall, except that the shimmer is looked up in the dialog, because a
     * dialog's views are not in the activity's view hierarchy.
     */
    public void showNativeAdsSmallFragment(Activity activity, FrameLayout nativeAdContainer, Dialog dialog) {
        loadNativeAd(activity, nativeAdContainer, dialog.findViewById(R.id.shimmer_container), R.layout.native_admob_small);
    }

    private void loadNativeAd(Activity activity, FrameLayout nativeAdContainer, ShimmerFrameLayout containerShimmer, int layout) {
        containerShimmer.setVisibility(View.VISIBLE);
        if (!containerShimmer.isShimmerStarted()) {
            containerShimmer.startShimmer();
        }

        AdLoader adLoader = new AdLoader.Builder(activity, ConfigAds.ADMOB_NATIVE)
                .forNativeAd(nativeAd -> {
                    // Inflated with no parent, so the template's root must be a NativeAdView.
                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(layout, null);
                    populateNativeADView(nativeAd, adView);
                    if (containerShimmer.isShimmerStarted()) {
                        containerShimmer.stopShimmer();
                    }
                    containerShimmer.setVisibility(View.GONE);
                    // The previous ad kept in the container's tag is destroyed before the new one
                    // replaces it, so each container holds at most one native ad.
                    if (nativeAdContainer.getTag() instanceof NativeAd) {
                        ((NativeAd) nativeAdContainer.getTag()).destroy();
                    }
                    nativeAdContainer.setTag(nativeAd);
                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.addView(adView);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On failure the container keeps whatever it showed before; only the
                        // shimmer is hidden.
                        containerShimmer.stopShimmer();
                        containerShimmer.setVisibility(View.GONE);
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The template must contain ad_headline, ad_body, ad_call_to_action, ad_app_icon and ad_media,
     * and each of them is registered with the NativeAdView before its text is set.
     */
    public void populateNativeADView(NativeAd nativeAd, NativeAdView adView) {
        TextView headlineView = adView.findViewById(R.id.ad_headline);
        TextView bodyView = adView.findViewById(R.id.ad_body);
        Button callToActionView = adView.findViewById(R.id.ad_call_to_action);
        ImageView iconView = adView.findViewById(R.id.ad_app_icon);

        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(headlineView);
        adView.setBodyView(bodyView);
        adView.setCallToActionView(callToActionView);
        adView.setIconView(iconView);

        headlineView.setText(nativeAd.getHeadline());
        bodyView.setText(nativeAd.getBody());
        callToActionView.setText(nativeAd.getCallToAction());
        // An ad without an icon hides the image view rather than leaving it empty.
        if (nativeAd.getIcon() == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
        }

        // Called last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Called when an interstitial is dismissed or fails to show, or when none was ready, so the
     * caller carries on after the ad.
     */
    public interface AdCloseListener {
        void onAdClosed();
    }
}
