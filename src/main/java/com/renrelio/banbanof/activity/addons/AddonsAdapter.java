/*
 * Feeds a RecyclerView from a list of AddonsEntity rows, each showing a name and a Glide-loaded
 * image, and reports taps through an optional OnItemClickListener. getItemViewType reports
 * ITEM_VIEW for every position, so onCreateViewHolder and onBindViewHolder take the
 * AddonsViewHolder path for each row. The AD_VIEW branch pairs with an EmptyViewHolder whose bind
 * does nothing. Three inner holders each have a bindAdData method that requests one native ad from
 * AdMob, the Facebook ads SDK or AppLovin MAX and puts the rendered view into a frame of its own
 * layout. The MAX holder keeps its loader, view and last ad in adapter fields that all its
 * instances share.
 */
package com.renrelio.banbanof.activity.addons;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.renrelio.banbanof.R;
import com.renrelio.banbanof.data.AddonsEntity;
import com.renrelio.banbanof.databinding.ItemAddonsListBinding;
import com.renrelio.banbanof.databinding.LayoutEmptyBinding;
import com.renrelio.banbanof.databinding.LayoutNativeAdmobBinding;
import com.renrelio.banbanof.databinding.LayoutNativeFacebookBinding;
import com.renrelio.banbanof.databinding.LayoutNativeMaxBinding;
import com.renrelio.banbanof.utils.AdmobManager;
import com.renrelio.banbanof.utils.ConfigAds;

import java.util.List;

/**
 * Uses the base ViewHolder type so that one adapter can return holders of unrelated classes;
 * onBindViewHolder picks the cast from each holder's view type.
 */
