/*
 * Checks, with ads off and feed intervals from 2 to 5, that the skin, maps and addons adapters
 * each show every item of a list of 0 to 9 items exactly once and in order, once the filler rows
 * are taken out. items attaches an adapter to a RecyclerView and reads the row titles through
 * TestApp.rows. For the skin and maps adapters it also expects a filler at every interval
 * position.
 */
package com.renrelio.banbanof;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrelio.banbanof.activity.addons.AddonsAdapter;
import com.renrelio.banbanof.activity.maps.MapsAdapter;
import com.renrelio.banbanof.activity.skin.SkinAdapter;
import com.renrelio.banbanof.data.AddonsEntity;
import com.renrelio.banbanof.data.MapsEntity;
import com.renrelio.banbanof.data.SkinEntity;
import com.renrelio.banbanof.utils.ConfigAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdapterRowsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private List<String> items(RecyclerView.Adapter<?> adapter, int titleId) {
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        List<String> rows = TestApp.rows(recyclerView, titleId);
        // With an interval of 3, the checked positions are 2, 5, 8 and so on, as long as they stay
        // below the row count. AddonsAdapter is exempt from this position check, but its fillers
        // are still removed below.
        for (int position = ConfigAds.ITEM_FEED_COUNT - 1; position < rows.size(); position += ConfigAds.ITEM_FEED_COUNT) {
            if (!(adapter instanceof AddonsAdapter)) {
                assertEquals("EmptyViewHolder", rows.get(position));
            }
        }
        rows.removeIf("EmptyViewHolder"::equals);
        return rows;
    }

    @Test
    public void everyItemShowsOnceAndInOrderForAnyListSize() {
        // With ads off, no network ad rows appear, so only the "EmptyViewHolder" fillers sit
        // between the items.
        ConfigAds.ON_OFF_ADS = "off";
        for (int feed = 2; feed <= 5; feed++) {
            ConfigAds.ITEM_FEED_COUNT = feed;
            for (int size = 0; size <= 9; size++) {
                List<String> names = new ArrayList<>();
                List<SkinEntity> skins = new ArrayList<>();
                List<MapsEntity> maps = new ArrayList<>();
                List<AddonsEntity> addons = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    names.add("item " + i);
                    skins.add(new SkinEntity(i, "item " + i, "", ""));
                    maps.add(new MapsEntity(i, "item " + i, "", "", ""));
                    addons.add(new AddonsEntity(i, "item " + i, "", "", ""));
                }
                // Used as the assertion message, so a failure names the list size and the
                // interval.
                String sizes = size + " items, an ad every " + feed;
                assertEquals(sizes, names, items(new SkinAdapter(activity, skins), R.id.tvSkinName));
                assertEquals(sizes, names, items(new MapsAdapter(activity, maps), R.id.tvMaps));
                assertEquals(sizes, names, items(new AddonsAdapter(activity, addons), R.id.tvAddons));
            }
        }
    }
}
