/*
 * Checks the main menu: each card's navigation, maps and add-ons cards hidden by their flags, the
 * rate and share intents, and the confirm dialog on back. Before each test, TestApp.host serves a
 * config with ads "off" and type "admob", and TestApp.start yields the menu. The host is stopped
 * after each test. Because ads are off, the native card, the banner and the dialog's small native
 * view are all expected to be GONE.
 */
package com.renrelio.banbanof.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.renrelio.banbanof.R;
import com.renrelio.banbanof.TestApp;
import com.renrelio.banbanof.activity.addons.AddonsActivity;
import com.renrelio.banbanof.activity.maps.MapsActivity;
import com.renrelio.banbanof.activity.skin.SkinActivity;
import com.renrelio.banbanof.utils.ConfigAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import confighost.ConfigHost;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ConfigHost host;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        host = TestApp.host("off", "admob");
        main = TestApp.start();
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void eachCardOpensItsScreen() {
        // Each click queues one started intent, and getNextStartedActivity takes it off the queue,
        // so every click must be followed by its own assertion, in the same order.
        main.activityMainBinding.cvSkin.performClick();
        assertEquals(SkinActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.activityMainBinding.cvMaps.performClick();
        assertEquals(MapsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.activityMainBinding.cvAddons.performClick();
        assertEquals(AddonsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Ads are "off" in this host's config, so neither the native card nor the banner container
        // is shown.
        assertEquals(View.GONE, main.activityMainBinding.cvNative.getVisibility());
        assertEquals(View.GONE, main.activityMainBinding.rlBanner.getVisibility());
    }

    @Test
    public void mapsAndAddonsHideUnlessTheirFlagIsOn() {
        // The menu built from the host's config shows the maps card before any flag is changed.
        assertEquals(View.VISIBLE, main.activityMainBinding.cvMaps.getVisibility());
        ConfigAds.SHOW_MAPS = "off";
        ConfigAds.SHOW_ADDONS = "";
        // A fresh activity is built because the flags are read while the menu is set up; the
        // existing one would keep its old card visibility.
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, menu.activityMainBinding.cvMaps.getVisibility());
        assertEquals(View.GONE, menu.activityMainBinding.cvAddons.getVisibility());
        // The skin card does not depend on either flag.
        assertEquals(View.VISIBLE, menu.activityMainBinding.cvSkin.getVisibility());
    }

    @Test
    public void rateAndShareSendTheStoreLink() {
        main.activityMainBinding.cvRate.performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating opens the store through the market scheme with the app's package id.
        assertEquals("market://details?id=com.renrelio.banbanof", rate.getDataString());

        main.activityMainBinding.cvShare.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing wraps an ACTION_SEND intent in a chooser, so the real share intent is read from
        // the chooser's EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(main.getString(R.string.share_desc) + " https://play.google.com/store/apps/details?id=com.renrelio.banbanof",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backAsksBeforeLeaving() {
        // Back does not finish at once; it shows a confirm dialog.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.cvNativeSmall).getVisibility());
        // Cancel closes the dialog and keeps the menu running.
        dialog.findViewById(R.id.cvCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // The latest dialog is fetched again so that the checks apply to whatever the second back
        // press showed.
        dialog = ShadowDialog.getLatestDialog();
        // Yes closes the dialog and finishes the activity.
        dialog.findViewById(R.id.cvYes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }
}
