/*
 * Feeds the skin grid, mixing skin cells with native ad cells at an interval set by
 * ConfigAds.ITEM_FEED_COUNT. getItemCount, getItemViewType and onBindViewHolder share one position
 * scheme: every ITEM_FEED_COUNT-th slot is an ad, and skin slots map back to indexes in
 * listSkinFiltered. The holder class for ad slots is chosen from ConfigAds.ON_OFF_ADS and
 * NATIVE_TYPE, and each ad holder starts its own network load when bound. The filter swaps
 * listSkinFiltered between the caller's list and a case-insensitive name match, and taps on skin
 * cells go to the registered OnItemClickListener.
 */
package com.renrelio.banbanof.activity.skin;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.FrameLayout;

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
import com.renrelio.banbanof.data.SkinEntity;
import com.renrelio.banbanof.databinding.ItemSkinListBinding;
import com.renrelio.banbanof.databinding.LayoutEmptyBinding;
import com.renrelio.banbanof.databinding.LayoutNativeAdmobBinding;
import com.renrelio.banbanof.databinding.LayoutNativeFacebookBinding;
import com.renrelio.banbanof.databinding.LayoutNativeMaxBinding;
import com.renrelio.banbanof.utils.AdmobManager;
import com.renrelio.banbanof.utils.ConfigAds;

import java.util.ArrayList;
import java.util.List;

