/*
 * Robolectric tests for showing the interstitial ad, the animated collapse of the controls, and
 * the up action with and without a navigation deep link. Each test builds its own activity through
 * setup and drains the main looper where work is posted.
 */
package com.syvitec.drumbeats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The interstitial ad, collapsing the controls, and the up action. */
@RunWith(RobolectricTestRunner.class)
public class AdAndNavigationTest {
    @Test
    public void showAdKeepsAndShowsTheLoadedAd() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.showAd(activity);
        // The ad load completes through posted callbacks, so the looper must run before the field
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // InterstitialLoadCallback.onAdLoaded stores the ad and then shows it, which is why a
        // dialog is also open.
        assertNotNull(activity.interstitialAd);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void collapseControlsAnimatesTheHeightAway() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The starting height must be non-zero, or a height of 0 afterwards would prove nothing.
        assertTrue(activity.container.getHeight() > 0);
        MainActivity.collapseControls(activity);
        // Two seconds of looper time let the animation finish and CollapseListener run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, activity.container.getLayoutParams().height);
        assertEquals(View.GONE, activity.container.getVisibility());
    }

    @Test
    public void upOnAPlainLaunchNavigatesNowhere() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A plain launch makes E() report false; no activity is started and this one stays open.
        assertFalse(activity.E());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void upAfterADeepLinkRestartsTheTask() {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("android-support-nav:controller:deepLinkIds", new int[] {R.id.main_screen});
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // After a deep-link launch, E() reports true, a new activity is started, and this one
        // finishes.
        assertTrue(activity.E());
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
