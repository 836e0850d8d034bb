/*
 * Prints, rather than asserts, what the app shows when started with ads on or off and a chosen
 * network. These are read from the ads and network system properties, which default to "on" and
 * "applovin". start lists every public ConfigAds field after the splash load, then the visible
 * main-menu cards with their texts. walk then opens each list, prints its rows, opens the first
 * item and then its result screen. The config host is stopped in a finally block even when a step
 * throws.
 */
package com.renrelio.banbanof;

import static com.renrelio.banbanof.TestApp.next;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.renrelio.banbanof.activity.addons.AddonsActivity;
import com.renrelio.banbanof.activity.addons.DetailAddonsActivity;
import com.renrelio.banbanof.activity.detail.DetailSkinActivity;
import com.renrelio.banbanof.activity.main.MainActivity;
import com.renrelio.banbanof.activity.maps.DetailMapsActivity;
import com.renrelio.banbanof.activity.maps.MapsActivity;
import com.renrelio.banbanof.activity.result.ResultActivity;
import com.renrelio.banbanof.activity.skin.SkinActivity;
import com.renrelio.banbanof.utils.ConfigAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import confighost.ConfigHost;

/**
 * Starts the app in its host (Robolectric) against the config host stand-in, and prints what its screens show:
 * {@code mvn -q test-compile exec:java [-Dads=on|off] [-Dnetwork=admob|applovin|facebook]}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ConfigHost host = TestApp.host(System.getProperty("ads", "on"), System.getProperty("network", "applovin"));
        try {
            System.out.println("Config host stand-in: " + ConfigAds.URL_JSON);
            System.out.println("Splash: activity_splash, loading the config");
            MainActivity main = TestApp.start();
            StringBuilder config = new StringBuilder("ConfigAds loaded:");
            // getFields returns only public fields, which get(null) reads as static values.
            for (Field field : ConfigAds.class.getFields()) {
                config.append("\n  ").append(field.getName()).append(" = ").append(field.get(null));
            }
            System.out.println(config);
            List<String> cards = new ArrayList<>();
            ViewGroup menu = main.findViewById(R.id.llMenu);
            for (int i = 0; i < menu.getChildCount(); i++) {
                View card = menu.getChildAt(i);
                // Only visible CardView children count, so cards the config hides are left out.
                if (card instanceof CardView && card.getVisibility() == View.VISIBLE) {
                    cards.add(main.getResources().getResourceEntryName(card.getId()) + " " + texts(card));
                }
            }
            System.out.println("Main menu, visible cards: " + cards);

            walk(main, R.id.cvSkin, SkinActivity.class, R.id.rvSkin, R.id.tvSkinName, R.id.rlSkin, DetailSkinActivity.class);
            walk(main, R.id.cvMaps, MapsActivity.class, R.id.rvMaps, R.id.tvMaps, R.id.rlMaps, DetailMapsActivity.class);
            walk(main, R.id.cvAddons, AddonsActivity.class, R.id.rvAddons, R.id.tvAddons, R.id.rlAddons, DetailAddonsActivity.class);
        } finally {
            host.stop();
        }
    }

    /**
     * Collects the text of every TextView under a view, depth first in child order; a Button
     * counts too, because it is a TextView.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Opens a list, prints its rows, opens the first item and downloads it. */
    private static void walk(MainActivity main, int card, Class<? extends Activity> list, int rvId, int titleId, int rowId,
                             Class<? extends Activity> detail) {
        // A card hidden on the main menu is skipped, so a list that the config turns off is not
        // walked.
        if (main.findViewById(card).getVisibility() != View.VISIBLE) {
            return;
        }
        Activity screen = TestApp.open(main, card, list);
        RecyclerView recyclerView = screen.findViewById(rvId);
        // The adapter fills asynchronously, and waiting for at least one row keeps the click on
        // position 0 valid.
        TestApp.idleUntil(() -> recyclerView.getAdapter().getItemCount() > 0);
        System.out.println(list.getSimpleName() + " rows: " + TestApp.rows(recyclerView, titleId));
        TestApp.click(recyclerView, 0, rowId);
        Activity opened = next(screen, detail);
        System.out.println(detail.getSimpleName() + ": " + texts(opened.findViewById(R.id.toolbar2)));
        ResultActivity result = TestApp.open(opened, R.id.tb_download, ResultActivity.class);
        // tvDetail is expected to be a TextView, so texts returns one string, whose line breaks
        // are indented to match the rest of the output.
        System.out.println("ResultActivity: " + texts(result.findViewById(R.id.tvResult)) + "\n  "
                + texts(result.findViewById(R.id.tvDetail)).get(0).replace("\n", "\n  "));
    }
}
