/*
 * Covers the skins flow with ad type "applovin": listing, search filtering, the extras passed to
 * the detail screen, the detail WebView, download and install into Downloads/Banbanof, and the CSS
 * viewer page used in mode "0". openSkins starts the host with the given ads flag, opens skins
 * from the menu, and waits for four entries. The mode test sets ConfigAds.MODE_3D_SKIN_VIEW itself
 * and sets it back to "1" at the end.
 */
package com.renrelio.banbanof.activity.skin;

import static com.renrelio.banbanof.TestApp.click;
import static com.renrelio.banbanof.TestApp.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;

import com.renrelio.banbanof.R;
import com.renrelio.banbanof.TestApp;
import com.renrelio.banbanof.activity.detail.DetailSkinActivity;
import com.renrelio.banbanof.activity.result.ResultActivity;
import com.renrelio.banbanof.utils.ConfigAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import confighost.ConfigHost;

@RunWith(RobolectricTestRunner.class)
public class SkinActivityTest {
    private ConfigHost host;

    private SkinActivity openSkins(String ads) throws Exception {
        host = TestApp.host(ads, "applovin");
        SkinActivity skins = TestApp.open(TestApp.start(), R.id.cvSkin, SkinActivity.class);
        TestApp.idleUntil(() -> skins.skinEntityList.size() == 4);
        return skins;
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void listsSearchesAndOpensTheSkins() throws Exception {
        SkinActivity skins = openSkins("off");
        // Four skins give five rows because an EmptyViewHolder sits at index 2, even with ads
        // "off".
        List<String> all = Arrays.asList("Diamond Knight", "Creeper Hoodie", "EmptyViewHolder", "Ocean Explorer", "Night Ninja");
        assertEquals(all, rows(skins.activitySkinBinding.rvSkin, R.id.tvSkinName));

        // "NINJA" still matches "Night Ninja", so search ignores case, and the filtered list has
        // no placeholder row.
        skins.activitySkinBinding.edSearch.setText("NINJA");
        TestApp.idleUntil(() -> rows(skins.activitySkinBinding.rvSkin, R.id.tvSkinName).equals(Arrays.asList("Night Ninja")));
        // Clearing the search brings back the full list with the placeholder in place.
        skins.activitySkinBinding.edSearch.setText("");
        TestApp.idleUntil(() -> rows(skins.activitySkinBinding.rvSkin, R.id.tvSkinName).equals(all));

        // Position 3 is "Ocean Explorer" rather than the third skin, because the placeholder at
        // index 2 shifts the rows after it.
        click(skins.activitySkinBinding.rvSkin, 3, R.id.rlSkin);
        Intent intent = shadowOf(skins).getNextStartedActivity();
        assertEquals(DetailSkinActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Ocean Explorer", intent.getStringExtra(DetailSkinActivity.EXTRA_NAME_SKIN));
        assertEquals(host.url("skin.png"), intent.getStringExtra(DetailSkinActivity.EXTRA_SKIN_URL));
    }

    @Test
    public void downloadAndInstallSaveTheSkinAndShowTheResult() throws Exception {
        SkinActivity skins = openSkins("on");
        click(skins.activitySkinBinding.rvSkin, 0, R.id.rlSkin);
        DetailSkinActivity detail = TestApp.next(skins, DetailSkinActivity.class);
        WebView webView = detail.findViewById(R.id.imgSkin);
        // In the default viewer mode, the WebView loads URL_SKIN_TOOL followed directly by the
        // skin URL.
        assertEquals(ConfigAds.URL_SKIN_TOOL + host.url("skin.png"), shadowOf(webView).getLastLoadedUrl());
        byte[] skin = Files.readAllBytes(new File("stubs/confighost/files/skin.png").toPath());
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Banbanof");

        // Download saves the skin as "<name>.png"; install below saves it as skin.png in the same
        // folder, and both must match the fixture bytes.
        ResultActivity download = TestApp.open(detail, R.id.tb_download, ResultActivity.class);
        assertEquals("download", download.getIntent().getStringExtra(ResultActivity.EXTRA_DOWNLOAD_RESULT));
        assertArrayEquals(skin, Files.readAllBytes(new File(folder, "Diamond Knight.png").toPath()));

        ResultActivity install = TestApp.open(detail, R.id.tb_install, ResultActivity.class);
        assertEquals("install", install.getIntent().getStringExtra(ResultActivity.EXTRA_DOWNLOAD_RESULT));
        assertArrayEquals(skin, Files.readAllBytes(new File(folder, "skin.png").toPath()));
    }

    @Test
    public void mode0ShowsTheCssViewerPage() throws Exception {
        host = TestApp.host("off", "applovin");
        // Mode "0" makes the detail screen load an HTML page as data instead of a URL.
        ConfigAds.MODE_3D_SKIN_VIEW = "0";
        Intent intent = new Intent().putExtra(DetailSkinActivity.EXTRA_NAME_SKIN, "Steve")
                .putExtra(DetailSkinActivity.EXTRA_SKIN_URL, host.url("skin.png"));
        DetailSkinActivity detail = Robolectric.buildActivity(DetailSkinActivity.class, intent).setup().get();
        WebView webView = detail.findViewById(R.id.imgSkin);
        // The loaded data is URL-encoded, so it is decoded before the CSS rule is searched for.
        String page = URLDecoder.decode(shadowOf(webView).getLastLoadData().data, "utf-8");
        assertTrue(page, page.contains("#skin-viewer *{ background-image: url('" + host.url("skin.png") + "'); }"));
        ConfigAds.MODE_3D_SKIN_VIEW = "1";
    }
}
