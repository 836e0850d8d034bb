/*
 * Runs the app with ads on for each network in turn and checks that every screen's shimmer
 * placeholder is hidden and stopped when no ad comes. The config host is started per run and
 * stopped in a finally block. walk goes through the main screen, its exit dialog and each list. In
 * each list, pickTwice checks the rows, including the network's ad row, and picks the first item
 * twice so the second pick reaches the interstitial interval. press opens the result screen from a
 * detail button. A separate test counts interstitial load requests in the SDK logs, and the
 * AppLovin test also checks lifecycle handling and muting.
 */
package com.renrelio.banbanof;

import static com.renrelio.banbanof.TestApp.click;
import static com.renrelio.banbanof.TestApp.next;
import static com.renrelio.banbanof.TestApp.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.renrelio.banbanof.activity.addons.AddonsActivity;
import com.renrelio.banbanof.activity.addons.DetailAddonsActivity;
import com.renrelio.banbanof.activity.detail.DetailSkinActivity;
import com.renrelio.banbanof.activity.main.MainActivity;
import com.renrelio.banbanof.activity.maps.DetailMapsActivity;
import com.renrelio.banbanof.activity.maps.MapsActivity;
import com.renrelio.banbanof.activity.result.ResultActivity;
import com.renrelio.banbanof.activity.skin.SkinActivity;
import com.renrelio.banbanof.utils.ApplovinManager;
import com.renrelio.banbanof.utils.FacebookManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

import confighost.ConfigHost;

/** With ads on, each network's "no fill" on every screen and every interstitial point. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static void assertShimmerHides(View shimmer) {
        // Waits for the shimmer to become GONE before asserting that it has stopped, because ad
        // results arrive asynchronously.
        TestApp.idleUntil(() -> shimmer.getVisibility() == View.GONE);
        assertFalse(((ShimmerFrameLayout) shimmer).isShimmerStarted());
    }

    private static ResultActivity press(Activity detail, int button) {
        ResultActivity result = open(detail, button, ResultActivity.class);
        assertShimmerHides(result.findViewById(R.id.shimmer_container));
        return result;
    }

    /** Opens a list from the main menu, checks its rows, and picks its first item twice: the second pick is at the interval. */
    private static <T extends Activity> T pickTwice(MainActivity main, int card, Class<? extends Activity> list, int rvId,
                                                    int titleId, int rowId, Class<T> detail, String... rows) {
        Activity screen = open(main, card, list);
        assertShimmerHides(screen.findViewById(R.id.shimmer_container));
        RecyclerView recyclerView = screen.findViewById(rvId);
        // Waits until the list is filled, with a count that includes the ad row, before comparing
        // titles.
        TestApp.idleUntil(() -> recyclerView.getAdapter().getItemCount() == rows.length);
        assertEquals(Arrays.asList(rows), TestApp.rows(recyclerView, titleId));
        click(recyclerView, 0, rowId);
        // The detail screen from the first pick is taken and discarded; only the one from the
        // second pick is checked.
        next(screen, detail);
        click(recyclerView, 0, rowId);
        T opened = next(screen, detail);
        assertShimmerHides(opened.findViewById(R.id.shimmer_container));
        return opened;
    }

    private void walk(String network, String adRow) throws Exception {
        ConfigHost host = TestApp.host("on", network);
        try {
            MainActivity main = TestApp.start();
            assertShimmerHides(main.findViewById(R.id.shimmer_container));
            assertShimmerHides(main.findViewById(R.id.shimmer_container_banner));
            // Back on the main screen is expected to open the exit dialog, whose own native ad
            // shimmer is checked before the dialog is cancelled.
            main.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertShimmerHides(dialog.findViewById(R.id.shimmer_container));
            dialog.findViewById(R.id.cvCancel).performClick();

            DetailSkinActivity skin = pickTwice(main, R.id.cvSkin, SkinActivity.class, R.id.rvSkin, R.id.tvSkinName, R.id.rlSkin,
                    DetailSkinActivity.class, "Diamond Knight", "Creeper Hoodie", adRow, "Ocean Explorer", "Night Ninja");
            press(skin, R.id.tb_download);
            press(skin, R.id.tb_install);

            DetailMapsActivity map = pickTwice(main, R.id.cvMaps, MapsActivity.class, R.id.rvMaps, R.id.tvMaps, R.id.rlMaps,
                    DetailMapsActivity.class, "Sky Island", "Castle Siege", adRow, "Parkour Tower");
            // The maps download reports "maps" by default and "install_maps" when the SDK level is
            // Q, so the screen is rebuilt from the same intent after SDK_INT is changed.
            assertEquals("maps", press(map, R.id.tb_download).getIntent().getStringExtra(ResultActivity.EXTRA_DOWNLOAD_RESULT));
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
            try {
                map = Robolectric.buildActivity(DetailMapsActivity.class, map.getIntent()).setup().get();
                assertEquals("install_maps", press(map, R.id.tb_download).getIntent().getStringExtra(ResultActivity.EXTRA_DOWNLOAD_RESULT));
            } finally {
                // Restored in finally so the changed SDK level does not carry into the rest of the
                // run, even when an assertion fails.
                ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
            }

            DetailAddonsActivity addon = pickTwice(main, R.id.cvAddons, AddonsActivity.class, R.id.rvAddons, R.id.tvAddons,
                    R.id.rlAddons, DetailAddonsActivity.class, "More Pets", "Furniture Pack", "Better Tools");
            press(addon, R.id.tb_download);
        } finally {
            host.stop();
        }
    }

    /** The interstitial that found no fill at the start is asked for again a little later. */
    @Test
    public void aFailedInterstitialLoadIsRequestedAgain() throws Exception {
        String[][] networks = {{"applovin", "AppLovinSdk", "MaxInterstitialAd"}, {"facebook", "AudienceNetwork", "InterstitialAd"}};
        // Clearing the singletons makes each network's manager initialize again, so its first load
        // is sent within this test.
        ReflectionHelpers.setStaticField(ApplovinManager.class, "instance", null);
        ReflectionHelpers.setStaticField(FacebookManager.class, "instance", null);
        for (String[] network : networks) {
            ConfigHost host = TestApp.host("on", network[0]);
            try {
                TestApp.start();
                // Three seconds of main-looper time let the retry after the failed first load come
                // due.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                // Expects two log lines whose message starts with the interstitial class name: the
                // first load and one retry.
                assertEquals(network[0], 2, ShadowLog.getLogsForTag(network[1]).stream()
                        .filter(log -> log.msg.startsWith(network[2])).count());
            } finally {
                host.stop();
            }
        }
    }

    @Test
    public void admob() throws Exception {
        walk("admob", "AdmobNativeViewHolder");
    }

    @Test
    public void facebook() throws Exception {
        walk("facebook", "FacebookNativeViewHolder");
    }

    @Test
    public void applovin() throws Exception {
        walk("applovin", "MaxNativeViewHolder");

        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        long loads = ShadowLog.getLogsForTag("AppLovinSdk").size();
        // The assertion requires the AppLovin SDK to log more lines after the process lifecycle
        // goes to stopped and then back to started.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertTrue(ShadowLog.getLogsForTag("AppLovinSdk").size() > loads);

        ConfigHost host = TestApp.host("on", "applovin");
        try {
            for (int start = 0; start < 2; start++) { // muted at every start, not switched back and forth
                TestApp.start();
                assertTrue(AppLovinSdk.getInstance(RuntimeEnvironment.getApplication()).getSettings().isMuted());
            }
        } finally {
            host.stop();
        }
    }
}