public class AddonsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private final Activity activity;
    /**
     * Held by reference, not copied: getItemCount and onBindViewHolder read the caller's list
     * directly, so changes to it show only after a RecyclerView notify call.
     */
    private List<AddonsEntity> listAddons;
    /**
     * Shared by every MaxNativeViewHolder: each bindAdData call replaces the loader, and the load
     * callback destroys the previously stored nativeAd through the current loader before storing
     * the new one.
     */
    private MaxNativeAdLoader nativeAdLoader;
    private MaxAd nativeAd;
    /**
     * Overwritten by each FacebookNativeViewHolder.bindAdData call; onAdLoaded renders the ad held
     * in this field, not the Ad argument it receives.
     */
    private NativeAd facebookNativeAd;
    /**
     * Returned by getItemViewType and tested in onCreateViewHolder and onBindViewHolder.
     */
    private static final int ITEM_VIEW = 0;
    private static final int AD_VIEW = 1;
    /**
     * Replaced on each MaxNativeViewHolder.bindAdData call with a fresh view built from the binder
     * and passed to loadAd.
     */
    MaxNativeAdView nativeAdView;
    int counter=1;

    /**
     * Optional; AddonsViewHolder checks it for null at click time, so it can be set before or
     * after rows are bound.
     */
    private OnItemClickListener mOnItemClickListener;



    public AddonsAdapter(Activity activity, List<AddonsEntity> listAddons) {
        this.activity = activity;
        this.listAddons = listAddons;

    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the row get the parent's layout
        // params while RecyclerView attaches it itself.
        LayoutInflater inflater=LayoutInflater.from(activity);

        if (viewType == ITEM_VIEW) {
            View view = inflater.inflate(R.layout.item_addons_list, parent, false);
            return new AddonsViewHolder(view);
        } else if (viewType == AD_VIEW) {
            View view = inflater.inflate(R.layout.layout_empty, parent, false);
            return new EmptyViewHolder(view);
        }

        // Reached only for view types other than ITEM_VIEW and AD_VIEW, which getItemViewType
        // never returns.
        return null;
    }




    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView set the holder's view type from getItemViewType when it created the holder,
        // so each cast matches the class built in onCreateViewHolder.
        if (holder.getItemViewType() == ITEM_VIEW) {
            ((AddonsViewHolder) holder).bind(listAddons.get(position));
        }
        else if (holder.getItemViewType() == AD_VIEW) {
            ((EmptyViewHolder) holder).bind();
        }
    }



    @Override
    public int getItemCount() {
        // One row per list entry and no extra positions for ads, so position indexes listAddons
        // directly.
        return listAddons.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Every position is reported as an item row.
        return ITEM_VIEW;
    }

    public class AdmobNativeViewHolder extends RecyclerView.ViewHolder {
        LayoutNativeAdmobBinding layoutNativeAdmobBinding;
        public AdmobNativeViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutNativeAdmobBinding = LayoutNativeAdmobBinding.bind(itemView);
        }


        private void bindAdData() {

            // The forNativeAd callback runs once an ad arrives. It inflates a fresh NativeAdView,
            // lets AdmobManager fill it from the ad, and clears flNative before adding it, so
            // repeated loads leave only the newest ad.
            AdLoader.Builder builder = new AdLoader.Builder(activity, ConfigAds.ADMOB_NATIVE)
                    .forNativeAd(unifiedNativeAd -> {
                        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_admob_list, null);
                        AdmobManager.getInstance().populateNativeADView(unifiedNativeAd, adView);
                        layoutNativeAdmobBinding.flNative.setVisibility(View.VISIBLE);
                        layoutNativeAdmobBinding.flNative.removeAllViews();
                        layoutNativeAdmobBinding.flNative.addView(adView);

                    });

            // Video creatives start muted; the options apply to every ad this loader returns.
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();

            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);

                    // The frame is hidden on failure, so the row takes no space for a missing ad.
                    layoutNativeAdmobBinding.flNative.setVisibility(View.GONE);

                }
            }).build();

            // Nothing here caches the ad, so each bindAdData call starts a new network load.
            adLoader.loadAd(new AdRequest.Builder().addKeyword("Finance, Insurance, Mesothelioma, Lawyers, Loans").build());

        }



    }



    public class FacebookNativeViewHolder extends RecyclerView.ViewHolder {
        LayoutNativeFacebookBinding layoutNativeFacebookBinding;
        public FacebookNativeViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutNativeFacebookBinding = LayoutNativeFacebookBinding.bind(itemView);
        }

        /**
         * Each call stores a new NativeAd in the shared field and loads it with
         * MediaCacheFlag.ALL, which asks the SDK to cache all media assets.
         */
        private void bindAdData() {
            facebookNativeAd = new NativeAd(activity, ConfigAds.FACEBOOK_NATIVE);

            // Create listeners for the Native Ad
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    layoutNativeFacebookBinding.flNative.removeAllViews();
                    // render builds a template view from the ad. It is added at full width with a
                    // fixed height of 800, and FrameLayout.LayoutParams takes that number in
                    // pixels, not dp.
                    View view = com.facebook.ads.NativeAdView.render(activity, facebookNativeAd);
                    layoutNativeFacebookBinding.flNative.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 800));
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }
            };

            // Initiate a request to load an ad.
            facebookNativeAd.loadAd(facebookNativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build());

        }
    }



    class AddonsViewHolder extends RecyclerView.ViewHolder {
        ItemAddonsListBinding itemAddonsListBinding;

        AddonsViewHolder(@NonNull View itemView) {
            super(itemView);
            itemAddonsListBinding = ItemAddonsListBinding.bind(itemView);
        }

        /**
         * Everything is rebound on each call because holders are recycled. The click lambda
         * captures this entity, replacing the previous row's listener, and Glide's into() replaces
         * any pending load on the same ImageView.
         */
        void bind(AddonsEntity addonsEntity) {
            itemAddonsListBinding.tvAddons.setText(addonsEntity.getName_add());
            itemAddonsListBinding.rlAddons.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, addonsEntity);
                }
            });
            // Shows ic_loading while the image loads and no_image if the load fails.
            Glide.with(itemView.getContext())
                    .load(addonsEntity.getView_add())
                    .apply(RequestOptions.placeholderOf(R.drawable.ic_loading)
                            .error(R.drawable.no_image))
                    .into(itemAddonsListBinding.ivAddons);
        }



    }


    /**
     * Holder for AD_VIEW; bind does no work, so the inflated layout_empty shows as it is.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        LayoutEmptyBinding layoutEmptyBinding;

        EmptyViewHolder(@NonNull View itemView) {
            super(itemView);

            layoutEmptyBinding = LayoutEmptyBinding.bind(itemView);
        }

        void bind() {

        }
    }


    public class MaxNativeViewHolder extends RecyclerView.ViewHolder {
        LayoutNativeMaxBinding layoutNativeMaxBinding;
        public MaxNativeViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutNativeMaxBinding = LayoutNativeMaxBinding.bind(itemView);
        }

        private void bindAdData() {
            // The binder maps each slot of native_max_list to a view id, so the SDK fills the
            // title, body, advertiser, icon, media, options and call-to-action views itself.
            MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.native_max_list)
                    .setTitleTextViewId(R.id.title_text_view)
                    .setBodyTextViewId(R.id.body_text_view)
                    .setAdvertiserTextViewId(R.id.advertiser_textView)
                    .setIconImageViewId(R.id.icon_image_view)
                    .setMediaContentViewGroupId(R.id.media_view_container)
                    .setOptionsContentViewGroupId(R.id.ad_options_view)
                    .setCallToActionButtonId(R.id.cta_button)
                    .build();

            // Both objects go into adapter fields, so binding another MAX holder replaces them for
            // all holders.
            nativeAdView = new MaxNativeAdView (binder, activity);
            nativeAdLoader = new MaxNativeAdLoader(ConfigAds.APPLOVIN_NATIVE, activity);

            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                    // The previous ad is destroyed before the new one is kept, so nativeAd holds
                    // at most one MAX ad.
                    if ( nativeAd != null ) {
                        nativeAdLoader.destroy( nativeAd );
                    }
                    nativeAd = ad;

                    layoutNativeMaxBinding.flNativeMax.setVisibility(View.VISIBLE);
                    layoutNativeMaxBinding.flNativeMax.removeAllViews();
                    // Adds the view passed to the callback, whose parameter shadows the adapter
                    // field nativeAdView.
                    layoutNativeMaxBinding.flNativeMax.addView(nativeAdView);
                }

                @Override
                public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {

                }

                @Override
                public void onNativeAdClicked(final MaxAd ad) {

                }
            });
            // The pre-built view is passed so the SDK renders the ad into it.
            nativeAdLoader.loadAd(nativeAdView);


        }
    }


    /**
     * Receives the tapped row view and its entity; AddonsViewHolder calls it only when a listener
     * has been set.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, AddonsEntity addonsEntity);
    }
}
