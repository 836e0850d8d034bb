/*
 * Shows a searchable two-column grid of skins downloaded as JSON and opens a detail screen when
 * one is tapped. onCreate starts the Volley download, then builds the list, the SkinAdapter over
 * that same list and the grid. The response callback fills the list and notifies the adapter. Taps
 * come back through the adapter's listener, which may first show an interstitial from the network
 * named in ConfigAds, with counter deciding how many taps pass between interstitials. Text typed
 * in the search box drives the adapter's filter, and a small native ad goes into flNativeSmall.
 */
package com.renrelio.banbanof.activity.skin;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.renrelio.banbanof.activity.detail.DetailSkinActivity;
import com.renrelio.banbanof.data.SkinEntity;
import com.renrelio.banbanof.databinding.ActivitySkinBinding;
import com.renrelio.banbanof.utils.AdmobManager;
import com.renrelio.banbanof.utils.ApplovinManager;
import com.renrelio.banbanof.utils.ConfigAds;
import com.renrelio.banbanof.utils.FacebookManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkinActivity extends AppCompatActivity {
    ActivitySkinBinding activitySkinBinding;
    /**
     * Handed by reference to the adapter, so entities the network callback adds here appear once
     * the adapter is notified.
     */
    List<SkinEntity> skinEntityList;
    SkinAdapter skinAdapter;
    /**
     * Counts taps since the last interstitial; starts at 1, grows only on taps that skip the ad,
     * and goes back to 1 only inside an ad manager's callback.
     */
    int counter = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activitySkinBinding = ActivitySkinBinding.inflate(getLayoutInflater());
        setContentView(activitySkinBinding.getRoot());

        // Queued before the list and adapter below exist; Volley posts the response to the main
        // thread, which runs it only after onCreate returns, so both are set by the time the
        // callback uses them.
        getSkinData();

        skinEntityList = new ArrayList<>();
        skinAdapter = new SkinAdapter(SkinActivity.this, skinEntityList);
        activitySkinBinding.rvSkin.setAdapter(skinAdapter);
        // No span size lookup is set, so ad rows from the adapter take one cell each, like skins.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(SkinActivity.this, 2);
        activitySkinBinding.rvSkin.setLayoutManager(gridLayoutManager);
        activitySkinBinding.rvSkin.setAdapter(skinAdapter);

        skinAdapter.setOnItemClickListener((view, entity) -> {
            if(ConfigAds.ON_OFF_ADS.equalsIgnoreCase("on")){
                // With INTERVAL_INTERSTITIAL 3: tap 1 (counter 1) and tap 2 (counter 2) open the
                // detail screen and raise counter, and tap 3 (counter 3) shows an ad, so every
                // third tap gets an interstitial.
                if (counter >= ConfigAds.INTERVAL_INTERSTITIAL) {
                    // Here navigation waits on the manager's callback; with an INTERS_TYPE other
                    // than the three below, the tap neither opens the detail screen nor changes
                    // counter.
                    if(ConfigAds.INTERS_TYPE.equalsIgnoreCase("admob")){
                        AdmobManager.getInstance().showInterstitialAd(SkinActivity.this, () -> {
                            counter = 1;
                            Intent intent = new Intent(SkinActivity.this, DetailSkinActivity.class);
                            // The name and skin URL of the tapped entity travel under these two
                            // extra keys; the three ad branches and the two direct paths all use
                            // the same keys.
                            intent.putExtra("extra_name_skin", entity.getName_skin());
                            intent.putExtra("extra_skin_url", entity.getSkin_url());
                            startActivity(intent);
                        });
                    }

                    else if(ConfigAds.INTERS_TYPE.equalsIgnoreCase("applovin")){
                        ApplovinManager.getInstance().showInterstitialAd(this, () -> {
                            counter = 1;
                            Intent intent = new Intent(SkinActivity.this, DetailSkinActivity.class);
                            intent.putExtra("extra_name_skin", entity.getName_skin());
                            intent.putExtra("extra_skin_url", entity.getSkin_url());
                            startActivity(intent);
                        });
                    }

                    else if(ConfigAds.INTERS_TYPE.equalsIgnoreCase("facebook")){
                        FacebookManager.getInstance().showInterstitialAd(this, () -> {
                            counter = 1;
                            Intent intent = new Intent(SkinActivity.this, DetailSkinActivity.class);
                            intent.putExtra("extra_name_skin", entity.getName_skin());
                            intent.putExtra("extra_skin_url", entity.getSkin_url());
                            startActivity(intent);
                        });
                    }
                } else {
                    counter++;
                    Intent intent = new Intent(SkinActivity.this, DetailSkinActivity.class);
                    intent.putExtra("extra_name_skin", entity.getName_skin());
                    intent.putExtra("extra_skin_url", entity.getSkin_url());
                    startActivity(intent);
                }
            }
            else {
                // With ads off, counter is never touched and every tap opens the detail screen at
                // once.
                Intent intent = new Intent(SkinActivity.this, DetailSkinActivity.class);
                intent.putExtra("extra_name_skin", entity.getName_skin());
                intent.putExtra("extra_skin_url", entity.getSkin_url());
                startActivity(intent);
            }
        });

        activitySkinBinding.edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input is sent as an empty string, which shows the full list; any
                // other input is passed untrimmed, so leading or trailing spaces take part in the
                // match.
                if (s.toString().trim().length() == 0) {
                    skinAdapter.getFilter().filter("");
                } else {
                    skinAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs after the grid is set up; it only starts the ad load or hides the card and does not
        // wait for the skin data.
        showNativeSmall();
    }

    private void showNativeSmall() {
        if (ConfigAds.ON_OFF_ADS.equalsIgnoreCase("on")) {
            if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("admob")) {
                AdmobManager.getInstance().showNativeAdsSmall(SkinActivity.this, activitySkinBinding.flNativeSmall);
            } else if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("applovin")) {
                ApplovinManager.getInstance().loadNativeMaxSmall(SkinActivity.this, activitySkinBinding.flNativeSmall);
            } else if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("facebook")) {
                FacebookManager.getInstance().loadNativeFacebookSmall(SkinActivity.this, activitySkinBinding.flNativeSmall);
            }
        } else {
            // With ads off the whole card is hidden; with ads on but an unmatched NATIVE_TYPE the
            // card stays visible and empty.
            activitySkinBinding.cvNativeSmall.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches ConfigAds.URL_JSON once behind a progress dialog. It expects an object whose "Skin"
     * array holds objects with integer id and string name_skin, skin_url and view_skin.
     */
    private void getSkinData() {
        ProgressDialog progressDialog = new ProgressDialog(SkinActivity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        RequestQueue queue = Volley.newRequestQueue(SkinActivity.this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ConfigAds.URL_JSON, response -> {
            // The queue was made for this single request, so it is stopped as soon as either
            // outcome arrives.
            queue.stop();
            progressDialog.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray arraySkin = jsonObject.getJSONArray("Skin");
                // A missing or mistyped key throws JSONException partway through the loop.
                // Entities parsed before the bad element stay in the list and are shown, and a
                // toast reports the error.
                for (int i = 0; i < arraySkin.length(); i++) {
                    JSONObject skinObject = arraySkin.getJSONObject(i);
                    SkinEntity skinEntity = new SkinEntity(
                            skinObject.getInt("id"),
                            skinObject.getString("name_skin"),
                            skinObject.getString("skin_url"),
                            skinObject.getString("view_skin")
                    );
                    skinEntityList.add(skinEntity);
                    // The adapter is notified after each added entity, so the grid is current even
                    // if a later element fails to parse.
                    skinAdapter.notifyDataSetChanged();
                    progressDialog.dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(SkinActivity.this, "Error" + e, Toast.LENGTH_SHORT).show();
            }
        }, error -> {
          // On a network or HTTP error nothing is added, so the grid stays empty apart from the
          // toast.
          queue.stop();
          progressDialog.dismiss();
          Toast.makeText(SkinActivity.this, "Error"+ error.toString(), Toast.LENGTH_SHORT).show();
        });
        queue.add(stringRequest);
    }
}
