/*
 * Robolectric tests of the toolbar's options menu: the paywall item and its button, the
 * keep-screen-on toggle in its three places, and the rate item's view intent. Each test gets a
 * fresh activity and its menu from start.
 */
package com.syvitec.drumbeats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The options menu: the paywall item, keep screen on, and rating the app. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private MainActivity activity;

    /**
     * Builds a new activity every time it is called, so a second call picks up preferences written
     * after the first.
     */
    private Menu start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity.toolbar.getMenu();
    }

    private boolean keepsScreenOn() {
        // Reads the window's own flags, where the keep-screen-on choice ends up.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void proButtonOpensThePaywallUntilPremiumIsOwned() {
        Menu menu = start();
        MenuItem paywall = menu.findItem(R.id.action_paywall);
        assertTrue(paywall.isVisible());
        // The pro button sits inside the item's action view, so it is clicked there rather than
        // through the menu item.
        paywall.getActionView().findViewById(R.id.pro_button).performClick();
        assertNotNull(activity.paywallDialog);
        assertTrue(activity.paywallDialog.isShowing());

        // The flag is written through the default preferences, the same store that PitchCalculator
        // reads.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("premium_pack", true).commit();
        // A new activity started with premium owned hides the paywall item.
        assertFalse(start().findItem(R.id.action_paywall).isVisible());
    }

    @Test
    public void keepScreenOnTogglesBothWays() {
        MenuItem item = start().findItem(R.id.action_keep_screen);
        // The first selection turns the option on: the preference, the item's check mark and the
        // window flag all become true.
        activity.onOptionsItemSelected(item);
        assertTrue(activity.prefs.getBoolean("KeepScreenOn", false));
        assertTrue(item.isChecked());
        assertTrue(keepsScreenOn());
        // A second selection turns all three off again.
        activity.onOptionsItemSelected(item);
        assertFalse(activity.prefs.getBoolean("KeepScreenOn", true));
        assertFalse(item.isChecked());
        assertFalse(keepsScreenOn());
    }

    @Test
    public void rateOpensTheMarketPage() {
        MenuItem rate = start().findItem(R.id.rate_this_app);
        activity.onOptionsItemSelected(rate);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Rating opens a view intent whose data is the store page for this app's package.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.syvitec.drumbeats", intent.getDataString());
    }
}
