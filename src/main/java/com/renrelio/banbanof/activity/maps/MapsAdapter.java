/*
 * Feeds a RecyclerView with map entries and puts a native ad slot after every ITEM_FEED_COUNT - 1
 * entries. getItemCount and getItemViewType decide where the ad slots fall. onBindViewHolder maps
 * each entry position back to a list index by subtracting the ad slots before it.
 * onCreateViewHolder and onBindViewHolder both read ConfigAds to choose an empty placeholder or
 * one of three ad network holders, and each of those holders starts a fresh load on every bind and
 * swaps the result into its own frame. Item clicks go to a listener set through
 * setOnItemClickListener.
 */
package com.renrelio.banbanof.activity.maps;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.renrelio.banbanof.data.MapsEntity;
import com.renrelio.banbanof.databinding.ItemMapsListBinding;
import com.renrelio.banbanof.databinding.LayoutEmptyBinding;
import com.renrelio.banbanof.databinding.LayoutNativeAdmobBinding;
import com.renrelio.banbanof.databinding.LayoutNativeFacebookBinding;
import com.renrelio.banbanof.databinding.LayoutNativeMaxBinding;
import com.renrelio.banbanof.utils.AdmobManager;
import com.renrelio.banbanof.utils.ConfigAds;

import java.util.List;

