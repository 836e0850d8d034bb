/*
 * Runs the home screen. onCreate inflates the binding, wires three cards to open the skin, maps
 * and addons screens, and hides the maps and addons cards unless their ConfigAds flags equal "on"
 * in any letter case. The rate card opens the store listing through a market URI, and the share
 * card opens a plain-text share chooser. Native and banner ads are chosen by ConfigAds type
 * strings ("admob", "applovin" or "facebook") and load only while ON_OFF_ADS is "on"; otherwise
 * their containers are hidden. Pressing back opens an exit dialog that carries a small native ad
 * chosen the same way.
 */
package com.renrelio.banbanof.activity.main;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.renrelio.banbanof.R;
import com.renrelio.banbanof.activity.addons.AddonsActivity;
import com.renrelio.banbanof.activity.maps.MapsActivity;
import com.renrelio.banbanof.activity.skin.SkinActivity;
import com.renrelio.banbanof.databinding.ActivityMainBinding;
import com.renrelio.banbanof.utils.AdmobManager;
import com.renrelio.banbanof.utils.ApplovinManager;
import com.renrelio.banbanof.utils.ConfigAds;
import com.renrelio.banbanof.utils.FacebookManager;

public class MainActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate before any listener or ad helper runs, because all of them reach their
     * views through it.
     */
    ActivityMainBinding activityMainBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityMainBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(activityMainBinding.getRoot());

        activityMainBinding.cvSkin.setOnClickListener(v -> startActivity(new Intent(this, SkinActivity.class)));
        activityMainBinding.cvMaps.setOnClickListener(v -> startActivity(new Intent(this, MapsActivity.class)));
        activityMainBinding.cvAddons.setOnClickListener(v -> startActivity(new Intent(this, AddonsActivity.class)));

        // GONE removes the card from the layout, so it takes no space; "ON" or "On" would keep it
        // visible just as "on" does.
        if (!ConfigAds.SHOW_MAPS.equalsIgnoreCase("on")) {
            activityMainBinding.cvMaps.setVisibility(View.GONE);
        }
        if (!ConfigAds.SHOW_ADDONS.equalsIgnoreCase("on")) {
            activityMainBinding.cvAddons.setVisibility(View.GONE);
        }

        activityMainBinding.cvRate.setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()))));

        activityMainBinding.cvShare.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_desc)
                    + " https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(intent, getString(R.string.share)));
        });

        // Both ad helpers run only after the binding is set, since they use flNative, cvNative and
        // rlBanner from it.
        showNativeAd();
        showBanner();
    }

    private void showNativeAd() {
        if (ConfigAds.ON_OFF_ADS.equalsIgnoreCase("on")) {
            // A NATIVE_TYPE that matches none of the three names loads no ad but leaves cvNative
            // visible, unlike the ads-off branch, which hides it.
            if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("admob")) {
                AdmobManager.getInstance().showNativeAds(this, activityMainBinding.flNative);
            } else if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("applovin")) {
                ApplovinManager.getInstance().loadNativeMax(this, activityMainBinding.flNative);
            } else if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("facebook")) {
                FacebookManager.getInstance().loadNativeFacebook(this, activityMainBinding.flNative);
            }
        } else {
            activityMainBinding.cvNative.setVisibility(View.GONE);
        }
    }

    private void showBanner() {
        if (ConfigAds.ON_OFF_ADS.equalsIgnoreCase("on")) {
            // As with native ads, an unmatched BANNER_TYPE loads nothing while rlBanner stays
            // shown.
            if (ConfigAds.BANNER_TYPE.equalsIgnoreCase("admob")) {
                AdmobManager.getInstance().showBannerAdmob(this);
            } else if (ConfigAds.BANNER_TYPE.equalsIgnoreCase("applovin")) {
                ApplovinManager.getInstance().showBannerMax(this);
            } else if (ConfigAds.BANNER_TYPE.equalsIgnoreCase("facebook")) {
                FacebookManager.getInstance().showBannerFacebook(this);
            }
        } else {
            activityMainBinding.rlBanner.setVisibility(View.GONE);
        }
    }

    /**
     * super.onBackPressed is never called, so back alone never closes the screen; leaving happens
     * only through the dialog's Yes button.
     */
    @Override
    public void onBackPressed() {
        // A new dialog and a new small ad request are created on every back press.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exit_app);
        FrameLayout flNativeSmall = dialog.findViewById(R.id.flNativeSmall);
        if (ConfigAds.ON_OFF_ADS.equalsIgnoreCase("on")) {
            if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("admob")) {
                AdmobManager.getInstance().showNativeAdsSmallFragment(this, flNativeSmall, dialog);
            } else if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("applovin")) {
                ApplovinManager.getInstance().loadNativeMaxSmallFragment(this, flNativeSmall, dialog);
            } else if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("facebook")) {
                FacebookManager.getInstance().loadNativeFacebookSmallFragment(this, flNativeSmall, dialog);
            }
        } else {
            // With ads off, the small native card is hidden so the dialog shows only its buttons.
            dialog.findViewById(R.id.cvNativeSmall).setVisibility(View.GONE);
        }
        dialog.findViewById(R.id.cvYes).setOnClickListener(v -> {
            dialog.dismiss();
            // finishAffinity closes this activity and every activity below it in the task that
            // shares its affinity, not just this one.
            finishAffinity();
        });
        dialog.findViewById(R.id.cvCancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
