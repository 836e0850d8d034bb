/*
 * Shows a confirmation screen after a download or install. Two intent extras choose a headline, a
 * guide text loaded from string resources as HTML, and whether an Open button is shown. The button
 * starts the launch intent of one fixed package if the device has it. A native ad is loaded into
 * the screen's frame through the manager for the network named in ConfigAds, or its card is hidden
 * when ads are off.
 */
package com.renrelio.banbanof.activity.result;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.renrelio.banbanof.R;
import com.renrelio.banbanof.databinding.ActivityResultBinding;
import com.renrelio.banbanof.utils.AdmobManager;
import com.renrelio.banbanof.utils.ApplovinManager;
import com.renrelio.banbanof.utils.ConfigAds;
import com.renrelio.banbanof.utils.FacebookManager;

public class ResultActivity extends AppCompatActivity {

    /**
     * Intent keys read in onCreate. Callers put one of download, install, addons, maps or
     * install_maps under EXTRA_DOWNLOAD_RESULT, matched ignoring case, and a display name under
     * EXTRA_NAME_RESULT. Any other kind leaves the headline and guide text unset.
     */
    public static final String EXTRA_DOWNLOAD_RESULT = "extra_download_result";
    public static final String EXTRA_NAME_RESULT = "extra_name_result";

    ActivityResultBinding activityResultBinding;
    String downloadResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityResultBinding = ActivityResultBinding.inflate(getLayoutInflater());
        View view = activityResultBinding.getRoot();
        setContentView(view);

        downloadResult = getIntent().getStringExtra(EXTRA_DOWNLOAD_RESULT);

        String name = getIntent().getStringExtra(EXTRA_NAME_RESULT);

        // The headline is written only when a name was passed; each kind puts its own phrase
        // before the name.
        if (name != null) {
            if (downloadResult.equalsIgnoreCase("download")) {
                activityResultBinding.tvResult.setText("Successfully Download " + name);
            } else if (downloadResult.equalsIgnoreCase("install")) {
                activityResultBinding.tvResult.setText("Successfully Install " + name);
            } else if (downloadResult.equalsIgnoreCase("addons")) {
                activityResultBinding.tvResult.setText("Successfully Download Addons" + name);
            } else if (downloadResult.equalsIgnoreCase("maps")) {
                activityResultBinding.tvResult.setText("Successfully Download Maps" + name);
            } else if (downloadResult.equalsIgnoreCase("install_maps")) {
                activityResultBinding.tvResult.setText("Successfully Install Maps" + name);
            }
        }

        // Guide text and button visibility depend only on the kind, and are set even when no name
        // was given.
        if (downloadResult != null) {
            showResult();
        }
        showNativeAd();
        activityResultBinding.btnOpen.setOnClickListener(v -> {
            // getLaunchIntentForPackage returns null when the package is absent or has no launcher
            // entry, and in that case the click does nothing.
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.mojang.minecraftpe");
            if (launchIntent != null) {
                startActivity(launchIntent);
            }
        });
    }

    private void showNativeAd() {
        // Each manager receives this activity and the frame to fill. A NATIVE_TYPE that matches
        // none of the three leaves the card untouched.
        if (ConfigAds.ON_OFF_ADS.equalsIgnoreCase("on")) {
            if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("admob")) {
                AdmobManager.getInstance().showNativeAds(this, activityResultBinding.flNative);
            } else if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("applovin")) {
                ApplovinManager.getInstance().loadNativeMax(this, activityResultBinding.flNative);
            } else if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("facebook")) {
                FacebookManager.getInstance().loadNativeFacebook(this, activityResultBinding.flNative);
            }
        } else {
            activityResultBinding.cvNative.setVisibility(View.GONE);
        }
    }

    /**
     * Called only with a non-null downloadResult. It sets the Open button's visibility and the
     * HTML guide text for that kind.
     */
    private void showResult() {
        if (downloadResult.equalsIgnoreCase("download")) {
            // On Android 11 (API 30) and later the Open button is hidden and guide_download is
            // shown; earlier versions show the button with result_install. The install branch
            // follows the same pattern with guide_install.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activityResultBinding.btnOpen.setVisibility(View.GONE);
                activityResultBinding.tvDetail.setText(Html.fromHtml(
                        this.getString(R.string.guide_download), Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING));
            } else {
                activityResultBinding.btnOpen.setVisibility(View.VISIBLE);
                // Html.fromHtml with flags exists only from API 24, so older devices use the
                // single-argument form. The API 30 branch needs no such check because 30 is above
                // 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    activityResultBinding.tvDetail.setText(Html.fromHtml(
                            this.getString(R.string.result_install), Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING));
                } else {
                    activityResultBinding.tvDetail.setText(Html.fromHtml(this.getString(R.string.result_install)));
                }
            }
        } else if (downloadResult.equalsIgnoreCase("install")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activityResultBinding.btnOpen.setVisibility(View.GONE);
                activityResultBinding.tvDetail.setText(Html.fromHtml(
                        this.getString(R.string.guide_install), Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING));
            } else {
                activityResultBinding.btnOpen.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    activityResultBinding.tvDetail.setText(Html.fromHtml(
                            this.getString(R.string.result_install), Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING));
                } else {
                    activityResultBinding.tvDetail.setText(Html.fromHtml(this.getString(R.string.result_install)));
                }
            }
        } else if (downloadResult.equalsIgnoreCase("addons")) {
            // addons and maps hide the button on every version, while install_maps always shows
            // it.
            activityResultBinding.btnOpen.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                activityResultBinding.tvDetail.setText(Html.fromHtml(
                        this.getString(R.string.guide_addons), Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING));
            } else {
                activityResultBinding.tvDetail.setText(Html.fromHtml(this.getString(R.string.guide_addons)));
            }
        } else if (downloadResult.equalsIgnoreCase("maps")) {
            activityResultBinding.btnOpen.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                activityResultBinding.tvDetail.setText(Html.fromHtml(
                        this.getString(R.string.guide_maps), Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING));
            } else {
                activityResultBinding.tvDetail.setText(Html.fromHtml(this.getString(R.string.guide_maps)));
            }
        } else if (downloadResult.equalsIgnoreCase("install_maps")) {
            activityResultBinding.btnOpen.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                activityResultBinding.tvDetail.setText(Html.fromHtml(
                        this.getString(R.string.install_maps), Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING));
            } else {
                activityResultBinding.tvDetail.setText(Html.fromHtml(this.getString(R.string.install_maps)));
            }
        }
    }
}
