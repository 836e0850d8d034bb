/*
 * Lists maps fetched as JSON from ConfigAds.URL_JSON in a single-column grid and opens
 * DetailMapsActivity for the tapped map. onCreate calls getMapsData first, but Volley delivers its
 * callback later on the main thread, when mapsEntityList and mapsAdapter already exist. The
 * callback appends each parsed MapsEntity to the list the adapter holds. Taps pass through a
 * counter: once it reaches ConfigAds.INTERVAL_INTERSTITIAL an interstitial is shown and the
 * counter resets to 1 when the ad closes; otherwise the detail screen opens directly.
 */
package com.renrelio.banbanof.activity.maps;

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
import com.renrelio.banbanof.data.MapsEntity;
import com.renrelio.banbanof.databinding.ActivityMapsBinding;
import com.renrelio.banbanof.utils.AdmobManager;
import com.renrelio.banbanof.utils.ApplovinManager;
import com.renrelio.banbanof.utils.ConfigAds;
import com.renrelio.banbanof.utils.FacebookManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapsActivity extends AppCompatActivity {
    ActivityMapsBinding activityMapsBinding;
    MapsAdapter mapsAdapter;
    /**
     * The adapter holds this same list instance, and getMapsData adds to it, so replacing the list
     * would hide later results from the adapter.
     */
    List<MapsEntity> mapsEntityList;

    /**
     * Counts taps since the last interstitial, starting at 1. With an interval of 3, taps one and
     * two raise it to 2 and 3 and open directly; tap three sees 3 >= 3 and shows an ad.
     */
    int counter = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityMapsBinding = ActivityMapsBinding.inflate(getLayoutInflater());
        setContentView(activityMapsBinding.getRoot());
        //get maps data
        getMapsData();
        //recylerview
        mapsEntityList = new ArrayList<>();
        mapsAdapter = new MapsAdapter(this, mapsEntityList);
        activityMapsBinding.rvMaps.setAdapter(mapsAdapter);
        // A span count of 1 lays the grid out as a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        activityMapsBinding.rvMaps.setLayoutManager(gridLayoutManager);
        activityMapsBinding.rvMaps.setAdapter(mapsAdapter);
        mapsAdapter.setOnItemClickListener((view, mapsDataModel) -> {
            if (ConfigAds.ON_OFF_ADS.equalsIgnoreCase("on")){
                // The ad branch doesn't increment the counter; only the ad's close callback resets
                // it. If INTERS_TYPE matches none of the three providers, the tap opens nothing
                // and the counter keeps its value.
                if (counter>=ConfigAds.INTERVAL_INTERSTITIAL){
                    if (ConfigAds.INTERS_TYPE.equalsIgnoreCase("admob")){
                        AdmobManager.getInstance().showInterstitialAd(this, () -> {
                            //action after ads closed successfully
                            counter = 1;
                            Intent intent = new Intent(MapsActivity.this, DetailMapsActivity.class);
                            intent.putExtra(DetailMapsActivity.EXTRA_NAME_MAPS, mapsDataModel.getName_map());
                            intent.putExtra(DetailMapsActivity.EXTRA_URL_MAPS, mapsDataModel.getMap_url());
                            intent.putExtra(DetailMapsActivity.EXTRA_DESC_MAPS, mapsDataModel.getDes_map());
                            startActivity(intent);
                        });
                    }else if (ConfigAds.INTERS_TYPE.equalsIgnoreCase("applovin")){
                        ApplovinManager.getInstance().showInterstitialAd(this, () -> {
                            //action after ads closed successfully
                            counter = 1;
                            Intent intent = new Intent(MapsActivity.this, DetailMapsActivity.class);
                            intent.putExtra(DetailMapsActivity.EXTRA_NAME_MAPS, mapsDataModel.getName_map());
                            intent.putExtra(DetailMapsActivity.EXTRA_URL_MAPS, mapsDataModel.getMap_url());
                            intent.putExtra(DetailMapsActivity.EXTRA_DESC_MAPS, mapsDataModel.getDes_map());
                            startActivity(intent);
                        });
                    }else if (ConfigAds.INTERS_TYPE.equalsIgnoreCase("facebook")){
                        FacebookManager.getInstance().showInterstitialAd(this, () -> {
                            //action after ads closed successfully
                            counter = 1;
                            Intent intent = new Intent(MapsActivity.this, DetailMapsActivity.class);
                            intent.putExtra(DetailMapsActivity.EXTRA_NAME_MAPS, mapsDataModel.getName_map());
                            intent.putExtra(DetailMapsActivity.EXTRA_URL_MAPS, mapsDataModel.getMap_url());
                            intent.putExtra(DetailMapsActivity.EXTRA_DESC_MAPS, mapsDataModel.getDes_map());
                            startActivity(intent);
                        });
                    }
                }else{
                    // Counts this tap toward the next interstitial before opening the detail
                    // screen.
                    counter++;
                    Intent intent = new Intent(MapsActivity.this, DetailMapsActivity.class);
                    intent.putExtra(DetailMapsActivity.EXTRA_NAME_MAPS, mapsDataModel.getName_map());
                    intent.putExtra(DetailMapsActivity.EXTRA_URL_MAPS, mapsDataModel.getMap_url());
                    intent.putExtra(DetailMapsActivity.EXTRA_DESC_MAPS, mapsDataModel.getDes_map());
                    startActivity(intent);
                }
            }else{
                // With ads off, the counter is never touched.
                Intent intent = new Intent(MapsActivity.this, DetailMapsActivity.class);
                intent.putExtra(DetailMapsActivity.EXTRA_NAME_MAPS, mapsDataModel.getName_map());
                intent.putExtra(DetailMapsActivity.EXTRA_URL_MAPS, mapsDataModel.getMap_url());
                intent.putExtra(DetailMapsActivity.EXTRA_DESC_MAPS, mapsDataModel.getDes_map());
                startActivity(intent);
            }
        });
        //native ads
        showNativeSmall();
    }

    //show native ads small
    private void showNativeSmall(){
        // Same provider choice as DetailMapsActivity: the card is hidden only when ads are off.
        if (ConfigAds.ON_OFF_ADS.equalsIgnoreCase("on")){
            if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("admob")){
                AdmobManager.getInstance().showNativeAdsSmall(this, activityMapsBinding.flNativeSmall);
            }else if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("applovin")){
                ApplovinManager.getInstance().loadNativeMaxSmall(this, activityMapsBinding.flNativeSmall);
            }else if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("facebook")){
                FacebookManager.getInstance().loadNativeFacebookSmall(this, activityMapsBinding.flNativeSmall);
            }
        }else{
            activityMapsBinding.cvNativeSmall.setVisibility(View.GONE);
        }
    }

    //get maps data
    private void getMapsData(){
        //show progress dialog
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Load Maps...");
        progressDialog.show();
        //request queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        //request string
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ConfigAds.URL_JSON, response -> {
            // The queue is created for this single request, so it is stopped once a response
            // arrives.
            requestQueue.stop();
            progressDialog.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Expects a top-level object holding a "Maps" array, with an int "id" and four
                // string fields per item. A missing field throws JSONException and shows the
                // toast; items parsed before the failure stay in the list.
                JSONArray jsonArray = jsonObject.getJSONArray("Maps");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject mapObject = jsonArray.getJSONObject(i);
                    MapsEntity mapsDataModel = new MapsEntity(
                            mapObject.getInt("id"),
                            mapObject.getString("name_map"),
                            mapObject.getString("map_url"),
                            mapObject.getString("view_map"),
                            mapObject.getString("des_map")
                    );
                    mapsEntityList.add(mapsDataModel);
                    mapsAdapter.notifyDataSetChanged();
                    progressDialog.dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(MapsActivity.this, "Error" + e, Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            // Covers network failures and error responses, and closes the dialog so the screen is
            // not blocked.
            requestQueue.stop();
            progressDialog.dismiss();
            Toast.makeText(MapsActivity.this, "Error" + error.toString(), Toast.LENGTH_SHORT).show();
        });
        // Volley.newRequestQueue returns a started queue, so adding the request is enough to send
        // it.
        requestQueue.add(stringRequest);
    }
}
