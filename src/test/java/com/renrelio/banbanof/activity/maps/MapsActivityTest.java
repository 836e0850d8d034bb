/*
 * Covers the maps flow: listing, detail page and download. When SDK_INT is set to Q, the map is
 * instead unpacked into the game's worlds folder, and failures show error toasts. openFirstMap is
 * the shared path: it starts the host with ads "on", opens maps from the menu, waits for three
 * entries, checks the rows and opens the first map. Tests that change SDK_INT put it back to
 * VANILLA_ICE_CREAM in a finally block, so later tests see that value.
 */
package com.renrelio.banbanof.activity.maps;

import static com.renrelio.banbanof.TestApp.click;
import static com.renrelio.banbanof.TestApp.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.webkit.WebView;

import com.renrelio.banbanof.R;
import com.renrelio.banbanof.TestApp;
import com.renrelio.banbanof.activity.result.ResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import confighost.ConfigHost;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {
    private ConfigHost host;

    private DetailMapsActivity openFirstMap() throws Exception {
        host = TestApp.host("on", "admob");
        MapsActivity maps = TestApp.open(TestApp.start(), R.id.cvMaps, MapsActivity.class);
        TestApp.idleUntil(() -> maps.mapsEntityList.size() == 3);
        // Three maps give four rows: with ads on, the third row is an AdmobNativeViewHolder rather
        // than a map.
        assertEquals(Arrays.asList("Sky Island", "Castle Siege", "AdmobNativeViewHolder", "Parkour Tower"),
                rows(maps.activityMapsBinding.rvMaps, R.id.tvMaps));
        // Row 0 is "Sky Island", the name later used for the zip and the world folder.
        click(maps.activityMapsBinding.rvMaps, 0, R.id.rlMaps);
        DetailMapsActivity detail = TestApp.next(maps, DetailMapsActivity.class);
        WebView webView = detail.findViewById(R.id.wvDetail);
        // The detail WebView loads the description page from the host.
        assertEquals(host.url("desc.html"), shadowOf(webView).getLastLoadedUrl());
        return detail;
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void downloadSavesTheMapZip() throws Exception {
        DetailMapsActivity detail = openFirstMap();
        ResultActivity result = TestApp.open(detail, R.id.tb_download, ResultActivity.class);
        // With SDK_INT at VANILLA_ICE_CREAM, the download yields the "maps" result and a zip in
        // Downloads/Banbanof that matches the host's map.zip.
        assertEquals("maps", result.getIntent().getStringExtra(ResultActivity.EXTRA_DOWNLOAD_RESULT));
        File zip = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Banbanof/Sky Island.zip");
        assertArrayEquals(Files.readAllBytes(new File("stubs/confighost/files/map.zip").toPath()), Files.readAllBytes(zip.toPath()));
    }

    @Test
    public void beforeAndroidRTheMapIsUnpackedIntoTheGame() throws Exception {
        // Q is below R, so the result becomes "install_maps" and the zip is unpacked under
        // games/com.mojang/minecraftWorlds/<map name>.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        try {
            DetailMapsActivity detail = openFirstMap();
            ResultActivity result = TestApp.open(detail, R.id.tb_download, ResultActivity.class);
            assertEquals("install_maps", result.getIntent().getStringExtra(ResultActivity.EXTRA_DOWNLOAD_RESULT));
            File world = new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftWorlds/Sky Island");
            // The result screen can open before the unpacked files are written, so the test polls
            // until levelname.txt has content.
            TestApp.idleUntil(() -> new File(world, "levelname.txt").length() > 0);
            assertEquals("Sky Island\n", new String(Files.readAllBytes(new File(world, "levelname.txt").toPath())));
            // db/CURRENT shows that subfolders inside the zip are recreated.
            assertEquals("MANIFEST-000001\n", new String(Files.readAllBytes(new File(world, "db/CURRENT").toPath())));
            // a second tap downloads again
            TestApp.open(detail, R.id.tb_download, ResultActivity.class);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
    }

    @Test
    public void beforeAndroidRAFailedDownloadOrUnpackShowsTheError() throws Exception {
        // Ads "off", and the detail screen is built straight from intent extras instead of through
        // the list.
        host = TestApp.host("off", "admob");
        // Each pair is a file to fetch and the toast expected: missing.zip fails the download,
        // while desc.html downloads but cannot be unpacked as a zip.
        String[][] cases = {{"missing.zip", "Error: the map could not be downloaded"}, {"desc.html", "Error: the map could not be unpacked"}};
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        try {
            for (String[] map : cases) {
                Intent intent = new Intent().putExtra(DetailMapsActivity.EXTRA_NAME_MAPS, "World")
                        .putExtra(DetailMapsActivity.EXTRA_URL_MAPS, host.url(map[0]));
                DetailMapsActivity detail = Robolectric.buildActivity(DetailMapsActivity.class, intent).setup().get();
                detail.findViewById(R.id.tb_download).performClick();
                // Polls because the toast only appears once the download or unpack has run.
                TestApp.idleUntil(() -> map[1].equals(ShadowToast.getTextOfLatestToast()));
            }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
    }
}