public class SkinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private List<SkinEntity> listSkin;
    /**
     * Starts as the same list object as listSkin, so entities the activity adds show up here. A
     * non-empty filter replaces it with a new list, and an empty filter points it back at
     * listSkin.
     */
    private List<SkinEntity> listSkinFiltered;
    private static final int ITEM_VIEW = 0;
    private static final int AD_VIEW = 1;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Shared by every MAX ad holder; each MAX bindAdData call replaces it with a new view.
     */
    MaxNativeAdView nativeAdView;
    /**
     * Shared by every Facebook holder and replaced on each Facebook bindAdData call, while each
     * holder's own nativeAd keeps the ad that holder is showing.
     */
    private NativeAd facebookNativeAd;
    int counter = 1;

    /**
     * Keeps the passed list by reference rather than copying it, which is what lets the activity
     * fill it after construction.
     */
    public SkinAdapter(Activity activity, List<SkinEntity> data) {
        this.activity = activity;
        this.listSkin = data;
        this.listSkinFiltered = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(activity);

        if (viewType == ITEM_VIEW) {
            View itemView = inflater.inflate(R.layout.item_skin_list, parent, false);
            viewHolder = new SkinViewHolder(itemView);

        } else if (viewType == AD_VIEW) {
            // With ads off an ad slot still gets a holder, an empty one, so the skin positions
            // computed from ITEM_FEED_COUNT are the same whether ads are on or off.
            if (!ConfigAds.ON_OFF_ADS.equalsIgnoreCase("on")) {
                View itemAdView = inflater.inflate(R.layout.layout_empty, parent, false);
                viewHolder = new EmptyViewHolder(itemAdView);
            } else {
                if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("admob")) {
                    View itemAdView = inflater.inflate(R.layout.layout_native_admob, parent, false);
                    viewHolder = new AdmobNativeViewHolder(itemAdView);
                }
                else if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("applovin")) {
                    View itemAdView = inflater.inflate(R.layout.layout_native_max, parent, false);
                    viewHolder = new MaxNativeViewHolder(itemAdView);
                }
                else if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("facebook")) {
                    View itemAdView = inflater.inflate(R.layout.layout_native_facebook, parent, false);
                    viewHolder = new FacebookNativeViewHolder(itemAdView);
                }
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == ITEM_VIEW) {
            // Subtracts the ad slots before this position. With ITEM_FEED_COUNT 5, position 6 has
            // one ad slot (4) before it, so it shows index 5, the sixth skin. Integer division
            // already floors, so Math.round leaves the value unchanged.
            int itemPosition = position - Math.round((position / (ConfigAds.ITEM_FEED_COUNT)));

            SkinViewHolder viewHolder = (SkinViewHolder) holder;
            viewHolder.bind(listSkinFiltered.get(itemPosition));

        } else if (holder.getItemViewType() == AD_VIEW) {
            // The casts below assume ON_OFF_ADS and NATIVE_TYPE still hold the values used when
            // the holder was created. Every bind, including rebinds after scrolling or filtering,
            // starts a fresh ad load.
            if (ConfigAds.ON_OFF_ADS.equalsIgnoreCase("on")) {
                if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("admob")) {
                    AdmobNativeViewHolder viewHolder = (AdmobNativeViewHolder) holder;
                    viewHolder.bindAdData();
                }
                else if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("applovin")) {
                    MaxNativeViewHolder viewHolder = (MaxNativeViewHolder) holder;
                    viewHolder.bindAdData();
                }
                else if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("facebook")) {
                    FacebookNativeViewHolder viewHolder = (FacebookNativeViewHolder) holder;
                    viewHolder.bindAdData();
                }
            } else {
                EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
                viewHolder.bind();
            }
        }
    }

    @Override
    public int getItemCount() {
        if (listSkinFiltered.size() > 0) {
            // With n skins and K as ITEM_FEED_COUNT, adding (n-1)/(K-1) ad slots keeps the last
            // slot a skin. With K 5 and 8 skins there are 8 + 7/4 = 9 slots: an ad at 4 and skins
            // in 0-3 and 5-8. K must be at least 2 because K-1 is a divisor.
            return listSkinFiltered.size() + (listSkinFiltered.size() - 1) / (ConfigAds.ITEM_FEED_COUNT - 1);
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions are 0-based, so with ITEM_FEED_COUNT 5 the ads sit at positions 4, 9, 14 and
        // so on.
        if ((position + 1) % ConfigAds.ITEM_FEED_COUNT == 0) // Every ITEM_FEED_COUNT-th position holds an ad
        {
            return AD_VIEW;
        } else {
            return ITEM_VIEW;
        }
    }

    /**
     * Returns a new Filter on each call. As with android.widget.Filter, performFiltering runs off
     * the main thread and publishResults runs on it.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                List<SkinEntity> result;

                // An empty constraint returns listSkin itself, not a copy, so the filtered view
                // goes back to the shared, still-growing list.
                if (charString.isEmpty()) {
                    result = listSkin;
                } else {
                    List<SkinEntity> filteredList = new ArrayList<>();
                    for (SkinEntity name : listSkin) {
                        // Case-insensitive substring match on the skin name: "fire" matches
                        // "Campfire Red".
                        if (name.getName_skin().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(name);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the list that getItemCount and onBindViewHolder read, so slot count and
                // ad positions are recomputed from the new size.
                listSkinFiltered = (List<SkinEntity>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    class SkinViewHolder extends RecyclerView.ViewHolder {
        ItemSkinListBinding itemSkinListBinding;

        SkinViewHolder(View itemView) {
            super(itemView);
            itemSkinListBinding = ItemSkinListBinding.bind(itemView);
        }

        /**
         * Runs again whenever a holder is reused, so the click listener and the image load are
         * redone for the new entity. Glide loads view_skin into ivSkin, showing ic_loading until
         * it arrives and no_image if the load fails.
         */
        void bind(final SkinEntity entity) {
            //set data to view
            itemSkinListBinding.tvSkinName.setText(entity.getName_skin());
            itemSkinListBinding.rlSkin.setOnClickListener(view -> {
                //ditambahkan listener
                if (mOnItemClickListener != null) {
                    // Taps are dropped until a listener has been set; the listener receives rlSkin
                    // as the view, not the whole row.
                    mOnItemClickListener.onItemClick(view, entity);
                }
            });

            Glide.with(itemView.getContext()).load(entity.getView_skin())
                    .apply(RequestOptions.placeholderOf(R.drawable.ic_loading).error(R.drawable.no_image))
                    .into(itemSkinListBinding.ivSkin);
        }
    }

    //Admob Native
    public class AdmobNativeViewHolder extends RecyclerView.ViewHolder {
        LayoutNativeAdmobBinding layoutNativeAdmobBinding;
        private com.google.android.gms.ads.nativead.NativeAd shownAd;

        public AdmobNativeViewHolder(View itemView) {
            super(itemView);
            layoutNativeAdmobBinding = LayoutNativeAdmobBinding.bind(itemView);
        }

        /**
         * Builds a loader for ConfigAds.ADMOB_NATIVE. On success the ad replaces whatever the
         * frame held; on failure the frame is hidden.
         */
        private void bindAdData() {
            AdLoader.Builder builder = new AdLoader.Builder(activity, ConfigAds.ADMOB_NATIVE)
                    .forNativeAd(nativeAd -> {
                        // A reused holder loads a new ad on every bind, so the ad it showed before
                        // is destroyed before being replaced.
                        if (shownAd != null) {
                            shownAd.destroy();
                        }
                        shownAd = nativeAd;
                        // Inflated without a parent, filled by AdmobManager, then placed into the
                        // frame as its only child.
                        NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_admob_list, null);
                        AdmobManager.getInstance().populateNativeADView(nativeAd, nativeAdView);
                        // Made visible again because an earlier failed load in this holder may
                        // have hidden the frame.
                        layoutNativeAdmobBinding.flNative.setVisibility(View.VISIBLE);
                        layoutNativeAdmobBinding.flNative.removeAllViews();
                        layoutNativeAdmobBinding.flNative.addView(nativeAdView);
                    });
            // Video ads start muted.
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
            builder.withNativeAdOptions(adOptions);
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    layoutNativeAdmobBinding.flNative.setVisibility(View.GONE);
                }
            }).build();
            // The request carries this keyword string for ad targeting.
            adLoader.loadAd(new AdRequest.Builder().
                    addKeyword("Finance, Insurance, Mesothelioma, Lawyers, Loans")
                    .build());
        }
    }

    //Applovin Native
    public class MaxNativeViewHolder extends RecyclerView.ViewHolder {
        LayoutNativeMaxBinding layoutNativeMaxBinding;
        private MaxNativeAdLoader nativeAdLoader;
        private MaxAd nativeAd;

        public MaxNativeViewHolder(View itemView) {
            super(itemView);
            layoutNativeMaxBinding = LayoutNativeMaxBinding.bind(itemView);
        }

        /**
         * Binds the views of native_max_list by id, then loads ConfigAds.APPLOVIN_NATIVE into a
         * new MaxNativeAdView that is also stored in the shared nativeAdView field.
         */
        private void bindAdData() {
            MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.native_max_list)
                    .setTitleTextViewId(R.id.title_text_view)
                    .setBodyTextViewId(R.id.body_text_view)
                    .setAdvertiserTextViewId(R.id.advertiser_textView)
                    .setIconImageViewId(R.id.icon_image_view)
                    .setMediaContentViewGroupId(R.id.media_view_container)
                    .setOptionsContentViewGroupId(R.id.ad_options_view)
                    .setCallToActionButtonId(R.id.cta_button)
                    .build();
            nativeAdView = new MaxNativeAdView(binder, activity);
            MaxNativeAdLoader loader = new MaxNativeAdLoader(ConfigAds.APPLOVIN_NATIVE, activity);
            loader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(final MaxNativeAdView maxNativeAdView, final MaxAd ad) {
                    // Clean up any pre-existing native ad to prevent memory leaks.
                    if (nativeAd != null) {
                        // On a later load into the same holder, the previous ad and the loader
                        // that produced it are destroyed before this loader takes their place.
                        // nativeAdLoader is set only here, so it is non-null whenever nativeAd is.
                        nativeAdLoader.destroy(nativeAd);
                        nativeAdLoader.destroy();
                    }
                    nativeAdLoader = loader;
                    // Save ad for cleanup.
                    nativeAd = ad;
                    // Add ad view to view.
                    layoutNativeMaxBinding.flNativeMax.setVisibility(View.VISIBLE);
                    layoutNativeMaxBinding.flNativeMax.removeAllViews();
                    layoutNativeMaxBinding.flNativeMax.addView(maxNativeAdView);
                }

                @Override
                public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                    // Only this request's loader is destroyed; the frame keeps any ad it showed
                    // before.
                    loader.destroy();
                }

                @Override
                public void onNativeAdClicked(final MaxAd ad) {
                    // Optional click callback
                }
            });
            loader.loadAd(nativeAdView);
        }
    }

    //Facebook Native
    public class FacebookNativeViewHolder extends RecyclerView.ViewHolder {
        LayoutNativeFacebookBinding layoutNativeFacebookBinding;
        private NativeAd nativeAd;

        public FacebookNativeViewHolder(View itemView) {
            super(itemView);
            layoutNativeFacebookBinding = LayoutNativeFacebookBinding.bind(itemView);
        }

        /**
         * Loads ConfigAds.FACEBOOK_NATIVE through the adapter-level facebookNativeAd and renders
         * it with the SDK's own template view.
         */
        private void bindAdData() {
            facebookNativeAd = new NativeAd(activity, ConfigAds.FACEBOOK_NATIVE);
            // Create a listener for the ad data
            NativeAdListener adListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                // Load errors are ignored, so the frame keeps whatever it showed before.
                @Override
                public void onError(Ad ad, AdError error) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Destroys the ad this holder showed before the newly loaded one replaces it.
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = (NativeAd) ad;
                    layoutNativeFacebookBinding.flNative.removeAllViews();
                    View adView = com.facebook.ads.NativeAdView.render(activity, (NativeAd) ad);
                    // The rendered view fills the width at a fixed height of 800;
                    // FrameLayout.LayoutParams sizes are in pixels, so its on-screen size varies
                    // with screen density.
                    layoutNativeFacebookBinding.flNative.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };

            // Asks the SDK to cache all media for the ad as part of the load.
            facebookNativeAd.loadAd(facebookNativeAd.buildLoadAdConfig().withAdListener(adListener).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build());
        }
    }

    //Empty ViewHolder
    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the empty layout used for ad slots while ads are off; its bind has nothing to set.
         */
        LayoutEmptyBinding layoutEmptyBinding;

        EmptyViewHolder(View itemView) {
            super(itemView);
            layoutEmptyBinding = LayoutEmptyBinding.bind(itemView);
        }

        void bind() {
        }
    }

    /**
     * Receives the tapped rlSkin view and its entity; SkinActivity uses it to open the detail
     * screen.
     */
    public interface OnItemClickListener{
        void onItemClick(View itemView, SkinEntity item);
    }
}
