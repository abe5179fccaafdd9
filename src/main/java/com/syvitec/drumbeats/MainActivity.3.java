package com.syvitec.drumbeats;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import com.android.billingclient.api.SkuDetails;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.RangeSlider;

import f.f_2;
import i2.k_2;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ExecutorService;

import helpers.PaywallClickListener;
import helpers.VariationIdPredicate;

import me.tankery.lib.circularseekbar.CircularSeekBar;

import model.DrumVariation;
import observers.VariationObserver;
import purchases.PurchaseCache;
import q7.t_2;

public class MainActivity extends f_2 implements k_2 {
    // Constants
    private static final String DRUMBEATS_SKU = "premium_pack";

    /**
     * NUM_COLUMNS_LANDSCAPE is also used for any screen with a smallest width of at least 600dp.
     */
    private static final int NUM_COLUMNS_PORTRAIT = 1;
    private static final int NUM_COLUMNS_LANDSCAPE = 2;

    // Member Variables
    public LinearLayout container;
    public ChipGroup patternChips;
    public ChipGroup genreChips;
    public CircularSeekBar bpmSeekBar;
    public CircularSeekBar pitchSeekBar;
    public RangeSlider rangeSlider;
    public List<SkuDetails> skuDetails;
    public z5.e_2 metronome;
    public Timer tickTimer;
    public i2.e_2 billingClient;

    // Properties
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public PurchaseCache metronomeHelper;
    public VariationObserver contentObserver;
    public GridView gridView;
    public Parcelable gridState;


    /**
     * Finds a variation by ID from the list of drum beats groups.
     *
     * @param id      The ID of the variation to find.
     * @param context The context for accessing resources.
     * @return The DrumVariation with the specified ID, or null if not found.
     */
    public static DrumVariation findVariationById(int id, Context context) {
        // All DrumVariation objects
        List<DrumVariation> allGroups = a3.c_2.o(context);
        // Find the DrumVariation object with the specified ID
        return allGroups.stream()
                .filter(new VariationIdPredicate(id))
                .findFirst()
                .orElse(null);
    }

    /**
     * Records the current time for a specific variation.
     */
    public void recordVariationTime(int id, int variation) {
        long currentTime = System.currentTimeMillis();
        // This key must be built exactly as in isVariationStale, or the two methods read and write
        // different entries; id 3 with variation 2 gives "id3variation2".
        String key = "id".concat(String.valueOf(id)).concat("variation").concat(String.valueOf(variation));
        prefsEditor.putLong(key, currentTime);
        // commit() writes synchronously on the calling thread and returns only after the write.
        prefsEditor.commit();
    }

    /**
     * Gets the price of an item from its sku.
     *
     * @param sku The sku of item to check.
     * @return The price of the item. Empty if item is not available in Google Play.
     */
    public String getSkuPrice(String sku) {
        SkuDetails details = null;
        // skuDetails must be set before this call, or the loop throws. Matching ignores case, and
        // the loop does not stop at the first match, so with several matches the last one wins.
        for (SkuDetails sd : skuDetails) {
            if (sd.b().equalsIgnoreCase(sku)) {
                details = sd;
            }
        }
        if (details != null) {
            return (details.a());
        }
        // An empty string means no matching sku, including when skuDetails is empty.
        return "";
    }


    /**
     * Constructs a premium button text including the SKU price if available.
     *
     * @return The text for the premium button, optionally including the SKU price.
     */
    public String getPremiumButtonText() {
        String startPremiumIntro = getResources().getString(R.string.start_premium);
        // This is the empty string when DRUMBEATS_SKU is not in skuDetails.
        String skuPrice = getSkuPrice(DRUMBEATS_SKU);

        // Check if the SkuDetails is available
        if (!a3.c_2.x(skuPrice)) {
            // Include the price in the button text
            startPremiumIntro = startPremiumIntro + " (" + skuPrice + ")";
        }
        return startPremiumIntro;
    }


    /**
     * Checks if a specific variation is stale or outdated based on the last recorded time.
     *
     * @return True if the variation is stale or outdated, false otherwise.
     */
    public boolean isVariationStale(int id, int variation) {
        long currentTime = System.currentTimeMillis();
        String key = "id".concat(String.valueOf(id)).concat("variation").concat(String.valueOf(variation));
        // A missing key reads as 1, so a variation never recorded has a gap of almost the whole
        // epoch and always counts as stale.
        long lastTime = prefs.getLong(key, 1);
        // The threshold of 4,320,000 ms below is 72 minutes (4,320,000 / 60,000).
        long timeGap = currentTime - lastTime;
        // Stale once 4,320,000 ms have passed since the last record
        return timeGap >= 4320000;
    }


