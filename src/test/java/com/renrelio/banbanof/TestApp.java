package com.renrelio.banbanof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrelio.banbanof.activity.main.MainActivity;
import com.renrelio.banbanof.activity.splash.SplashActivity;
import com.renrelio.banbanof.utils.ConfigAds;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import confighost.ConfigHost;

/** Runs the app as its host does: the config host stand-in, the launcher, and the screens it opens. */
public final class TestApp {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private TestApp() {
    }

    /**
     * Sets the ADS and NETWORK values the host serves and points ConfigAds.URL_JSON at it, so the
     * app reads its config from this host. Call it before start(), and stop the returned host
     * after the test.
     */
    public static ConfigHost host(String ads, String network) throws IOException {
        ConfigHost host = new ConfigHost(new File("stubs/confighost/files")).set("ADS", ads).set("NETWORK", network);
        ConfigAds.URL_JSON = host.url("config.json");
        return host;
    }

    /**
     * Network and file work finish on other threads, so one idle() is not enough. This loop idles
     * the main looper every 10 ms until the condition holds, and fails after 10 seconds.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of letting it go on with the condition
                // unmet.
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity that {@code from} starts, checks its class and builds it from that intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // This is a one-element array so the lambda can hand the found intent back.
        Intent[] next = new Intent[1];
        idleUntil(() -> {
            // getNextStartedActivity removes each intent from the queue. Intents with no
            // component, such as the permission request, are dropped, and the wait goes on for an
            // explicit one.
            while ((next[0] = shadowOf(from).getNextStartedActivity()) != null) {
                if (next[0].getComponent() != null) {
                    return true; // skips the permission request
                }
            }
            return false;
        });
        // Fails if a different activity was started than the caller expected.
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        // Building from the same intent passes its extras on to the new activity.
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** Clicks the view as the user would and builds the activity that this starts. */
    public static <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
        from.findViewById(viewId).performClick();
        return next(from, type);
    }

    /** Starts the app from its launcher intent and follows the splash into the main menu. */
    public static MainActivity start() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Fails if the manifest declares no launcher activity for the package.
        assertNotNull(launcher);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        MainActivity main = next(splash, MainActivity.class);
        // The splash must finish, so that Back from the main menu does not return to it.
        assertTrue(splash.isFinishing());
        return main;
    }

    /** The rows of a list as the user sees them: each item's title, or the view holder's class for an ad slot. */
    public static List<String> rows(RecyclerView recyclerView, int titleId) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder holder = row(recyclerView, position);
            TextView title = holder.itemView.findViewById(titleId);
            rows.add(title == null ? holder.getClass().getSimpleName() : title.getText().toString());
        }
        return rows;
    }

    /** Clicks the row at position as the user would. */
    public static void click(RecyclerView recyclerView, int position, int rowId) {
        row(recyclerView, position).itemView.findViewById(rowId).performClick();
    }

    /** The row at position, created and bound by the list's adapter. */
    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder row(RecyclerView recyclerView, int position) {
        // Each call creates and binds a fresh holder. Click listeners set during binding therefore
        // work even though the row is never attached to the list.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) recyclerView.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }
}
