/*
 * Fetches the ad configuration as JSON when the splash screen is created, copies its "Ads" values
 * into static ConfigAds fields, starts the SDK of each ad network the configured types name, then
 * replaces itself with MainActivity. Both the success and the error callback of the single Volley
 * request end in openMain, so the app moves on whether or not the fetch works. Only the success
 * path runs initAds, and it does so after parsing, so the managers read the fresh ad unit ids.
 */
package com.renrelio.banbanof.activity.splash;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.renrelio.banbanof.activity.main.MainActivity;
import com.renrelio.banbanof.databinding.ActivitySplashBinding;
import com.renrelio.banbanof.utils.AdmobManager;
import com.renrelio.banbanof.utils.ApplovinManager;
import com.renrelio.banbanof.utils.ApplovinOpenManager;
import com.renrelio.banbanof.utils.ConfigAds;
import com.renrelio.banbanof.utils.FacebookManager;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    ActivitySplashBinding activitySplashBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activitySplashBinding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(activitySplashBinding.getRoot());

        // The request runs asynchronously, and this screen stays up until one of its callbacks
        // opens the main screen.
        getConfigData();
    }

    private void getConfigData() {
        // The queue is made for this one request, and each callback stops it so its dispatcher
        // threads do not outlive the fetch.
        RequestQueue queue = Volley.newRequestQueue(SplashActivity.this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ConfigAds.URL_JSON, response -> {
            queue.stop();
            try {
                // getString and getInt throw JSONException on a missing key or a wrong type, so
                // fields before the failing key take the new values while later fields keep what
                // they held before.
                JSONObject ads = new JSONObject(response).getJSONObject("Ads");
                ConfigAds.ON_OFF_ADS = ads.getString("on_off_ads");
                ConfigAds.INTERS_TYPE = ads.getString("inters_type");
                ConfigAds.NATIVE_TYPE = ads.getString("native_type");
                ConfigAds.BANNER_TYPE = ads.getString("banner_type");
                ConfigAds.INTERVAL_INTERSTITIAL = ads.getInt("interval_interstitial");
                ConfigAds.ITEM_FEED_COUNT = ads.getInt("item_feed_count");
                ConfigAds.APPLOVIN_INTERS = ads.getString("applovin_inters");
                ConfigAds.APPLOVIN_NATIVE = ads.getString("applovin_native");
                ConfigAds.APPLOVIN_BANNER = ads.getString("applovin_banner");
                ConfigAds.APPLOVIN_MREC = ads.getString("applovin_mrec");
                ConfigAds.ADMOB_INTERS = ads.getString("admob_inters");
                ConfigAds.ADMOB_NATIVE = ads.getString("admob_native");
                ConfigAds.ADMOB_BANNER = ads.getString("admob_banner");
                ConfigAds.FACEBOOK_INTERS = ads.getString("facebook_inters");
                ConfigAds.FACEBOOK_NATIVE = ads.getString("facebook_native");
                ConfigAds.FACEBOOK_NATIVE_BANNER = ads.getString("facebook_native_banner");
                ConfigAds.FACEBOOK_BANNER = ads.getString("facebook_banner");
                ConfigAds.SHOW_MAPS = ads.getString("show_maps");
                ConfigAds.SHOW_ADDONS = ads.getString("show_addons");
                ConfigAds.MODE_3D_SKIN_VIEW = ads.getString("mode_3d_skin_view");
            } catch (JSONException e) {
                e.printStackTrace();
                // The toast text is "Error" followed by the exception text, for example
                // "Errororg.json.JSONException: ...".
                Toast.makeText(SplashActivity.this, "Error" + e, Toast.LENGTH_SHORT).show();
            }
            // Runs even after a parse error, using whatever values ConfigAds holds at that point.
            initAds();
            openMain();
        }, error -> {
            queue.stop();
            Toast.makeText(SplashActivity.this, "Error" + error.toString(), Toast.LENGTH_SHORT).show();
            openMain();
        });
        queue.add(stringRequest);
    }

    /**
     * Each network is started at most once per call if any of the three ad types names it,
     * ignoring case: types "applovin", "Admob", "admob" start AdMob and AppLovin but not Facebook.
     */
    private void initAds() {
        List<String> types = Arrays.asList(ConfigAds.INTERS_TYPE.toLowerCase(),
                ConfigAds.NATIVE_TYPE.toLowerCase(), ConfigAds.BANNER_TYPE.toLowerCase());
        if (types.contains("admob")) {
            AdmobManager.getInstance().init(this);
        }
        if (types.contains("applovin")) {
            ApplovinManager.getInstance().init(this);
            // The AppLovin open manager gets the application context rather than this activity,
            // which finishes right afterwards.
            new ApplovinOpenManager(getApplicationContext());
        }
        if (types.contains("facebook")) {
            FacebookManager.getInstance().init(this);
        }
    }

    private void openMain() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // Finishing removes the splash from the back stack, so Back on the main screen does not
        // return here.
        finish();
    }
}
