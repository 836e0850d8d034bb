/*
 * Drives the add-ons flow from the main menu to the add-ons list, then into one add-on's detail
 * screen and its download result, against a config host started with ads "on" and type "facebook".
 * The @After method calls host.stop(), so each test must assign host before anything else can
 * fail.
 */
package com.renrelio.banbanof.activity.addons;

import static com.renrelio.banbanof.TestApp.click;
import static com.renrelio.banbanof.TestApp.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.renrelio.banbanof.R;
import com.renrelio.banbanof.TestApp;
import com.renrelio.banbanof.activity.result.ResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import confighost.ConfigHost;

@RunWith(RobolectricTestRunner.class)
public class AddonsActivityTest {
    private ConfigHost host;

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void listsTheAddonsAndDownloadsOne() throws Exception {
        host = TestApp.host("on", "facebook");
        AddonsActivity addons = TestApp.open(TestApp.start(), R.id.cvAddons, AddonsActivity.class);
        // Waits until the activity holds three entries before the rows are read.
        TestApp.idleUntil(() -> addons.addonsEntityList.size() == 3);
        assertEquals(Arrays.asList("More Pets", "Furniture Pack", "Better Tools"), rows(addons.activityAddonsBinding.rvAddons, R.id.tvAddons));

        // Row 1 is "Furniture Pack", so the saved zip is named after it.
        click(addons.activityAddonsBinding.rvAddons, 1, R.id.rlAddons);
        DetailAddonsActivity detail = TestApp.next(addons, DetailAddonsActivity.class);
        ResultActivity result = TestApp.open(detail, R.id.tb_download, ResultActivity.class);
        assertEquals("addons", result.getIntent().getStringExtra(ResultActivity.EXTRA_DOWNLOAD_RESULT));
        File zip = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Banbanof/Furniture Pack.zip");
        // The saved file must match the host's addon.zip byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/confighost/files/addon.zip").toPath()), Files.readAllBytes(zip.toPath()));
    }
}
