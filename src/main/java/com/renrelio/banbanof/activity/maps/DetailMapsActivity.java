/*
 * Shows one map's title and web-page description, and downloads the map's zip when the download
 * button is tapped, then opens ResultActivity after an interstitial ad. onCreate reads the name,
 * zip URL and description URL from intent extras into fields that the download paths read later.
 * On Android R and above, saveFile streams the zip on a plain thread into a folder under
 * Downloads. Below R, DownloadZipFile fetches it to a fixed zip path with a horizontal progress
 * dialog, and its onPostExecute starts extraction through unzip() and UnZipTask. mProgressDialog
 * is shared by the download and unzip steps, and each step replaces it with a new dialog before
 * showing it.
 */
package com.renrelio.banbanof.activity.maps;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.renrelio.banbanof.R;
import com.renrelio.banbanof.activity.result.ResultActivity;
import com.renrelio.banbanof.databinding.ActivityDetailMapsBinding;
import com.renrelio.banbanof.utils.AdmobManager;
import com.renrelio.banbanof.utils.ApplovinManager;
import com.renrelio.banbanof.utils.ConfigAds;
import com.renrelio.banbanof.utils.FacebookManager;
import com.renrelio.banbanof.utils.UnzipUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DetailMapsActivity extends AppCompatActivity {
    ActivityDetailMapsBinding activityDetailMapsBinding;
    /**
     * Intent extra keys that MapsActivity fills from a MapsEntity, so a renamed key must change on
     * both screens.
     */
    public static final String EXTRA_NAME_MAPS = "extra_name_maps";
    public static final String EXTRA_URL_MAPS = "extra_url_maps";
    public static final String EXTRA_DESC_MAPS = "extra_desc_maps";
    /**
     * Shared by DownloadZipFile and unzip(). Each step assigns a new dialog here, so a dismiss
     * call acts on whichever dialog was created last.
     */
    private ProgressDialog mProgressDialog;
    DownloadZipFile downloadZipFile;
    /**
     * Target folder for saveFile, chosen by SDK level in onCreate. File names are appended to it
     * as plain strings, so they must start with "/".
     */
    File dirDown;
    /**
     * Only saveFile sets these timeouts on its connection; DownloadZipFile opens its connections
     * without them.
     */
    private final int TIMEOUT_CONNECTION = 15000;//15sec
    private final int TIMEOUT_SOCKET = 30000;//30sec
    String urlMaps;
    String nameMaps;
    String descMaps;

    String unzipLocation;
    /**
     * Extraction destination: the minecraftWorlds folder with the map name as the last path part.
     */
    String DirectoryName;
    /**
     * Path of the downloaded zip file itself, not a folder. DownloadZipFile writes to it and
     * UnZipTask reads from it.
     */
    String StoreZipFileLocation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityDetailMapsBinding = ActivityDetailMapsBinding.inflate(getLayoutInflater());
        setContentView(activityDetailMapsBinding.getRoot());
        //get extra
        Bundle bundle = getIntent().getExtras();
        // Without extras, all three fields stay null, and string concatenation then puts "null"
        // into the paths, e.g. ".../minecraftWorlds/null/".
        if (bundle!=null){
            nameMaps = bundle.getString(EXTRA_NAME_MAPS);
            urlMaps = bundle.getString(EXTRA_URL_MAPS);
            descMaps = bundle.getString(EXTRA_DESC_MAPS);
         }
         // The permission request is asynchronous, so the folder below is created at once.
         // onRequestPermissionsResult calls mkdirs again once the grant arrives.
         requestPermission();
        // On R and above the zip lands in Downloads under the app name; below R, dirDown points
        // straight at the minecraftWorlds folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dirDown = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name));
        } else {
            dirDown =  new File(Environment.getExternalStorageDirectory() + "/games/com.mojang/minecraftWorlds/");
        }

        if (!dirDown.exists()){
            dirDown.mkdirs();
        }
        //action button back
        activityDetailMapsBinding.ivBack.setOnClickListener(v -> onBackPressed());
        //set name maps
        activityDetailMapsBinding.tvTitle.setText(nameMaps);
        //unzip
        unzipLocation = Environment.getExternalStorageDirectory() + "/games/com.mojang/minecraftWorlds/"+nameMaps+"/";
        StoreZipFileLocation = Environment.getExternalStorageDirectory() + "/DownloadedZip";
        DirectoryName = Environment.getExternalStorageDirectory() + "/games/com.mojang/minecraftWorlds/"+nameMaps+"/";
        // The click handler below builds a fresh task for each tap because an AsyncTask instance
        // can be executed only once.
        downloadZipFile = new DownloadZipFile();

        activityDetailMapsBinding.tbDownload.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The leading "/" joins the name to dirDown, giving e.g. Downloads/<app
                // name>/MyMap.zip.
                saveFile(urlMaps, "/"+nameMaps+".zip");
            }else {
                downloadZipFile = new DownloadZipFile();
                downloadZipFile.execute(urlMaps);
            }
        });
        // Enable the zoom
        activityDetailMapsBinding.wvDetail.getSettings().setBuiltInZoomControls(true);
        // Hide the zoom controls
        activityDetailMapsBinding.wvDetail.getSettings().setDisplayZoomControls(false);

        //show  description maps by url
        activityDetailMapsBinding.wvDetail.loadUrl(descMaps);

        showNativeSmall();
    }

    /**
     * Picks the native ad provider from ConfigAds.NATIVE_TYPE, ignoring case. If ads are on but
     * the type matches none of the three, nothing loads and the card stays visible; the card is
     * hidden only when ads are off.
     */
    private void showNativeSmall() {
        if (ConfigAds.ON_OFF_ADS.equalsIgnoreCase("on")) {
            if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("admob")) {
                AdmobManager.getInstance().showNativeAdsSmall(this, activityDetailMapsBinding.flNativeSmall);
            } else if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("applovin")) {
                ApplovinManager.getInstance().loadNativeMaxSmall(this, activityDetailMapsBinding.flNativeSmall);
            } else if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("facebook")) {
                FacebookManager.getInstance().loadNativeFacebookSmall(this, activityDetailMapsBinding.flNativeSmall);
            }
        } else {
            activityDetailMapsBinding.cvNativeSmall.setVisibility(View.GONE);
        }
    }


    //request permission
    private void requestPermission(){
        // The toast appears only after an earlier denial, but the request is sent in every case.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            Toast.makeText(this, "Please give permission to download file mod", Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},100);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 is the request code passed in requestPermission. Only the first result is checked
        // because exactly one permission is requested.
        if (requestCode == 100){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                Toast.makeText(this, "Permission granted", Toast.LENGTH_SHORT).show();
                dirDown.mkdirs();
            }
        }
    }

    /**
     * Downloads urlFile to dirDown + fileName on a background thread, then returns to the UI
     * thread. There it dismisses the dialog and shows the interstitial for ConfigAds.INTERS_TYPE.
     * The ad's close callback runs a media scan and opens ResultActivity. If INTERS_TYPE matches
     * none of the three providers, the dialog closes and no screen follows.
     */
    private void saveFile(String urlFile, String fileName) {
        //progressdialog
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Downloading...");
        progressDialog.show();
        new Thread(() -> {
            try {
                URL url = new URL(urlFile);
                URLConnection conn = url.openConnection();
                conn.setReadTimeout(TIMEOUT_SOCKET);
                conn.setConnectTimeout(TIMEOUT_CONNECTION);
                // Try-with-resources closes the three streams in reverse order even when a read or
                // write throws.
                try (InputStream inputStream = conn.getInputStream();
                     BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream, 5 * 1024);
                     FileOutputStream outputStream = new FileOutputStream(dirDown + fileName)) {
                    byte[] buffer = new byte[5 * 1024];
                    int byteCount;
                    // read returns -1 at end of stream. Only byteCount bytes are written because
                    // the last chunk is usually short, e.g. a 12000-byte file arrives as 5120 +
                    // 5120 + 1760.
                    while ((byteCount = bufferedInputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, byteCount);
                    }
                    outputStream.flush();
                }
                // Dialogs and activity starts must run on the main thread, not the worker thread.
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    if (ConfigAds.INTERS_TYPE.equalsIgnoreCase("admob")){
                        AdmobManager.getInstance().showInterstitialAd(this, () -> {
                            //action after ads closed successfully
                            Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            // The media-scan broadcast for the saved zip lets other apps see the
                            // new file.
                            intent1.setData(Uri.fromFile(new File(dirDown + fileName)));
                            sendBroadcast(intent1);
                            Intent intent = new Intent(DetailMapsActivity.this, ResultActivity.class);
                            // "maps" separates this path from the pre-R path, which sends
                            // "install_maps".
                            intent.putExtra("extra_download_result", "maps");
                            intent.putExtra("extra_name_result", nameMaps);
                            startActivity(intent);
                        });
                    }else if(ConfigAds.INTERS_TYPE.equalsIgnoreCase("applovin")){
                        ApplovinManager.getInstance().showInterstitialAd(this, () -> {
                            //action after ads closed successfully
                            Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent1.setData(Uri.fromFile(new File(dirDown + fileName)));
                            sendBroadcast(intent1);
                            Intent intent = new Intent(DetailMapsActivity.this, ResultActivity.class);
                            intent.putExtra("extra_download_result", "maps");
                            intent.putExtra("extra_name_result", nameMaps);
                            startActivity(intent);
                        });
                    }else if(ConfigAds.INTERS_TYPE.equalsIgnoreCase("facebook")){
                        FacebookManager.getInstance().showInterstitialAd(this, () -> {
                            //action after ads closed successfully
                            Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent1.setData(Uri.fromFile(new File(dirDown + fileName)));
                            sendBroadcast(intent1);
                            Intent intent = new Intent(DetailMapsActivity.this, ResultActivity.class);
                            intent.putExtra("extra_download_result", "maps");
                            intent.putExtra("extra_name_result", nameMaps);
                            startActivity(intent);
                        });
                    }
                });
            } catch (Exception e) {
                // Any failure, such as a malformed URL, a timeout or an unwritable folder, closes
                // the dialog and shows the exception text.
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    Toast.makeText(DetailMapsActivity.this, "Error" + e, Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    //download zip file from url, then unzip it
    class DownloadZipFile extends AsyncTask<String, String, String> {
        /**
         * doInBackground sets this to "true" or "false" and onPostExecute reads it. doInBackground
         * always returns null, so this field carries the outcome.
         */
        String result = "";

        /**
         * Runs on the UI thread before doInBackground. The dialog is non-cancelable, so it stays
         * up until onPostExecute dismisses it.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows Progress Bar Dialog and then call doInBackground method
            mProgressDialog = new ProgressDialog(DetailMapsActivity.this);
            mProgressDialog.setMessage("Downloading...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... Url) {
            int count;
            try {

                URL url = new URL(Url[0]);
                URLConnection conexion = url.openConnection();
                // The connection here only supplies getContentLength, which is -1 when the server
                // sends no length. The bytes themselves come through a second url.openStream().
                conexion.connect();
                // Get the Size of the file
                int lenghtOfFile = conexion.getContentLength();

                // Storing the .Zip file
                try (InputStream input = new BufferedInputStream(url.openStream());
                     OutputStream output = new FileOutputStream(StoreZipFileLocation)) {
                    byte data[] = new byte[1024];

                    long total = 0;

                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // Update the progress bar, when the size is known
                        if (lenghtOfFile > 0) {
                            // Percent done, computed in long: 512000 of 1024000 bytes gives 50.
                            // The guard skips updates when the length is unknown, which also
                            // avoids dividing by zero.
                            publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        }
                        output.write(data, 0, count);
                    }
                }
                result = "true";
            } catch (Exception e) {
                // Any exception leads onPostExecute to the error toast instead of unzip().
                result = "false";
            }
            return null;
        }

        protected void onProgressUpdate(String... progress) {
            // Progress Bar Updating code goes here
            Log.d("ANDRO_ASYNC", progress[0]);
            // Turns the published string back into an int. The dialog keeps ProgressDialog's
            // default maximum of 100.
            mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        //Initiated after Downloading is complete
        protected void onPostExecute(String unused) {
            // Dismiss the progress dialog after the file has been downloaded
            mProgressDialog.dismiss();
            // unzip() only starts UnZipTask and returns, so the interstitial and ResultActivity
            // can appear before extraction finishes.
            if (result.equalsIgnoreCase("true")) {
                // If File is successfully downloaded
                try {
                    unzip();
                    //admob
                    if (ConfigAds.INTERS_TYPE.equalsIgnoreCase("admob")){
                        AdmobManager.getInstance().showInterstitialAd(DetailMapsActivity.this, () -> {
                            Intent intent = new Intent(DetailMapsActivity.this, ResultActivity.class);
                            intent.putExtra("extra_download_result", "install_maps");
                            intent.putExtra("extra_name_result", nameMaps);
                            startActivity(intent);
                        });
                    }else if (ConfigAds.INTERS_TYPE.equalsIgnoreCase("applovin")){
                        ApplovinManager.getInstance().showInterstitialAd(DetailMapsActivity.this, () -> {
                            Intent intent = new Intent(DetailMapsActivity.this, ResultActivity.class);
                            intent.putExtra("extra_download_result", "install_maps");
                            intent.putExtra("extra_name_result", nameMaps);
                            startActivity(intent);
                        });
                    }else if (ConfigAds.INTERS_TYPE.equalsIgnoreCase("facebook")){
                        FacebookManager.getInstance().showInterstitialAd(DetailMapsActivity.this, () -> {
                            Intent intent = new Intent(DetailMapsActivity.this, ResultActivity.class);
                            intent.putExtra("extra_download_result", "install_maps");
                            intent.putExtra("extra_name_result", nameMaps);
                            startActivity(intent);
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(DetailMapsActivity.this, "Error: the map could not be downloaded", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Replaces mProgressDialog with a spinner, then runs UnZipTask with the zip path and
     * DirectoryName. UnZipTask's onPostExecute dismisses the spinner.
     */
    public void unzip() throws IOException {
        //progressdialog
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Please Wait...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        new UnZipTask().execute(StoreZipFileLocation, DirectoryName);
    }

    /**
     * Walks every zip entry through unzipEntry, then runs UnzipUtil on the same zip and
     * destination. Any exception from either step, including createDir's RuntimeException, yields
     * false and the error toast.
     */
    private class UnZipTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            String filePath = params[0];
            String destinationPath = params[1];

            File archive = new File(filePath);
            try (ZipFile zipfile = new ZipFile(archive)) {
                // The raw Enumeration returns Object, hence the cast to ZipEntry.
                for (Enumeration e = zipfile.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = (ZipEntry) e.nextElement();
                    unzipEntry(zipfile, entry, destinationPath);
                }
                UnzipUtil unzipUtil = new UnzipUtil(StoreZipFileLocation, DirectoryName);
                unzipUtil.unzip();
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            mProgressDialog.dismiss();
            if (!result) {
                Toast.makeText(DetailMapsActivity.this, "Error: the map could not be unpacked", Toast.LENGTH_SHORT).show();
            }
        }

        private void unzipEntry(ZipFile zipfile, ZipEntry entry,
                                String outputDir) throws IOException {
            File outputFile = new File(outputDir, entry.getName());
            // Canonical paths resolve "..", so an entry like "../x" that lands outside outputDir
            // throws and ends the whole task. Appending File.separator keeps a sibling such as
            // ".../MapX" from matching the prefix ".../Map".
            if (!outputFile.getCanonicalPath().startsWith(new File(outputDir).getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid zip entry: " + entry.getName());
            }

            // Directory entries only create the folder.
            if (entry.isDirectory()) {
                createDir(new File(outputDir, entry.getName()));
                return;
            }

            // Parent folders are created here because a file entry can appear without a matching
            // directory entry.
            if (!outputFile.getParentFile().exists()) {
                createDir(outputFile.getParentFile());
            }

            BufferedInputStream inputStream = new BufferedInputStream(zipfile.getInputStream(entry));
            // FileOutputStream creates the file, or truncates an existing one, at the entry's
            // path.
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));

            outputStream.flush();
            outputStream.close();
            inputStream.close();
        }

        /**
         * Returns early if the folder exists, otherwise throws when mkdirs fails. doInBackground's
         * catch turns the throw into false.
         */
        private void createDir(File dir) {
            if (dir.exists()) {
                return;
            }
            if (!dir.mkdirs()) {
                throw new RuntimeException("Can not create dir " + dir);
            }
        }
    }
}
