/*
 * Shows one skin picked elsewhere in the app and lets the user save it. onCreate reads the skin
 * name and image URL from the intent extras and requests storage permission. It renders a preview
 * in a WebView, fixes the two target folders and fills the small native ad slot. The install and
 * download buttons copy the image on a worker thread. They then return to the UI thread to show an
 * interstitial, whose callback runs a media scan and opens ResultActivity. The static dirInstall
 * and dirDown are only assigned in onCreate, so every later path here depends on onCreate having
 * run first.
 */
package com.renrelio.banbanof.activity.detail;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.safedk.android.utils.Logger;
import com.renrelio.banbanof.R;
import com.renrelio.banbanof.activity.result.ResultActivity;
import com.renrelio.banbanof.databinding.ActivityDetailSkinBinding;
import com.renrelio.banbanof.utils.AdmobManager;
import com.renrelio.banbanof.utils.ApplovinManager;
import com.renrelio.banbanof.utils.ConfigAds;
import com.renrelio.banbanof.utils.FacebookManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class DetailSkinActivity extends AppCompatActivity {
    /**
     * Display name from the intent extra. It is used as the title, the downloaded file's base name
     * and the name passed to ResultActivity; it stays null when the intent has no extras.
     */
    String nameSkin;
    /**
     * Image address from the intent extra. Both buttons fetch it, and it is also put into the
     * preview, either appended to the tool URL or embedded in the inline HTML.
     */
    String urlSkin;
    ActivityDetailSkinBinding activityDetailSkinBinding;
    /**
     * Extra keys that the launching screen must use; onCreate reads exactly these two.
     */
    public static final String EXTRA_NAME_SKIN = "extra_name_skin";
    public static final String EXTRA_SKIN_URL = "extra_skin_url";
    /**
     * Static, so a new instance of this screen reassigns it in its own onCreate. It is also read
     * by onRequestPermissionsResult and the worker threads.
     */
    public static File dirInstall;
    public static File dirDown;
    /**
     * Milliseconds. The two timeouts are applied to each connection before its stream is opened:
     * 15 s to connect and 30 s between reads.
     */
    private final int TIMEOUT_CONNECTION = 15000;
    private final int TIMEOUT_SOCKET = 30000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityDetailSkinBinding = ActivityDetailSkinBinding.inflate(getLayoutInflater());
        View view = activityDetailSkinBinding.getRoot();
        setContentView(view);

        // With no extras both fields stay null. The title is then empty, and a download ends in
        // the error toast, because new URL(null) throws.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            nameSkin = bundle.getString(EXTRA_NAME_SKIN);
            urlSkin = bundle.getString(EXTRA_SKIN_URL);
        }

        // Runs on every creation. The answer arrives later in onRequestPermissionsResult, so the
        // folder creation below can happen before the grant.
        requestPermission();

        activityDetailSkinBinding.ivBack.setOnClickListener(view1 -> onBackPressed());

        activityDetailSkinBinding.tvTitle.setText(nameSkin);

        activityDetailSkinBinding.tbInstall.setOnClickListener(view12 -> installFile(urlSkin));

        // The leading slash is needed because dirDown's string form has no trailing separator. For
        // example, ".../Download/AppName" plus "/Steve.png" becomes
        // ".../Download/AppName/Steve.png".
        activityDetailSkinBinding.tbDownload.setOnClickListener(view13 -> downloadFile(urlSkin, "/" + nameSkin + ".png"));

        // Both clients must be set before any load call, so that errors, link navigation and
        // fullscreen requests from the preview go through the classes below.
        activityDetailSkinBinding.imgSkin.setWebViewClient(new MyBrowser());
        activityDetailSkinBinding.imgSkin.setWebChromeClient(new ChromeClient());
        WebSettings webSettings = activityDetailSkinBinding.imgSkin.getSettings();
        webSettings.setJavaScriptEnabled(true);
        activityDetailSkinBinding.imgSkin.setBackgroundColor(Color.TRANSPARENT);
        activityDetailSkinBinding.imgSkin.getSettings().setBuiltInZoomControls(true);
        activityDetailSkinBinding.imgSkin.getSettings().setDisplayZoomControls(false);
        activityDetailSkinBinding.imgSkin.getSettings().setJavaScriptEnabled(true);
        activityDetailSkinBinding.imgSkin.getSettings().setAllowFileAccess(true);
        activityDetailSkinBinding.imgSkin.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        // The preview mode comes from remote config. "1" loads a hosted viewer with the skin URL
        // appended, "0" builds the viewer page inline, and any other value leaves the WebView
        // empty.
        if (ConfigAds.MODE_3D_SKIN_VIEW.equals("1")) {
            String url = ConfigAds.URL_SKIN_TOOL + urlSkin;
            activityDetailSkinBinding.imgSkin.loadUrl(url);
        } else if (ConfigAds.MODE_3D_SKIN_VIEW.equals("0")) {
            try {
                // urlSkin is pasted as-is into a CSS url('...') background. Every element under
                // #skin-viewer then draws its face from that one skin texture.
                String summary = "<!doctype html><html><head><meta charset=\"utf-8\"><title>Minecraft 3D and 2D Skin Viewer in pure CSS</title><meta name=\"author\" content=\"Jane Doe\"><meta name=\"viewport\" content=\"width=device-width, height=device-height, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"/><link rel=\"stylesheet\" href=\"https://skins.example/uploads/demo/skinmincraft/view.css\"><link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/highlight.js/9.12.0/styles/default.min.css\"><script src=\"https://cdnjs.cloudflare.com/ajax/libs/highlight.js/9.12.0/highlight.min.js\"></script><script>hljs.initHighlightingOnLoad();</script><style>body { max-width: ;margin: 0 auto;}</style></head><body><br><br><style>#skin-viewer *{ background-image: url('"
                        + urlSkin + "'); }</style><div id=\"skin-viewer\" class=\"mc-skin-viewer-11x spin\"><div class=\"player\"><div class=\"head\" ><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"body\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"left-arm\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"right-arm\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"left-leg\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"right-leg\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div></div></div></body></html>";
                // loadData treats the string as percent-encoded. URLEncoder turns spaces into "+",
                // which would show literally, so they are rewritten to "%20"; for example, "a b"
                // becomes "a+b" and then "a%20b".
                activityDetailSkinBinding.imgSkin.loadData(URLEncoder.encode(summary, "utf-8").replaceAll("\\+", "%20"), "text/html", "utf-8");
            } catch (UnsupportedEncodingException e) {
                Log.e("webview", "", e);
            }
        }

        // From API 30 up, both folders point at the same app-named folder under public Downloads.
        // Below that, install writes into the game's own folder and download writes to an
        // app-named folder at the storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dirInstall = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name));
            dirDown = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name));
        } else {
            dirInstall = new File(Environment.getExternalStorageDirectory() + "/games/com.mojang/minecraftpe/");
            dirDown = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
        }

        // mkdirs creates any missing parents too. Its result is ignored, so a failure only shows
        // up later as an exception when the file is opened.
        if (!dirInstall.exists()) {
            dirInstall.mkdirs();
        }
        if (!dirDown.exists()) {
            dirDown.mkdirs();
        }

        // Runs last, after the binding is set, because it needs flNativeSmall and cvNativeSmall
        // from the inflated layout.
        showNativeSmall();
    }

    /**
     * The network names are compared case-insensitively. When ads are on but the name matches none
     * of the three, nothing is loaded and the card stays visible.
     */
    private void showNativeSmall() {
        if (ConfigAds.ON_OFF_ADS.equalsIgnoreCase("on")) {
            if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("admob")) {
                AdmobManager.getInstance().showNativeAdsSmall(this, activityDetailSkinBinding.flNativeSmall);
            } else if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("applovin")) {
                ApplovinManager.getInstance().loadNativeMaxSmall(this, activityDetailSkinBinding.flNativeSmall);
            } else if (ConfigAds.NATIVE_TYPE.equalsIgnoreCase("facebook")) {
                FacebookManager.getInstance().loadNativeFacebookSmall(this, activityDetailSkinBinding.flNativeSmall);
            }
        } else {
            // With ads switched off, the whole card is hidden so no empty slot remains.
            activityDetailSkinBinding.cvNativeSmall.setVisibility(View.GONE);
        }
    }

    /**
     * Handles fullscreen content from the WebView. It attaches the supplied view straight onto the
     * window's decor view and restores the saved UI flags and orientation when that view is
     * hidden.
     */
    private class ChromeClient extends WebChromeClient {
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;
        protected FrameLayout mFullscreenContainer;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;

        /**
         * Returns null while no fullscreen view is attached, so the WebView uses its default
         * poster.
         */
        public Bitmap getDefaultVideoPoster() {
            if (this.mCustomView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(getApplicationContext().getResources(), 2130837573);
        }

        /**
         * Reverses onShowCustomView. It detaches the view, restores the saved UI visibility and
         * orientation, then tells the WebView through the saved callback that fullscreen has
         * ended.
         */
        public void onHideCustomView() {
            ((FrameLayout) getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            setRequestedOrientation(this.mOriginalOrientation);
            this.mCustomViewCallback.onCustomViewHidden();
            // Clearing the callback and view marks the client as not showing anything, which is
            // what onShowCustomView checks.
            this.mCustomViewCallback = null;
        }

        /**
         * A second request while a view is already shown acts as a toggle: it closes the current
         * one and ignores the new view.
         */
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (this.mCustomView != null) {
                onHideCustomView();
                return;
            }
            this.mCustomView = view;
            // The current state is captured before it is overwritten, so onHideCustomView can put
            // it back exactly.
            this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = getRequestedOrientation();
            this.mCustomViewCallback = callback;
            ((FrameLayout) getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }

    /**
     * Keeps every followed link inside this WebView by loading it here and returning true, instead
     * of handing it to another app.
     */
    private class MyBrowser extends WebViewClient {
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        /**
         * This older error callback fires for main-page load failures. It shows a connectivity
         * hint and replaces the broken page with a blank one.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Toast.makeText(DetailSkinActivity.this, "please activate internet !! ", Toast.LENGTH_SHORT).show();
            view.loadUrl("about:blank");
        }
    }

    /**
     * The rationale toast only appears when the system reports an earlier refusal. The request
     * itself is always made, with code 100, which the result handler below checks.
     */
    private void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "Please give permission to download file mod", Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // The length check covers an interrupted request, where the results come back empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission granted", Toast.LENGTH_SHORT).show();
                // Creates the folders again, because the attempt in onCreate can run before the
                // user has answered the permission dialog.
                dirInstall.mkdirs();
                dirDown.mkdirs();
            }
        }
    }

    /**
     * The dialog opens on the UI thread before the worker starts. Each exit path, success or
     * failure, dismisses it via runOnUiThread.
     */
    private void downloadFile(final String downloadUrl, final String fileName) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        // The network read runs off the main thread, because Android throws
        // NetworkOnMainThreadException for socket work on the UI thread.
        new Thread(() -> {
            try {
                URL url = new URL(downloadUrl);
                URLConnection urlConnection = url.openConnection();
                urlConnection.setReadTimeout(TIMEOUT_SOCKET);
                urlConnection.setConnectTimeout(TIMEOUT_CONNECTION);
                // try-with-resources closes the file, buffer and socket stream in reverse order,
                // even when a read or write throws.
                try (InputStream in = urlConnection.getInputStream();
                     BufferedInputStream bufferedInputStream = new BufferedInputStream(in, 5 * 1024);
                     FileOutputStream fileOutputStream = new FileOutputStream(dirDown + fileName)) {
                    byte[] buffer = new byte[5 * 1024];
                    int bufferLength = 0;
                    // Only bufferLength bytes are written each pass, because the last read is
                    // usually partial. For example, a 7000-byte image arrives as 5120 and then
                    // 1880 bytes, and -1 ends the loop.
                    while ((bufferLength = bufferedInputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, bufferLength);
                    }
                    fileOutputStream.flush();
                }
                // Dismissing the dialog and showing the ad touch views, so this hops back to the
                // UI thread. If INTERS_TYPE matches none of the three names, only the dialog is
                // dismissed.
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    if (ConfigAds.INTERS_TYPE.equalsIgnoreCase("admob")) {
                        AdmobManager.getInstance().showInterstitialAd(DetailSkinActivity.this, () -> {
                            // Asks the media scanner to index the new file so gallery apps can see
                            // it. This runs only inside the ad callback, after the ad finishes.
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(new File(dirDown + fileName)));
                            sendBroadcast(intent);
                            // Inside these lambdas "this" is the enclosing activity, because
                            // lambdas have no "this" of their own. The "download" extra tells
                            // ResultActivity which action completed.
                            Intent intent2 = new Intent(this, ResultActivity.class);
                            intent2.putExtra("extra_download_result", "download");
                            intent2.putExtra("extra_name_result", nameSkin);
                            logAndStartActivity(this, intent2);
                        });
                    } else if (ConfigAds.INTERS_TYPE.equalsIgnoreCase("applovin")) {
                        ApplovinManager.getInstance().showInterstitialAd(DetailSkinActivity.this, () -> {
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(new File(dirDown + fileName)));
                            sendBroadcast(intent);
                            Intent intent2 = new Intent(this, ResultActivity.class);
                            intent2.putExtra("extra_download_result", "download");
                            intent2.putExtra("extra_name_result", nameSkin);
                            logAndStartActivity(this, intent2);
                        });
                    } else if (ConfigAds.INTERS_TYPE.equalsIgnoreCase("facebook")) {
                        FacebookManager.getInstance().showInterstitialAd(DetailSkinActivity.this, () -> {
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(new File(dirDown + fileName)));
                            sendBroadcast(intent);
                            Intent intent2 = new Intent(this, ResultActivity.class);
                            intent2.putExtra("extra_download_result", "download");
                            intent2.putExtra("extra_name_result", nameSkin);
                            logAndStartActivity(this, intent2);
                        });
                    }
                });
            } catch (final Exception e) {
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    Toast.makeText(DetailSkinActivity.this, "Error" + e, Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    /**
     * Same flow as downloadFile, but the target name is fixed. FileOutputStream truncates by
     * default, so each install replaces the previous skin.png.
     */
    private void installFile(final String downloadUrl) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        new Thread(() -> {
            try {
                URL url = new URL(downloadUrl);
                URLConnection urlConnection = url.openConnection();
                urlConnection.setReadTimeout(TIMEOUT_SOCKET);
                urlConnection.setConnectTimeout(TIMEOUT_CONNECTION);
                try (InputStream in = urlConnection.getInputStream();
                     BufferedInputStream bufferedInputStream = new BufferedInputStream(in, 5 * 1024);
                     FileOutputStream fileOutputStream = new FileOutputStream(dirInstall + "/skin.png")) {
                    byte[] buffer = new byte[5 * 1024];
                    int bufferLength = 0;
                    while ((bufferLength = bufferedInputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, bufferLength);
                    }
                    fileOutputStream.flush();
                }
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    if (ConfigAds.INTERS_TYPE.equalsIgnoreCase("admob")) {
                        AdmobManager.getInstance().showInterstitialAd(DetailSkinActivity.this, () -> {
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            // Must use the same path as the write above so the scan indexes the
                            // file just saved.
                            intent.setData(Uri.fromFile(new File(dirInstall + "/skin.png")));
                            sendBroadcast(intent);
                            Intent intent2 = new Intent(this, ResultActivity.class);
                            // "install" differs from the download flow's value and is the only
                            // extra that tells ResultActivity which button was used.
                            intent2.putExtra("extra_download_result", "install");
                            intent2.putExtra("extra_name_result", nameSkin);
                            logAndStartActivity(this, intent2);
                        });
                    } else if (ConfigAds.INTERS_TYPE.equalsIgnoreCase("applovin")) {
                        ApplovinManager.getInstance().showInterstitialAd(DetailSkinActivity.this, () -> {
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(new File(dirInstall + "/skin.png")));
                            sendBroadcast(intent);
                            Intent intent2 = new Intent(this, ResultActivity.class);
                            intent2.putExtra("extra_download_result", "install");
                            intent2.putExtra("extra_name_result", nameSkin);
                            logAndStartActivity(this, intent2);
                        });
                    } else if (ConfigAds.INTERS_TYPE.equalsIgnoreCase("facebook")) {
                        FacebookManager.getInstance().showInterstitialAd(DetailSkinActivity.this, () -> {
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(new File(dirInstall + "/skin.png")));
                            sendBroadcast(intent);
                            Intent intent2 = new Intent(this, ResultActivity.class);
                            intent2.putExtra("extra_download_result", "install");
                            intent2.putExtra("extra_name_result", nameSkin);
                            logAndStartActivity(this, intent2);
                        });
                    }
                });
            } catch (final Exception e) {
                // Unlike downloadFile, this path also writes the exception to the log before
                // showing the toast.
                Log.e("DetailSkin", e.toString());
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    Toast.makeText(DetailSkinActivity.this, "Error" + e, Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    // Logs the call and starts the activity, skipping a null intent.
    public static void logAndStartActivity(DetailSkinActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/renrelio/banbanof/activity/detail/DetailSkinActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // The activity is passed in because the method is static; callers hand over the current
        // instance from their lambdas.
        activity.startActivity(intent);
    }
}
