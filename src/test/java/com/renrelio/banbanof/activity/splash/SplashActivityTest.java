/*
 * TestApp.start runs the splash screen, which fetches the host's config into ConfigAds fields and
 * then opens the main menu. When the host is stopped before start, the request fails, a toast
 * starting with "Error" and the Volley error class shows, and start still reaches the menu.
 */
package com.renrelio.banbanof.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renrelio.banbanof.TestApp;
import com.renrelio.banbanof.utils.ConfigAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import confighost.ConfigHost;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void loadsTheConfigAndOpensTheMainMenu() throws Exception {
        ConfigHost host = TestApp.host("on", "facebook");
        try {
            TestApp.start();
            assertEquals("on", ConfigAds.ON_OFF_ADS);
            assertEquals("facebook", ConfigAds.INTERS_TYPE);
            assertEquals("facebook", ConfigAds.NATIVE_TYPE);
            assertEquals("facebook", ConfigAds.BANNER_TYPE);
            // The interval and feed count are parsed as ints from the host's config.
            assertEquals(2, ConfigAds.INTERVAL_INTERSTITIAL);
            assertEquals(3, ConfigAds.ITEM_FEED_COUNT);
            assertEquals("admob-native-unit", ConfigAds.ADMOB_NATIVE);
            assertEquals("facebook-native-banner-placement", ConfigAds.FACEBOOK_NATIVE_BANNER);
            assertEquals("on", ConfigAds.SHOW_MAPS);
            assertEquals("1", ConfigAds.MODE_3D_SKIN_VIEW);
        } finally {
            host.stop();
        }
    }

    @Test
    public void unreachableHostShowsTheErrorAndStillOpensTheMainMenu() throws Exception {
        ConfigHost host = TestApp.host("on", "facebook");
        // Stopping the host first makes the config request fail.
        host.stop();
        TestApp.start();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Errorcom.android.volley"));
    }
}
