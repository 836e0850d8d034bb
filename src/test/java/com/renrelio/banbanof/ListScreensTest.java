/*
 * Runs shared checks over the skin, maps and addons screens, indexed 0 to 2 across parallel arrays
 * of menu cards, list ids, row ids, list screens and detail screens. Before each test the config
 * host starts with ads on through AppLovin and the main screen opens. After each test the host
 * stops. The tests cover interstitial counting per pick, config fetch errors, Volley thread
 * cleanup, failed downloads and the storage permission flow.
 */
package com.renrelio.banbanof;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.renrelio.banbanof.activity.addons.AddonsActivity;
import com.renrelio.banbanof.activity.addons.DetailAddonsActivity;
import com.renrelio.banbanof.activity.detail.DetailSkinActivity;
import com.renrelio.banbanof.activity.main.MainActivity;
import com.renrelio.banbanof.activity.skin.SkinActivity;
import com.renrelio.banbanof.activity.maps.DetailMapsActivity;
import com.renrelio.banbanof.activity.maps.MapsActivity;
import com.renrelio.banbanof.utils.ConfigAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import confighost.ConfigHost;

/** What the three list screens and the three detail screens share. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    /**
     * The five arrays share one index per screen, so an entry added to one of them must go at the
     * same position in all of them.
     */
    private static final int[] CARDS = {R.id.cvSkin, R.id.cvMaps, R.id.cvAddons};
    private static final int[] LISTS = {R.id.rvSkin, R.id.rvMaps, R.id.rvAddons};
    private static final int[] ROWS = {R.id.rlSkin, R.id.rlMaps, R.id.rlAddons};
    private static final Class<?>[] SCREENS = {SkinActivity.class, MapsActivity.class, AddonsActivity.class};
    private static final Class<?>[] DETAILS = {DetailSkinActivity.class, DetailMapsActivity.class, DetailAddonsActivity.class};

    private ConfigHost host;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        host = TestApp.host("on", "applovin");
        main = TestApp.start();
    }

    @After
    public void stop() {
        host.stop();
    }

    @SuppressWarnings("unchecked")
    private Activity open(int screen) {
        return TestApp.open(main, CARDS[screen], (Class<Activity>) SCREENS[screen]);
    }

    private RecyclerView list(Activity screen, int index) {
        RecyclerView list = screen.findViewById(LISTS[index]);
        // Waits for the screen's own config fetch to finish filling the adapter.
        TestApp.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void everyIntervalthPickGoesThroughTheInterstitialWhenAdsAreOn() {
        for (int screen = 0; screen < 3; screen++) {
            // Set again for each screen because the last pick on the previous screen turned ads
            // off.
            ConfigAds.ON_OFF_ADS = "on";
            Activity activity = open(screen);
            RecyclerView list = list(activity, screen);
            int[] counters = new int[4];
            for (int pick = 0; pick < 4; pick++) {
                if (pick == 3) {
                    ConfigAds.ON_OFF_ADS = "off";
                }
                TestApp.click(list, 0, ROWS[screen]);
                assertEquals(DETAILS[screen].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
                // Reads the screen's private counter field after each pick, as it stands once the
                // click has been handled.
                counters[pick] = ReflectionHelpers.getField(activity, "counter");
            }
            // The expected counter values are 2, 1 and 2, then 2 again on the fourth pick, made
            // with ads off; every pick, with ads on or off, still opens the detail screen.
            assertArrayEquals(SCREENS[screen].getName(), new int[]{2, 1, 2, 2}, counters);
        }
    }

    @Test
    public void aConfigHostErrorOrAPageThatIsNotJsonShowsTheToastAndAnEmptyList() {
        // A missing file gives Volley's ClientError, and an HTML page fails JSON parsing; each
        // toast begins with "Error" and the exception class name.
        String[][] cases = {{"missing.json", "Errorcom.android.volley.ClientError"}, {"desc.html", "Errororg.json.JSONException"}};
        for (String[] config : cases) {
            // Each list screen fetches the config itself, so pointing URL_JSON at a bad address
            // makes every screen hit the error.
            ConfigAds.URL_JSON = host.url(config[0]);
            for (int screen = 0; screen < 3; screen++) {
                ShadowToast.reset();
                Activity activity = open(screen);
                TestApp.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
                assertTrue(ShadowToast.getTextOfLatestToast().startsWith(config[1]));
                // No rows are listed and the latest dialog is no longer showing after the fetch
                // fails.
                assertEquals(0, ((RecyclerView) activity.findViewById(LISTS[screen])).getAdapter().getItemCount());
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
        }
    }

    private static long volleyThreads() {
        // Counts live threads whose class is in the com.android.volley package, which covers the
        // dispatcher threads of a request queue.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.isAlive() && thread.getClass().getName().startsWith("com.android.volley.")).count();
    }

    @Test
    public void eachListStopsItsRequestThreadsOnceTheListIsIn() {
        long before = volleyThreads();
        for (int screen = 0; screen < 3; screen++) {
            list(open(screen), screen);
        }
        // Passes only once every queue that the three screens started has stopped, bringing the
        // count back to where it began.
        TestApp.idleUntil(() -> volleyThreads() <= before);
    }

    @Test
    public void aFailedDownloadClosesTheDialogAndShowsTheError() {
        // A URL on the config host with no file behind it, so each download fails with
        // FileNotFoundException.
        String missing = host.url("missing.zip");
        Intent[] intents = {
                new Intent().putExtra(DetailSkinActivity.EXTRA_NAME_SKIN, "Steve").putExtra(DetailSkinActivity.EXTRA_SKIN_URL, missing),
                new Intent().putExtra(DetailMapsActivity.EXTRA_NAME_MAPS, "World").putExtra(DetailMapsActivity.EXTRA_URL_MAPS, missing),
                new Intent().putExtra(DetailAddonsActivity.EXTRA_NAME_ADDONS, "Pets").putExtra(DetailAddonsActivity.EXTRA_URL_ADDONS, missing)};
        // The skin screen has a download and an install button, while the other screens only
        // download.
        int[][] buttons = {{R.id.tb_download, R.id.tb_install}, {R.id.tb_download}, {R.id.tb_download}};
        for (int screen = 0; screen < 3; screen++) {
            // Built directly from an intent, without going through the list screen.
            Activity activity = Robolectric.buildActivity((Class<Activity>) DETAILS[screen], intents[screen]).setup().get();
            for (int button : buttons[screen]) {
                ShadowToast.reset();
                activity.findViewById(button).performClick();
                TestApp.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
                assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Errorjava.io.FileNotFoundException"));
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
        }
    }

    @Test
    public void detailScreensAskForStorage() {
        for (Class<?> detail : DETAILS) {
            Activity activity = Robolectric.buildActivity((Class<Activity>) detail).setup().get();
            // The first start asks only for write access to external storage.
            assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    shadowOf(activity).getLastRequestedPermission().requestedPermissions);
            // after a refusal: the reason, then the question again
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
            Activity again = Robolectric.buildActivity((Class<Activity>) detail).setup().get();
            assertEquals("Please give permission to download file mod", ShadowToast.getTextOfLatestToast());
            // With the rationale flag set, a new screen shows the reason toast and asks again with
            // request code 100.
            assertEquals(100, shadowOf(again).getLastRequestedPermission().requestCode);
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Banbanof");
            // delete returns true only for an existing empty folder, so the assertion confirms the
            // folder was made and removes it before the grant arrives.
            assertTrue(folder.delete()); // as when it could not be made before the answer
            activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            assertEquals("Permission granted", ShadowToast.getTextOfLatestToast());
            // Granting with code 100 shows the toast and creates the Downloads/Banbanof folder
            // again.
            assertTrue(folder.isDirectory());
        }
    }
}