public class MapsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType; AD_VIEW covers the empty placeholder and all
     * three ad networks, which are told apart by ConfigAds rather than by view type.
     */
    private static final int ITEM_VIEW = 0;
    private static final int AD_VIEW = 1;
    private final Activity activity;
    private List<MapsEntity> listMaps;
    /**
     * Shared by every MaxNativeViewHolder: each bind overwrites it with a new view, and the load
     * callback adds the view the SDK hands it rather than reading this field.
     */
    MaxNativeAdView nativeAdView;

    /**
     * Also adapter-wide: each Facebook bind replaces it with the request it is about to load,
     * while each holder keeps its own loaded ad in its nativeAd field.
     */
    private NativeAd facebookNativeAd;

    int counter = 1;

    public MapsAdapter(Activity activity, List<MapsEntity> listMaps) {
        this.activity = activity;
        this.listMaps = listMaps;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        LayoutInflater inflater = LayoutInflater.from(activity);
        RecyclerView.ViewHolder holder = null;

        if (viewType == ITEM_VIEW) {
            v = inflater.inflate(R.layout.item_maps_list, parent, false);
            holder = new MapsViewHolder(v);
        } else if (viewType == AD_VIEW) {
            // With ads off, ad positions still exist and are filled with layout_empty, so the
            // index arithmetic in onBindViewHolder does not change.
            if (!ConfigAds.ON_OFF_ADS.equalsIgnoreCase("on")) {
                v = inflater.inflate(R.layout.layout_empty, parent, false);
                holder = new EmptyViewHolder(v);
            } else {
                if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("admob")) {
                    v = inflater.inflate(R.layout.layout_native_admob, parent, false);
                    holder = new AdmobNativeViewHolder(v);
                } else if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("applovin")) {
                    v = inflater.inflate(R.layout.layout_native_max, parent, false);
                    holder = new MaxNativeViewHolder(v);
                } else if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("facebook")) {
                    v = inflater.inflate(R.layout.layout_native_facebook, parent, false);
                    holder = new FacebookNativeViewHolder(v);
                }
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder.getItemViewType() == ITEM_VIEW) {
            // Integer division counts the ad slots before this position. With ITEM_FEED_COUNT 4,
            // position 5 gives 5 - 5/4 = 4 and position 8 gives 8 - 2 = 6, which skips the ads at
            // 3 and 7.
            int idx = position - Math.round(position / ConfigAds.ITEM_FEED_COUNT);
            ((MapsViewHolder) holder).bind(listMaps.get(idx));
        } else if (holder.getItemViewType() == AD_VIEW) {
            // This branch must agree with the one taken in onCreateViewHolder, because the holder
            // is cast to the type created there.
            if (ConfigAds.ON_OFF_ADS.equalsIgnoreCase("on")) {
                if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("admob")) {
                    ((AdmobNativeViewHolder) holder).bindAdData();
                } else if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("applovin")) {
                    ((MaxNativeViewHolder) holder).bindAdData();
                } else if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("facebook")) {
                    ((FacebookNativeViewHolder) holder).bindAdData();
                }
            } else {
                ((EmptyViewHolder) holder).bind();
            }
        }
    }

    @Override
    public int getItemCount() {
        if (listMaps.size() > 0) {
            // Adds one ad per ITEM_FEED_COUNT - 1 entries, counted only between entries, so the
            // list never ends on an ad. For example, 7 entries with ITEM_FEED_COUNT 4 give 7 + 6/3
            // = 9 rows, with ads at 3 and 7. ITEM_FEED_COUNT must be at least 2, since 1 divides
            // by zero here.
            return listMaps.size() + (listMaps.size() - 1) / (ConfigAds.ITEM_FEED_COUNT - 1);
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every ITEM_FEED_COUNT-th row, counting from 1, is an ad; with 4 that is positions 3, 7
        // and 11.
        if ((position + 1) % ConfigAds.ITEM_FEED_COUNT == 0) {
            return AD_VIEW;
        } else {
            return ITEM_VIEW;
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        LayoutEmptyBinding layoutEmptyBinding;

        EmptyViewHolder(View itemView) {
            super(itemView);
            layoutEmptyBinding = LayoutEmptyBinding.bind(itemView);
        }

        /**
         * Nothing to bind; the holder only fills an ad slot when ads are off.
         */
        void bind() {
        }
    }

    class MapsViewHolder extends RecyclerView.ViewHolder {
        ItemMapsListBinding itemMapsListBinding;

        MapsViewHolder(View itemView) {
            super(itemView);
            itemMapsListBinding = ItemMapsListBinding.bind(itemView);
        }

        void bind(final MapsEntity entity) {
            itemMapsListBinding.tvMaps.setText(entity.getName_map());
            // The listener field is read at click time, so a listener set after binding still
            // receives clicks.
            itemMapsListBinding.rlMaps.setOnClickListener(view -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, entity);
                }
            });
            // Glide shows ic_loading while the image from getView_map loads and no_image if the
            // load fails; loading into the same ImageView replaces any earlier request when a
            // recycled holder is rebound.
            Glide.with(itemView.getContext()).load(entity.getView_map())
                    .apply(RequestOptions
                            .placeholderOf(R.drawable.ic_loading)
                            .error(R.drawable.no_image))
                    .into(itemMapsListBinding.ivMaps);
        }
    }

    public class AdmobNativeViewHolder extends RecyclerView.ViewHolder {
        LayoutNativeAdmobBinding layoutNativeAdmobBinding;
        /**
         * The ad now shown in this holder, kept so it can be destroyed when a newer load replaces
         * it.
         */
        private com.google.android.gms.ads.nativead.NativeAd shownAd;

        public AdmobNativeViewHolder(View itemView) {
            super(itemView);
            layoutNativeAdmobBinding = LayoutNativeAdmobBinding.bind(itemView);
        }

        private void bindAdData() {
            // A new request is made on every bind, including rebinds of a recycled holder; the
            // callback destroys the previous ad before it keeps the new one.
            AdLoader.Builder builder = new AdLoader.Builder(activity, ConfigAds.ADMOB_NATIVE).forNativeAd(nativeAd -> {
                if (shownAd != null) {
                    shownAd.destroy();
                }
                shownAd = nativeAd;
                // Inflated without a parent, then filled by AdmobManager and swapped in as the
                // frame's only child.
                NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_admob_medium, null);
                AdmobManager.getInstance().populateNativeADView(nativeAd, adView);
                layoutNativeAdmobBinding.flNative.setVisibility(View.VISIBLE);
                layoutNativeAdmobBinding.flNative.removeAllViews();
                layoutNativeAdmobBinding.flNative.addView(adView);
            });

            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

            builder.withNativeAdOptions(adOptions);

            // On failure the frame is hidden; a later successful load in the same holder makes it
            // visible again.
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    layoutNativeAdmobBinding.flNative.setVisibility(View.GONE);
                }
            }).build();

            adLoader.loadAd(new AdRequest.Builder().addKeyword("Finance, Insurance, Mesothelioma, Lawyers, Loans").build());
        }
    }

    public class MaxNativeViewHolder extends RecyclerView.ViewHolder {
        LayoutNativeMaxBinding layoutNativeMaxBinding;
        private MaxAd nativeAd;
        private MaxNativeAdLoader nativeAdLoader;

        public MaxNativeViewHolder(View itemView) {
            super(itemView);
            layoutNativeMaxBinding = LayoutNativeMaxBinding.bind(itemView);
        }

        private void bindAdData() {
            // Maps the view ids in native_max_medium to the ad's assets so the SDK can fill that
            // layout.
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
            MaxNativeAdLoader loader = new MaxNativeAdLoader(ConfigAds.APPLOVIN_NATIVE, activity);
            // The callback keeps the loader that produced the shown ad, so the ad and its loader
            // can be destroyed together when a later load succeeds in this holder.
            loader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                    if (nativeAd != null) {
                        nativeAdLoader.destroy(nativeAd);
                        nativeAdLoader.destroy();
                    }
                    nativeAdLoader = loader;
                    nativeAd = ad;
                    layoutNativeMaxBinding.flNativeMax.setVisibility(View.VISIBLE);
                    layoutNativeMaxBinding.flNativeMax.removeAllViews();
                    // Here nativeAdView is the callback parameter delivered by the SDK, which
                    // shadows the adapter field of the same name.
                    layoutNativeMaxBinding.flNativeMax.addView(nativeAdView);
                }

                @Override
                public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                    // A failed loader is discarded at once, and the frame keeps whatever it showed
                    // before.
                    loader.destroy();
                }

                @Override
                public void onNativeAdClicked(final MaxAd ad) {
                }
            });
            loader.loadAd(nativeAdView);
        }
    }

    public class FacebookNativeViewHolder extends RecyclerView.ViewHolder {
        LayoutNativeFacebookBinding layoutNativeFacebookBinding;
        private NativeAd nativeAd;

        public FacebookNativeViewHolder(View itemView) {
            super(itemView);
            layoutNativeFacebookBinding = LayoutNativeFacebookBinding.bind(itemView);
        }

        private void bindAdData() {
            // Stored in the adapter-wide field, so that field holds only the most recent Facebook
            // request from any holder.
            facebookNativeAd = new NativeAd(activity, ConfigAds.FACEBOOK_NATIVE);
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Destroys this holder's previous ad before the new one is rendered.
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = (NativeAd) ad;
                    layoutNativeFacebookBinding.flNative.removeAllViews();
                    // The SDK's template renderer builds the view, which is added at full width
                    // and a fixed height of 800 pixels.
                    View adView = com.facebook.ads.NativeAdView.render(activity, (NativeAd) ad);
                    layoutNativeFacebookBinding.flNative.addView(adView, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, 800));
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            // onError is empty, so a failed load leaves the frame unchanged; the config asks the
            // SDK to cache all of the ad's media.
            facebookNativeAd.loadAd(
                    facebookNativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                            .build());
        }
    }

    /**
     * Can be called before or after binding, since MapsViewHolder reads the field only when a row
     * is clicked.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, MapsEntity entity);
    }
}
