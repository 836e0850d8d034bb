/*
 * Fetches a JSON document from ConfigAds.URL_JSON, turns each entry of its "Addons" array into an
 * AddonsEntity shown in a three-column grid, and opens DetailAddonsActivity with the tapped
 * entry's name, URL and description. When ConfigAds.ON_OFF_ADS is "on", taps are counted so that
 * some of them pass through an interstitial from the network named by INTERS_TYPE, and a small
 * native ad from the network named by NATIVE_TYPE fills flNativeSmall; with ads off the native
 * card is hidden. The list and adapter are created in onCreate and filled later by the Volley
 * response callback.
 */
package com.renrelio.banbanof.activity.addons;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.renrelio.banbanof.data.AddonsEntity;
import com.renrelio.banbanof.databinding.ActivityAddonsBinding;
import com.renrelio.banbanof.utils.AdmobManager;
import com.renrelio.banbanof.utils.ApplovinManager;
import com.renrelio.banbanof.utils.ConfigAds;
import com.renrelio.banbanof.utils.FacebookManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddonsActivity extends AppCompatActivity {
    ActivityAddonsBinding activityAddonsBinding;
    AddonsAdapter addonsAdapter;
    List<AddonsEntity> addonsEntityList;
    /**
     * Taps since the last interstitial, starting at 1. With INTERVAL_INTERSTITIAL of 3: taps one
     * and two raise it to 2 and 3 and open details directly, and tap three sees 3, which is not
     * below 3, so it shows an ad and resets to 1.
     */
    int counter = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAddonsBinding = ActivityAddonsBinding.inflate(getLayoutInflater());
        setContentView(activityAddonsBinding.getRoot());
        // The request starts before the list and adapter below exist. This works because Volley
        // delivers its response on the main thread, which cannot run it until onCreate has
        // returned.
        getAddonsData();

        addonsEntityList = new ArrayList<>();
        addonsAdapter = new AddonsAdapter(AddonsActivity.this, addonsEntityList);
        activityAddonsBinding.rvAddons.setAdapter(addonsAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(AddonsActivity.this, 3);
        activityAddonsBinding.rvAddons.setLayoutManager(gridLayoutManager);
        activityAddonsBinding.rvAddons.setAdapter(addonsAdapter);

        addonsAdapter.setOnItemClickListener((view, addonsEntity) -> {
            if (ConfigAds.ON_OFF_ADS.equalsIgnoreCase("on")) {
                // Below the threshold the tap goes straight to details and only advances the
                // counter.
                if (counter < ConfigAds.INTERVAL_INTERSTITIAL) {
                    counter += 1;
                    Intent intent = new Intent(this, DetailAddonsActivity.class);
                    intent.putExtra("extra_name_addons", addonsEntity.getName_add());
                    intent.putExtra("extra_url_addons", addonsEntity.getAdd_url());
                    intent.putExtra("extra_desc_addons", addonsEntity.getDes_add());
                    startActivity(intent);
                } else {
                    // If INTERS_TYPE matches none of the three names, the tap opens nothing and
                    // the counter stays where it is.
                    if (ConfigAds.INTERS_TYPE.equalsIgnoreCase("admob")) {
                        AdmobManager.getInstance().showInterstitialAd(this, () -> {
                            // The counter resets and details open only when the manager invokes
                            // this callback, so the next ad waits for another full interval of
                            // taps.
                            counter = 1;
                            Intent intent = new Intent(this, DetailAddonsActivity.class);
                            intent.putExtra("extra_name_addons", addonsEntity.getName_add());
                            intent.putExtra("extra_url_addons", addonsEntity.getAdd_url());
                            intent.putExtra("extra_desc_addons", addonsEntity.getDes_add());
                            startActivity(intent);
                        });
                    } else if (ConfigAds.INTERS_TYPE.equalsIgnoreCase("applovin")) {
                        ApplovinManager.getInstance().showInterstitialAd(this, () -> {
                            counter = 1;
                            Intent intent = new Intent(this, DetailAddonsActivity.class);
                            intent.putExtra("extra_name_addons", addonsEntity.getName_add());
                            intent.putExtra("extra_url_addons", addonsEntity.getAdd_url());
                            intent.putExtra("extra_desc_addons", addonsEntity.getDes_add());
                            startActivity(intent);
                        });
                    } else if (ConfigAds.INTERS_TYPE.equalsIgnoreCase("facebook")) {
                        FacebookManager.getInstance().showInterstitialAd(this, () -> {
                            counter = 1;
                            Intent intent = new Intent(this, DetailAddonsActivity.class);
                            intent.putExtra("extra_name_addons", addonsEntity.getName_add());
                            intent.putExtra("extra_url_addons", addonsEntity.getAdd_url());
                            intent.putExtra("extra_desc_addons", addonsEntity.getDes_add());
                            startActivity(intent);
                        });
                    }
                }
            } else {
                Intent intent = new Intent(this, DetailAddonsActivity.class);
                intent.putExtra("extra_name_addons", addonsEntity.getName_add());
                intent.putExtra("extra_url_addons", addonsEntity.getAdd_url());
                intent.putExtra("extra_desc_addons", addonsEntity.getDes_add());
                startActivity(intent);
            }
        });
        showNativeSmall();
    }

    /**
     * With ads on but a NATIVE_TYPE that matches no network, the native card stays visible and
     * nothing is loaded into it.
     */
    private void showNativeSmall() {
        if (ConfigAds.ON_OFF_ADS.equalsIgnoreCase("on")) {
            if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("admob")) {
                AdmobManager.getInstance().showNativeAdsSmall(this, activityAddonsBinding.flNativeSmall);
            } else if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("applovin")) {
                ApplovinManager.getInstance().loadNativeMaxSmall(this, activityAddonsBinding.flNativeSmall);
            } else if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("facebook")) {
                FacebookManager.getInstance().loadNativeFacebookSmall(this, activityAddonsBinding.flNativeSmall);
            }
        } else {
            activityAddonsBinding.cvNativeSmall.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a blocking progress dialog, sends one GET through a queue created for this call only,
     * and dismisses the dialog on either success or error.
     */
    private void getAddonsData() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        RequestQueue queue = Volley.newRequestQueue(AddonsActivity.this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ConfigAds.URL_JSON, response -> {
            // The queue serves this single request, so it is stopped as soon as a response
            // arrives.
            queue.stop();
            progressDialog.dismiss();
            try {
                JSONObject json = new JSONObject(response);
                JSONArray addons = json.getJSONArray("Addons");
                for (int i = 0; i < addons.length(); i++) {
                    JSONObject object = addons.getJSONObject(i);
                    // Every field is required: a missing or mistyped key throws JSONException,
                    // which ends the loop, while entries added before that point stay in the grid.
                    AddonsEntity addonsEntity = new AddonsEntity(object.getInt("id"), object.getString("name_add"), object.getString("add_url"), object.getString("view_add"), object.getString("des_add"));
                    addonsEntityList.add(addonsEntity);
                    addonsAdapter.notifyDataSetChanged();
                    progressDialog.dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse failure is reported in a short toast that includes the exception text.
                Toast.makeText(AddonsActivity.this, "Error" + e, Toast.LENGTH_SHORT).show();
            }

        }, error -> {
            // Network or HTTP failures stop the queue and close the dialog just as success does,
            // then show the error text, leaving the grid empty.
            queue.stop();
            progressDialog.dismiss();
            Toast.makeText(AddonsActivity.this, "Error" + error.toString(), Toast.LENGTH_SHORT).show();
        });

        queue.add(stringRequest);
    }

}
