/*
 * Checks ResultActivity from its two extras alone, with no host. Each result code chooses a
 * headline, the start of a guide text, and whether the open-game button shows. The button starts
 * the game only when the package manager can resolve the game's launcher activity.
 */
package com.renrelio.banbanof.activity.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.renrelio.banbanof.databinding.ActivityResultBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    /**
     * The name "Sky" is appended to every headline.
     */
    private ResultActivity open(String result) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra(ResultActivity.EXTRA_DOWNLOAD_RESULT, result)
                .putExtra(ResultActivity.EXTRA_NAME_RESULT, "Sky");
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    /**
     * openGame is a View visibility constant, and the full detail text is the failure message when
     * the prefix check fails.
     */
    private void assertResult(String result, String line, String guideStart, int openGame) {
        ActivityResultBinding binding = open(result).activityResultBinding;
        assertEquals(line, binding.tvResult.getText().toString());
        assertTrue(binding.tvDetail.getText().toString(), binding.tvDetail.getText().toString().startsWith(guideStart));
        assertEquals(openGame, binding.btnOpen.getVisibility());
    }

    @Test
    public void eachResultShowsItsLineAndGuide() {
        assertResult("download", "Successfully Download Sky", "Where is the skin?\nIt was saved as a .png file", View.GONE);
        assertResult("install", "Successfully Install Sky", "Where is the skin?\nIt was saved as skin.png", View.GONE);
        // The add-ons and maps headlines have no space before the name, so they end in "AddonsSky"
        // and "MapsSky".
        assertResult("addons", "Successfully Download AddonsSky", "Where is the addon?", View.GONE);
        assertResult("maps", "Successfully Download MapsSky", "Where is the map?\nIt was saved as a .zip", View.GONE);
        // Only "install_maps" shows the open-game button.
        assertResult("install_maps", "Successfully Install MapsSky", "Where is the map?\nIt was unpacked", View.VISIBLE);
    }

    @Test
    public void openGameLaunchesTheGameOnlyWhenInstalled() throws Exception {
        ResultActivity activity = open("install_maps");
        activity.activityResultBinding.btnOpen.performClick();
        // The package manager knows no game yet, so the click starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ComponentName game = new ComponentName("com.mojang.minecraftpe", "com.mojang.minecraftpe.MainActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registers the game's activity with a MAIN/LAUNCHER filter so that the launch intent
        // resolves.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(game);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(game, launcher);
        activity.activityResultBinding.btnOpen.performClick();
        assertEquals(game, shadowOf(activity).getNextStartedActivity().getComponent());
    }
}
