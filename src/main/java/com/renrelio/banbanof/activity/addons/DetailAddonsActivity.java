/*
 * Shows one add-on. It reads the add-on's name, download URL and description URL from the
 * launching Intent, titles the screen with the name and loads the description in a WebView. It
 * also places a small native ad from the network ConfigAds names. On start it asks for storage
 * write permission and picks a folder named after the app, under public Downloads on Android 11
 * and later or under the storage root before that, and creates it if absent. The download button
 * streams the URL on a background thread into "<name>.zip" in that folder. It then shows an
 * interstitial from the configured network, whose completion callback triggers a media scan of the
 * file and opens ResultActivity.
 */
package com.renrelio.banbanof.activity.addons;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.renrelio.banbanof.R;
import com.renrelio.banbanof.activity.result.ResultActivity;
import com.renrelio.banbanof.databinding.ActivityDetailAddonsBinding;
import com.renrelio.banbanof.utils.AdmobManager;
import com.renrelio.banbanof.utils.ApplovinManager;
import com.renrelio.banbanof.utils.ConfigAds;
import com.renrelio.banbanof.utils.FacebookManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class DetailAddonsActivity extends AppCompatActivity {

    ActivityDetailAddonsBinding activityDetailAddonsBinding;
    /**
     * Intent extra keys the launcher must set. A missing key leaves its field null; a null name,
     * for example, makes the download file "null.zip".
     */
    public static final String EXTRA_NAME_ADDONS = "extra_name_addons";
    public static final String EXTRA_URL_ADDONS = "extra_url_addons";
    public static final String EXTRA_DESC_ADDONS = "extra_desc_addons";

    String nameAddons;
    String urlAddons;
    String descAddons;

    /**
     * Chosen in onCreate; saveFile builds each target by appending "/name.zip" to this folder's
     * path string.
     */
    File dirDown;

    /**
     * Passed to setConnectTimeout and setReadTimeout in saveFile. The read limit applies to each
     * wait for data, not to the whole download.
     */
    private final int TIMEOUT_CONNECTION = 15000;//15sec
    private final int TIMEOUT_SOCKET = 30000;//30sec

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityDetailAddonsBinding = ActivityDetailAddonsBinding.inflate(getLayoutInflater());
        setContentView(activityDetailAddonsBinding.getRoot());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            nameAddons = extras.getString(EXTRA_NAME_ADDONS);
            urlAddons = extras.getString(EXTRA_URL_ADDONS);
            descAddons = extras.getString(EXTRA_DESC_ADDONS);
        }

        // The request is asynchronous, so the mkdirs below may run before permission is granted;
        // onRequestPermissionsResult calls mkdirs again once it is.
        requestPermission();

        // VERSION_CODES.R is API 30. With an app name of X, the folder is Download/X on API 30 and
        // above and <storage root>/X below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dirDown = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name));
        } else {
            dirDown = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
        }

        if (!dirDown.exists()) {
            dirDown.mkdirs();
        }


        activityDetailAddonsBinding.ivBack.setOnClickListener(v -> onBackPressed());

        activityDetailAddonsBinding.tvTitle.setText(nameAddons);

        // The file name is built at tap time from nameAddons; for example "Cars" gives
        // "/Cars.zip".
        activityDetailAddonsBinding.tbDownload.setOnClickListener(v -> saveFile(urlAddons,  "/" + nameAddons + ".zip"));

        // Pinch zoom is on, but the on-screen zoom buttons are hidden.
        activityDetailAddonsBinding.wvDetail.getSettings().setBuiltInZoomControls(true);
        activityDetailAddonsBinding.wvDetail.getSettings().setDisplayZoomControls(false);
        // descAddons is loaded as a URL, not as HTML text.
        activityDetailAddonsBinding.wvDetail.loadUrl(descAddons);

        showNativeSmall();
    }

    private void showNativeSmall() {
        // Values are compared case-insensitively. With ads on and an unrecognised NATIVE_TYPE, the
        // card stays visible and nothing is loaded into it.
        if (ConfigAds.ON_OFF_ADS.equalsIgnoreCase("on")) {
            if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("admob")) {
                AdmobManager.getInstance().showNativeAdsSmall(this, activityDetailAddonsBinding.flNativeSmall);
            } else if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("applovin")) {
                ApplovinManager.getInstance().loadNativeMaxSmall(this, activityDetailAddonsBinding.flNativeSmall);
            } else if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("facebook")) {
                FacebookManager.getInstance().loadNativeFacebookSmall(this, activityDetailAddonsBinding.flNativeSmall);
            }
        } else {
            activityDetailAddonsBinding.cvNativeSmall.setVisibility(View.GONE);
        }
    }

    private void requestPermission () {
        // The toast shows only when the system reports a rationale is due, which is after an
        // earlier denial. The request itself is made on every call, and its code 100 is matched in
        // onRequestPermissionsResult.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this,  "Please give permission to download file mod", Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // Only the one requested permission is checked, at index 0; an empty array, which
            // comes from an interrupted request, is ignored.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission granted",Toast.LENGTH_SHORT ).show();
                dirDown.mkdirs();
            }
        }
    }


    /**
     * Network I/O is not allowed on the main thread, so the copy runs on a new Thread and every UI
     * change is posted back with runOnUiThread.
     */
    private void saveFile(String fileUrl, String fileName) {
        ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Loading...");
        pd.show();


        new Thread(() -> {
            try {
                File target = new File(dirDown + fileName);
                // Canonical paths resolve ".." and links, so a name like "/../x.zip" lands in
                // dirDown's parent and fails the prefix test. The trailing separator keeps a
                // sibling folder such as "AppX" from matching "App".
                String basePath = dirDown.getCanonicalPath() + File.separator;
                if (!target.getCanonicalPath().startsWith(basePath)) {
                    throw new IOException("Invalid file name: " + fileName);
                }

                URL url = new URL(fileUrl);
                URLConnection ucon = url.openConnection();
                ucon.setReadTimeout(TIMEOUT_SOCKET);
                ucon.setConnectTimeout(TIMEOUT_CONNECTION);

                // try-with-resources closes the file and both streams, in reverse order, even when
                // a read or write throws.
                try (InputStream is = ucon.getInputStream();
                     BufferedInputStream bis = new BufferedInputStream(is, 1024 * 5);
                     FileOutputStream fos = new FileOutputStream(target)) {

                    // Copies in 5 KB chunks. read returns -1 at end of stream and may fill less
                    // than the buffer, so only sizeRead bytes are written each time.
                    byte[] buffer = new byte[1024 * 5];
                    while (true) {
                        int sizeRead = bis.read(buffer);
                        if (sizeRead == -1) {
                            break;
                        }
                        fos.write(buffer, 0, sizeRead);
                    }

                    fos.flush();
                }

                // Reached only after the whole body is written; any exception before this goes to
                // the catch block instead.
                runOnUiThread(() -> {
                    pd.dismiss();

                    // If INTERS_TYPE matches none of the three names, the dialog closes but no
                    // scan or ResultActivity start follows.
                    if (ConfigAds.INTERS_TYPE.equalsIgnoreCase("admob")) {
                        AdmobManager.getInstance().showInterstitialAd(this, () -> {
                            // The scan broadcast and the start of ResultActivity run only when the
                            // manager calls back after the interstitial. The "addons" and name
                            // extras tell ResultActivity what was saved.
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(new File(dirDown + fileName)));
                            sendBroadcast(intent);
                            Intent intent1 = new Intent(DetailAddonsActivity.this, ResultActivity.class);
                            intent1.putExtra("extra_download_result", "addons");
                            intent1.putExtra("extra_name_result", nameAddons);
                            startActivity(intent1);
                        });
                    } else if (ConfigAds.INTERS_TYPE.equalsIgnoreCase("applovin")) {
                        // Runs the same completion steps as the AdMob branch.
                        ApplovinManager.getInstance().showInterstitialAd(this, () -> {
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(new File(dirDown + fileName)));
                            sendBroadcast(intent);
                            Intent intent1 = new Intent(DetailAddonsActivity.this, ResultActivity.class);
                            intent1.putExtra("extra_download_result", "addons");
                            intent1.putExtra("extra_name_result", nameAddons);
                            startActivity(intent1);
                        });
                    } else if (ConfigAds.INTERS_TYPE.equalsIgnoreCase("facebook")) {
                        // Runs the same completion steps as the AdMob branch.
                        FacebookManager.getInstance().showInterstitialAd(this, () -> {
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(new File(dirDown + fileName)));
                            sendBroadcast(intent);
                            Intent intent1 = new Intent(DetailAddonsActivity.this, ResultActivity.class);
                            intent1.putExtra("extra_download_result", "addons");
                            intent1.putExtra("extra_name_result", nameAddons);
                            startActivity(intent1);
                        });
                    }
                });

            } catch (final Exception e) {
                // Close the progress dialog so a failed download does not block the screen, and say why
                runOnUiThread(() -> {
                    pd.dismiss();
                    // The message joins "Error" directly to the exception's toString with no
                    // separator, for example "Errorjava.net.SocketTimeoutException: ...".
                    Toast.makeText(DetailAddonsActivity.this, "Error" + e, Toast.LENGTH_SHORT).show();
                });
            }
        }).start();


    }
}
