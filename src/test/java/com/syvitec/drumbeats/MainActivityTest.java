/*
 * Robolectric tests of the main screen: the grid's contents and a tap on it, each stage of
 * filterBeats, how the dials save values per variation, the stale check for a variation, and how
 * the grid's column count follows the orientation. Each test starts from a freshly set-up activity
 * built in start.
 */
package com.syvitec.drumbeats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import model.DrumVariation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start, the grid, filterBeats, choosing a variation and the look-ups. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        // A new activity for each test, so a filter field changed in one test does not leak into
        // the next.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Reduces results to their ids, so the checks compare only which variations pass and in what
     * order.
     */
    private static List<Integer> ids(List<DrumVariation> variations) {
        List<Integer> ids = new ArrayList<>();
        for (DrumVariation variation : variations) {
            ids.add(variation.id);
        }
        return ids;
    }

    @Test
    public void gridShowsEveryVariationAndATapChoosesOne() {
        ListAdapter adapter = activity.gridView.getAdapter();
        // The test catalogue holds four variations.
        assertEquals(4, adapter.getCount());
        assertEquals("Jazz shuffle", ((android.widget.TextView) adapter.getView(2, null, activity.gridView)).getText().toString());
        // Tapping position 2 stores the id of the third catalogue entry, which is 3.
        activity.gridView.performItemClick(null, 2, 2);
        assertEquals(3, activity.prefs.getInt("LastTrackId", 1));
    }

    @Test
    public void filterBeatsAppliesEachStage() {
        // With no filter set, all four come back in file order.
        assertEquals(List.of(1, 2, 3, 4), ids(activity.filterBeats()));
        activity.categoryFilter = "Jazz";
        assertEquals(List.of(3, 4), ids(activity.filterBeats()));
        // Setting the category back to the "all" string switches that stage off before the style
        // stage is tested.
        activity.categoryFilter = activity.getString(R.string.all);
        activity.styleFilter = "Shuffle";
        assertEquals(List.of(2, 3), ids(activity.filterBeats()));
        activity.styleFilter = activity.getString(R.string.all);
        // A range of 90 to 100 keeps 2, 3 and 4; variation 1 is listed at 120 and falls outside.
        activity.minBpm = 90;
        activity.maxBpm = 100;
        assertEquals(List.of(2, 3, 4), ids(activity.filterBeats()));
        // Widening the range to 30 to 300 lets every tempo through again.
        activity.minBpm = 30;
        activity.maxBpm = 300;
        // Mask 4 keeps only the variations whose flags hold bit 4, here 2 and 3.
        activity.filterFlags = 4;
        assertEquals(List.of(2, 3), ids(activity.filterBeats()));
        activity.filterFlags = 1;
        // The "true" filter keeps the owned variations, 1 and 3, and "false" keeps the rest.
        activity.ownedFilter = "true";
        assertEquals(List.of(1, 3), ids(activity.filterBeats()));
        activity.ownedFilter = "false";
        assertEquals(List.of(2, 4), ids(activity.filterBeats()));
        // premium_pack makes isRecommended true for every id, so the not-owned filter that is
        // still set keeps none.
        activity.prefsEditor.putBoolean("premium_pack", true).commit();
        assertEquals(List.of(), ids(activity.filterBeats()));
    }

    @Test
    public void dialsSaveAndShowTheChosenVariationsValues() {
        // Choose variation 3 first, so the dial changes are saved under its id.
        activity.gridView.performItemClick(null, 2, 2);
        activity.bpmSeekBar.setProgress(120);
        activity.pitchSeekBar.setProgress(75);
        // Progress 120 plus 30 shows "150".
        assertEquals("150", activity.levelText.getText().toString());
        assertEquals("1.0", activity.pitchText.getText().toString());
        // The values are stored under id 3 only.
        assertEquals(120, activity.pitchCalculator.getSavedBpm(3, activity));
        assertEquals(75, activity.pitchCalculator.getSavedPitch(3, activity));
        // Variation 2 has nothing saved, so it returns its defaults: baseBpm minus 30 gives 60,
        // and pitch 50.
        assertEquals(60, activity.pitchCalculator.getSavedBpm(2, activity));
        assertEquals(50, activity.pitchCalculator.getSavedPitch(2, activity));
    }

    @Test
    public void variationIsStaleUntilRecorded() {
        // Before recordVariationTime runs, the pair 3, 2 counts as stale.
        assertTrue(activity.isVariationStale(3, 2));
        activity.recordVariationTime(3, 2);
        assertFalse(activity.isVariationStale(3, 2));
    }

    @Test
    public void gridColumnsFollowTheOrientation() {
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The change is delivered straight to onConfigurationChanged instead of recreating the
        // activity.
        activity.onConfigurationChanged(config);
        // Idling runs any work the change posted before the column count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.gridView.getNumColumns());
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        activity.onConfigurationChanged(config);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.gridView.getNumColumns());
    }
}