    public void openDeveloperPage() {
        String packageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789")));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789")));
        }
    }

    /**
     * Creates a ValueAnimator for the container's height
     */
    public final ValueAnimator createHeightAnimator(int fromHeight, int toHeight) {
        // Each animation frame writes the animated value into container's layout params as its
        // height. The caller must start the animator, and container must be set while it runs.
        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                layoutParams.height = value;
                container.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // With a smallest width of at least 600dp there are always two columns, in any
        // orientation. On smaller screens an orientation that is neither portrait nor landscape
        // leaves the column count as it was.
        super.onConfigurationChanged(newConfig);
        // Retain the current scroll position
        gridState = gridView.onSaveInstanceState();
        // Update the number of columns in the GridView based on the orientation
        if (getResources().getConfiguration().smallestScreenWidthDp >= 600 || newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape or when smallestScreenWidth is at least 600dp, use two columns
            gridView.setNumColumns(NUM_COLUMNS_LANDSCAPE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait, use one column
            gridView.setNumColumns(NUM_COLUMNS_PORTRAIT);
        }
        // Restore the scroll position
        gridView.onRestoreInstanceState(gridState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        // The purchase flag is stored in prefs under the sku string itself, and the paywall item
        // is hidden only while it is true.
        MenuItem item = menu.findItem(R.id.action_paywall);
        // Premium pack purchased retrieve from preferences
        boolean premiumPurchased = prefs.getBoolean(DRUMBEATS_SKU, false);
        // If premium pack purchased, do not show pro button
        if (premiumPurchased) {
            item.setVisible(false);
        } else {
            // The action view can be null, and then the pro button gets no click listener.
            View actionView = item.getActionView();
            if (actionView != null) {
                actionView.findViewById(R.id.pro_button).setOnClickListener(new PaywallClickListener(this));
            }
        }

        // Keep screen on preference
        boolean keepScreenOn = prefs.getBoolean("KeepScreenOn", false);
        MenuItem checkBoxMenuItem = menu.findItem(R.id.action_keep_screen);
        // The checkbox mirrors the stored KeepScreenOn value, which defaults to false.
        if (keepScreenOn) {
            checkBoxMenuItem.setChecked(true);
        } else {
            checkBoxMenuItem.setChecked(false);
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Clean up views or any system service
        getApplicationContext().getContentResolver().unregisterContentObserver(contentObserver);
        if (billingClient != null) {
            // End the billing client connection
            i2.f_2 billingClientImpl = (i2.f_2) billingClient;
            billingClientImpl.f.h(a3.c_2.j0(12));
            try {
                billingClientImpl.d.m();
                if (billingClientImpl.h != null) {
                    i2.q_2 connection = billingClientImpl.h;
                    // These two fields are changed together while holding the monitor of
                    // connection.a.
                    synchronized (connection.a) {
                        connection.c = null;
                        connection.b = true;
                    }
                }
                // The service is unbound only when both billingClientImpl.h and
                // billingClientImpl.g are set. billingClientImpl.h is cleared only here, after the
                // unbind.
                if (billingClientImpl.h != null && billingClientImpl.g != null) {
                    t_2.d("BillingClient", "Unbinding from service.");
                    billingClientImpl.e.unbindService(billingClientImpl.h);
                    billingClientImpl.h = null;
                }
                billingClientImpl.g = null;
                ExecutorService executor = billingClientImpl.t;
                if (executor != null) {
                    // shutdownNow interrupts running tasks and drops queued ones. The field is
                    // then set to null, so a second teardown skips this step.
                    executor.shutdownNow();
                    billingClientImpl.t = null;
                }
            } catch (Exception e) {
                t_2.f("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                // This runs whether or not the teardown threw, so billingClientImpl.a always ends
                // at 3.
                billingClientImpl.a = 3;
            }
        }
        // tickTimer may never have been created. cancel() stops any future scheduled ticks.
        if (tickTimer != null) tickTimer.cancel();
        // metronomeHelper must be non-null here. Its items are cleared and it is set inactive
        // before super.onDestroy().
        metronomeHelper.items.clear();
        metronomeHelper.active = false;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_privacy) {
            String url = "http://beatstudio.example/drum-apps-privacy-policy/";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);

        } else if (item.getItemId() == R.id.rate_this_app) {

            String packageName = getPackageName();
            try {
                // The market scheme is tried first. If no app handles it, the web store page opens
                // instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
            }


        } else if (item.getItemId() == R.id.invite_friends) {

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String shareSub = getResources().getString(R.string.share_subject_text);
            String shareBody = getResources().getString(R.string.share_body_text);
            intent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_using)));

        } else if (item.getItemId() == R.id.send_us_email) {

            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:info@beatstudio.example"));
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.send_us_email)));

        } else if (item.getItemId() == R.id.allow_notifications) {

            Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.send_us_email)));

        } else if (item.getItemId() == R.id.action_about) {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
            String packageName = getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.beatstudio.example/")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.beatstudio.example/")));
            }

        } else if (item.getItemId() == R.id.action_keep_screen) {

            boolean status = item.isChecked();
            // Android does not toggle a checkable item on its own, so isChecked() is still the
            // state before the tap; the code flips it, saves it and applies the window flag.
            if (status) {
                prefsEditor.putBoolean("KeepScreenOn", false);
                prefsEditor.commit();
                item.setChecked(false);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                prefsEditor.putBoolean("KeepScreenOn", true);
                prefsEditor.commit();
                item.setChecked(true);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

        } else if (item.getItemId() == R.id.action_playstore) {

            openDeveloperPage();

        } else if (item.getItemId() == R.id.other_apps) {

            openDeveloperPage();

        } else if (item.getItemId() == R.id.action_youtube) {

            String packageName = getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000?sub_confirmation=1")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000?sub_confirmation=1")));
            }

        } else if (item.getItemId() == R.id.action_shop) {

            String packageName = getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.beatstudio.example/shop/")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.beatstudio.example/shop/")));
            }

        } else if (item.getItemId() == R.id.action_paywall) {

            showPaywall();

        }

        return super.onOptionsItemSelected(item);
    }
}
