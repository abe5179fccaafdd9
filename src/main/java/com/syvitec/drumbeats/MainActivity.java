/*
 * Runs the app's main drum-beat screen. onCreate wires preferences, the two circular dials, the
 * beat grid, billing and navigation, and the dials save tempo and pitch per track under the id
 * held in the LastTrackId preference. The play button calls startPlayer, which turns the tempo
 * dial into a playback speed, creates a Metronome and hooks listeners onto the static
 * Metronome.player and Metronome.playlist; on each timeline change a callback rereads the saved
 * values and applies speed and pitch again. filterBeats narrows every variation through category,
 * style, bpm range, flag and owned filters into the list the grid adapter shows. Purchases arrive
 * through onPurchasesUpdated, are signature-checked, then acknowledged or recorded as boolean
 * preferences keyed by product id, after which the activity is recreated; onDestroy releases the
 * observer, the billing connection and the purchase cache.
 */
package com.syvitec.drumbeats;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import adapter.TrackAdapter;

import billing.BillingHelper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.RangeSlider;

import common.FlagUtils;

import core.Metronome;
import core.PitchCalculator;
import core.PurchaseCache;

import data.VariationObserver;

import e1.h_2;
import e1.l_2;
import e1.n_2;
import e1.p_2;
import e1.x;

import f.f_2;

import f4.g1_2;
import f4.y0;

import f5.i0_2;
import f5.j_2;
import f5.q_2;
import f5.v_2;

import g4.j0_2;

import helpers.PaywallClickListener;
import helpers.VariationIdPredicate;

import i2.a_2;
import i2.b_2;
import i2.e_2;
import i2.i_2;
import i2.k_2;
import i2.r_2;
import i2.y_2;
import i2.z;

import j7.wc0;

import listeners.BillingConnectionListener;
import listeners.CollapseListener;
import listeners.InterstitialLoadCallback;

import logging.Logger;

import me.tankery.lib.circularseekbar.CircularSeekBar;

import model.DrumVariation;

import q7.t_2;

import security.Security;

import ui.ToastUtils;

import util.BillingUtils;
import util.TrackUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends f_2 implements k_2 {
    // Constants
    private static final String DRUMBEATS_SKU = "premium_pack";

    /**
     * Column count that onConfigurationChanged uses in portrait on screens narrower than 600dp;
     * NUM_COLUMNS_LANDSCAPE applies in landscape and on any screen whose smallest width is 600dp
     * or more, whatever the orientation.
     */
    private static final int NUM_COLUMNS_PORTRAIT = 1;
    private static final int NUM_COLUMNS_LANDSCAPE = 2;

    public boolean isReady = false;
    /**
     * Intermediate lists for filterBeats, together with categoryBeats, flagBeats and filteredBeats
     * below. Each call clears all five and refills them in stage order, so their contents only
     * match the current filters right after filterBeats returns.
     */
    public List<DrumVariation> styleBeats;
    public List<DrumVariation> bpmBeats;
    public TextView tempoText;
    public TextView pitchText;
    public TextView levelText;
    /**
     * Built in onCreate from a one-element set holding main_screen. E reads its destination id set
     * and its openable layout to decide how up navigation is handled.
     */
    public h1.b_2 appBarConfiguration;
    /**
     * Tempo dial. Its progress is bpm minus 30, and onCreate sets the max to 270, so progress 0
     * means 30 bpm and progress 270 means 300 bpm.
     */
    public CircularSeekBar bpmSeekBar;
    /**
     * Pitch dial. The label shows progress / 50 * 2 - 2, while playback uses progress / 50 as the
     * pitch factor, so progress 50 shows 0.0 and plays at factor 1.0.
     */
    public CircularSeekBar pitchSeekBar;
    public ImageButton playButton;
    public List<DrumVariation> trackItems;
    public LinearLayout bottomLayout;
    public ProgressBar loadingBar;
    public TextView volumeText;
    public TextView swingText;
    public ChipGroup patternChips;
    public ChipGroup styleChips;
    public ChipGroup kitChips;
    public ChipGroup genreChips;
    public View indicatorView;
    public Button tempoButton;
    public RangeSlider rangeSlider;
    public TextView statusText;
    public SharedPreferences prefs;
    public TextView titleText;
    public TextView genreText;
    public TextView styleText;
    public TextView kitText;
    public LinearLayout container;
    public View beatView;
    public Vibrator vibrator;
    public Timer tickTimer;
    public CircularSeekBar circularSeekBar;
    public GridView gridView;
    public ImageButton menuButton;
    public Button soundButton;
    /**
     * Single editor shared by every preference write in this activity. Each write calls commit,
     * which saves synchronously, so a later read through prefs already sees the new value.
     */
    public SharedPreferences.Editor prefsEditor;
    public ImageButton closeButton;
    public ArrayList<String> selectedNames;
    public Button clearButton;
    /**
     * Replaced by a new Metronome on each real start in startPlayer; playback itself is driven
     * through the static Metronome.player and Metronome.playlist.
     */
    public Metronome metronome;
    /**
     * Track whose dials the timeline callback in startPlayer synced last. It starts at 0, so the
     * first callback always syncs when LastTrackId holds any other id, including its default of 1.
     */
    public int currentTrackId;
    public Button shareButton;
    public Button rateButton;
    public Button helpButton;
    public Button restoreButton;

    public static final int initialValue = 0;
    /**
     * Inclusive upper bound of the bpm stage in filterBeats; minBpm is the inclusive lower bound.
     * onCreate sets them to 300 and 30.
     */
    public int maxBpm;
    public TextView tempoText2;
    /**
     * Created in onCreate as an i2.f_2; processPurchases and onDestroy cast it back to that type,
     * so it has to stay one.
     */
    public i2.e_2 billingClient;
    public PitchCalculator pitchCalculator;

    /**
     * Serves both as the grid's adapter and as its item click listener, both set in onCreate.
     */
    public TrackAdapter trackAdapter;
    public int selectedIndex;
    public z5.e_2 adRequest;
    public BillingHelper billingHelper;
    /**
     * Product details read by getSkuPrice and showPaywall. onCreate starts it empty, and while no
     * entry matches, every price lookup gives back an empty string.
     */
    public List<SkuDetails> skuDetails;
    public Button muteButton;
    public Button resetButton;
    /**
     * Registered in onCreate on the system settings URI with descendants included, and
     * unregistered at the start of onDestroy.
     */
    public VariationObserver contentObserver;
    public TextView foreverPriceText;
    public CardView foreverCardView;
    public Dialog paywallDialog, settingsDialog, aboutDialog;
    public Button button;
    public android.view.View paywallView;
    /**
     * Created in onCreate; onDestroy clears its items and sets it inactive.
     */
    public PurchaseCache purchaseCache;
    /**
     * Label of the latest load event seen by the playlist listener that startPlayer adds; the
     * listener only overwrites this string and changes nothing else.
     */
    public String loadStatus = "normal";
    public Button loopButton;
    public Toolbar toolbar;
    /**
     * Grid scroll state taken just before the column count changes in onConfigurationChanged and
     * restored right after it.
     */
    public Parcelable gridState;
    public ValueAnimator animator;
    public q6.a_2 interstitialAd;
    /**
     * Filter values read by filterBeats. onCreate sets categoryFilter, styleFilter and ownedFilter
     * to the localized all string, which lets every variation through; any other ownedFilter only
     * matches when it equals true or false.
     */
    public String ownedFilter;
    /**
     * Starts at 1 in onCreate; the flag stage of filterBeats passes every variation whenever
     * FlagUtils.hasFlag reports this value as holding flag 1.
     */
    public int filterFlags;
    public String styleFilter;
    public String categoryFilter;
    public i2.e_2 secondaryBillingClient;
    public List<DrumVariation> flagBeats;
    public List<DrumVariation> categoryBeats;
    public Button addButton;
    public Button removeButton;
    public List<DrumVariation> filteredBeats;
    public List<String> trackNames;
    public int minBpm;
    public ImageButton playStopButton;
    /**
     * Recreates the activity when the result's code is 0 and does nothing otherwise, the same as
     * billingListener below.
     */
    public i2.b_2 billingResultListener = new i2.b_2() {
        public void a(i_2 result) {
            if (result.a == 0) {
                MainActivity.this.recreate();
            }
        }
    };

    public CircularSeekBar seekBar;
    public int repeatCount;

    // Restarts the activity once a purchase has been acknowledged successfully
    public b_2 billingListener = new b_2() {
        @Override
        public void a(i_2 result) {
            if (result.a == 0) {
                MainActivity.this.recreate();
            }
        }
    };

    /**
     * Order matters here. prefs, the five filter lists, the filter values and pitchCalculator must
     * all exist before filterBeats runs for the adapter, and pitchCalculator must also exist
     * before the dials are restored from saved values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        filteredBeats = new ArrayList<>();
        categoryBeats = new ArrayList<>();
        styleBeats = new ArrayList<>();
        bpmBeats = new ArrayList<>();
        flagBeats = new ArrayList<>();
        // The localized all string stands for no restriction. filterBeats rereads it from
        // resources on each pass and compares it with equals, so both values must match exactly.
        categoryFilter = getString(R.string.all);
        styleFilter = categoryFilter;
        ownedFilter = categoryFilter;
        // The bpm dial covers 30 to 300, and so does the default range.
        minBpm = 30;
        maxBpm = 300;
        // Initial flag filter. Its effect depends on FlagUtils.hasFlag in the flag stage of
        // filterBeats.
        filterFlags = 1;
        pitchCalculator = new PitchCalculator(this);
        purchaseCache = new PurchaseCache();
        container = findViewById(R.id.container);
        bpmSeekBar = findViewById(R.id.bpmSeekBar);
        pitchSeekBar = findViewById(R.id.pitchSeekBar);
        levelText = findViewById(R.id.levelText);
        pitchText = findViewById(R.id.pitchText);
        volumeText = findViewById(R.id.volumeText);
        playStopButton = findViewById(R.id.playStopButton);
        gridView = findViewById(R.id.gridView);
        contentObserver = new VariationObserver(this);
        // Watches the system settings URI and its descendants. The same observer object must be
        // unregistered in onDestroy, which is why it is kept in a field.
        getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, contentObserver);
        skuDetails = new ArrayList<>();
        // The concrete type is kept: processPurchases and onDestroy cast billingClient to i2.f_2
        // to reach its fields.
        billingClient = new i2.f_2(this, this);
        billingHelper = new BillingHelper(this);
        adRequest = new z5.e_2();
        // Builds a navigation graph rooted at main_screen in code and attaches the controller to
        // the host view. E later asks x.a for a controller using the same host id.
        h_2 navController = new h_2(this);
        navController.setGraph(new p_2(R.id.nav_graph, new n_2(R.id.main_screen)));
        x.setViewNavController(findViewById(R.id.nav_host_fragment_content_main), navController);
        // main_screen is the only top-level destination id that E checks the current destination
        // against.
        appBarConfiguration = new h1.b_2(Collections.singleton(R.id.main_screen), null);
        // filterBeats returns the shared filteredBeats list itself, so the adapter is handed that
        // list object, which later calls of filterBeats clear and refill in place.
        trackAdapter = new TrackAdapter(this, filterBeats());
        gridView.setAdapter(trackAdapter);
        gridView.setOnItemClickListener(trackAdapter);
        // The same Metronome.player.m() check that startPlayer makes. When it reports false,
        // startPlayer runs; otherwise the static Metronome.stop is called.
        playStopButton.setOnClickListener(v -> {
            if (!Metronome.player.m()) {
                startPlayer();
            } else {
                Metronome.stop();
            }
        });
        // Falls back to track 1 when no LastTrackId has been saved. The dial listeners below read
        // this key again on every move instead of caching it, so a change of track made elsewhere
        // is picked up on the next move.
        int trackId = prefs.getInt("LastTrackId", 1);
        // Progress 0 to 270, plus the constant 30 added wherever tempo is computed, gives 30 to
        // 300 bpm; for example, progress 90 is 120 bpm.
        bpmSeekBar.setMax(270);
        bpmSeekBar.setProgress(pitchCalculator.getSavedBpm(trackId, this));
        pitchSeekBar.setProgress(pitchCalculator.getSavedPitch(trackId, this));
        androidx.activity.i_2.f(this, trackId, (int) bpmSeekBar.getProgress(), 30, levelText);
        // Maps progress to a signed label: 0 gives -2.0, 50 gives 0.0, 75 gives 1.0 and 100 gives
        // 2.0. The %.1f format uses the default locale, so the separator can be a comma.
        pitchText.setText(String.format("%.1f", pitchSeekBar.getProgress() / 50f * 2 - 2));
        // Each move saves the raw progress for the current track and refreshes levelText. Playback
        // speed does not change here; it is only applied on the next timeline callback or the next
        // real start in startPlayer.
        bpmSeekBar.setOnSeekBarChangeListener((dial, progress, fromUser) -> {
            int id = prefs.getInt("LastTrackId", 1);
            pitchCalculator.saveBpm(id, (int) progress);
            androidx.activity.i_2.f(this, id, (int) progress, 30, levelText);
        });
        // Same pattern for pitch: save the raw progress for the current track, then refresh the
        // label with the formula used in onCreate.
        pitchSeekBar.setOnSeekBarChangeListener((dial, progress, fromUser) -> {
            pitchCalculator.savePitch(prefs.getInt("LastTrackId", 1), (int) progress);
            pitchText.setText(String.format("%.1f", progress / 50f * 2 - 2));
        });
    }


    /**
     * Handles up navigation in one of three ways. If an openable layout is set and the current
     * destination is among the top-level ids, it calls openableLayout.a(). If navController.h()
     * returns 1, it builds a destination list in an l_2 builder, launches it through
     * builder.a().h() and finishes the activity. Otherwise it defers to navController.n(). If none
     * of these sets navigated, super.E() decides.
     */
    @Override
    public boolean E() {
        h_2 navController = x.a(this, R.id.nav_host_fragment_content_main);
        h1.b_2 appBarConfiguration = this.appBarConfiguration;
        k4.x.j(appBarConfiguration, "configuration");
        s0.c_2 openableLayout = appBarConfiguration.b;
        n_2 currentDestination = navController.g();
        Set<Integer> destinationIds = appBarConfiguration.a;
        // Set to true only by a branch that acted; while it stays false, the result comes from
        // super.E() at the end.
        boolean navigated = false;
        if (openableLayout != null && currentDestination != null && g7.a_2.r(currentDestination, destinationIds)) {
            openableLayout.a();
            navigated = true;
        } else if (navController.h() == 1) {
            Activity activity = navController.b;
            Intent intent = activity != null ? activity.getIntent() : null;
            Bundle extras = intent != null ? intent.getExtras() : null;
            // This branch runs only when the launch intent carries no deep-link id array. The
            // else-if below covers an intent that does carry one, and only when navController.f is
            // true.
            if ((extras != null ? extras.getIntArray("android-support-nav:controller:deepLinkIds") : null) == null) {
                // Climb to the first parent graph that does not start at the current destination
                n_2 node = navController.g();
                k4.x.g(node);
                int childId = node.A;
                p_2 parent = node.u;
                while (parent != null && parent.E == childId) {
                    childId = parent.A;
                    parent = parent.u;
                }
                // parent is null when every ancestor graph starts at the destination below it;
                // then nothing is launched and navigated stays false.
                if (parent != null) {
                    Bundle forwardedExtras = new Bundle();
                    // The launching intent is forwarded under "deepLinkIntent" only when it has a
                    // data URI; otherwise forwardedExtras stays empty but is still attached as
                    // "deepLinkExtras".
                    if (activity != null && activity.getIntent() != null) {
                        if (activity.getIntent().getData() != null) {
                            forwardedExtras.putParcelable("android-support-nav:controller:deepLinkIntent", activity.getIntent());
                            p_2 graph = navController.c_4;
                            k4.x.g(graph);
                            Intent activityIntent = activity.getIntent();
                            k4.x.i(activityIntent, "activity!!.intent");
                            // Extras from the graph's deep-link match against the launch intent
                            // are added on top, so forwardedExtras holds the intent plus any
                            // matched arguments.
                            n_2.a_2 matchingDeepLink = graph.r(new wc0(activityIntent));
                            if (matchingDeepLink != null) {
                                forwardedExtras.putAll(matchingDeepLink.t.g(matchingDeepLink.u));
                            }
                        }
                    }
                    // The builder's destination list is reset to just the parent graph's id, so
                    // the launch targets that one destination.
                    l_2 builder = new l_2(navController);
                    int destinationId = parent.A;
                    builder.d.clear();
                    builder.d.add(new l_2.a_2(destinationId, null));
                    if (builder.c != null) {
                        builder.c();
                    }
                    builder.b.putExtra("android-support-nav:controller:deepLinkExtras", forwardedExtras);
                    builder.a().h();
                    // activity comes from navController.b and can be null, in which case nothing
                    // is finished and navigated is still set.
                    if (activity != null) {
                        activity.finish();
                    }
                    navigated = true;
                }
            } else if (navController.f) {
                Bundle launchExtras = intent.getExtras();
                k4.x.g(launchExtras);
                int[] deepLinkIds = launchExtras.getIntArray("android-support-nav:controller:deepLinkIds");
                k4.x.g(deepLinkIds);
                ArrayList ids = new ArrayList(deepLinkIds.length);
                for (int destId : deepLinkIds) {
                    ids.add(Integer.valueOf(destId));
                }
                ArrayList args = launchExtras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
                // last is the final deep-link id. If it resolves to a graph, it is replaced by the
                // id of p_2.G on that graph, and the rebuild below runs only when the result
                // equals the current destination's id.
                int last = ((Number) ed.h_2.q(ids)).intValue();
                if (args != null) {
                    ed.h_2.q(args);
                }
                if (!ids.isEmpty()) {
                    n_2 destOrNull = navController.e(navController.i(), last);
                    boolean showingDestination = false;
                    if (destOrNull instanceof p_2) {
                        last = p_2.G((p_2) destOrNull).A;
                    }
                    if (currentDestination != null && last == currentDestination.A) {
                        showingDestination = true;
                    }
                    // Each deep-link id is added back with the argument bundle at the same index,
                    // or with null when there are no args, so the new destination list follows the
                    // order of the launch intent's ids.
                    if (showingDestination) {
                        l_2 builder = new l_2(navController);
                        Bundle forwardedExtras = e.b_2.a(new dd.c_2("android-support-nav:controller:deepLinkIntent", intent));
                        Bundle deepLinkExtras = launchExtras.getBundle("android-support-nav:controller:deepLinkExtras");
                        if (deepLinkExtras != null) {
                            forwardedExtras.putAll(deepLinkExtras);
                        }
                        builder.b.putExtra("android-support-nav:controller:deepLinkExtras", forwardedExtras);
                        int index = 0;
                        for (Object next : ids) {
                            if (index < 0) {
                                q9.a_2.k();
                                throw null;
                            }
                            int destinationId = ((Number) next).intValue();
                            Bundle bundle = args != null ? (Bundle) args.get(index) : null;
                            builder.d.add(new l_2.a_2(destinationId, bundle));
                            if (builder.c != null) {
                                builder.c();
                            }
                            index++;
                        }
                        builder.a().h();
                        if (activity != null) {
                            activity.finish();
                        }
                        navigated = true;
                    }
                }
            }
        } else {
            navigated = navController.n();
        }
        return navigated || super.E();
    }

    /**
     * Does nothing while Metronome.player.m() reports true. Otherwise it applies the saved track,
     * creates a Metronome at a speed taken from the tempo dial, and adds three listeners: one on
     * the playlist that only updates loadStatus, one with empty callbacks, and one on the player
     * that swaps the play/stop icon and, on each timeline change, saves the dials and applies
     * speed and pitch again.
     */
    public void startPlayer() {

        if (!Metronome.player.m()) {
            Context context = this.getApplicationContext();

            float bpmProgress = bpmSeekBar.getProgress();
            // The track is applied before the speed is computed. findVariationById must find
            // LastTrackId, because its baseBpm is read below with no null check.
            TrackUtils.applyTrack(MainActivity.this, prefs.getInt("LastTrackId", 1));

            // Speed is target bpm divided by the track's base bpm: progress 90 gives 120 bpm, so
            // with a baseBpm of 100 the speed is 1.2, and with a baseBpm of 60 it is 2.0.
            float speed = (float) ((double) (bpmProgress + 30)
                    / findVariationById(prefs.getInt("LastTrackId", 1), MainActivity.this.getApplicationContext()).baseBpm);
            this.metronome = new Metronome(context, speed);

            f5.a_2 mediaSource = Metronome.playlist;
            v_2.a_2 events = mediaSource.c;
            // Load events are delivered through a new Handler on the calling thread's looper. Each
            // callback only stores a text label in loadStatus; none of them touches playback.
            events.c.add(new v_2.a_2.a_3(new Handler(), new v_2() {
                @Override
                public void j(int windowIndex, q_2.a_2 mediaPeriodId,
                              j_2 loadEventInfo, f5.n_2 mediaLoadData) {
                    loadStatus = "load started";  }

                @Override
                public void J(int i, q_2.a_2 mediaPeriodId, j_2 loadEventInfo, f5.n_2 mediaLoadData) {
                    loadStatus = "load completed";
                }
                @Override
                public void F(int i, q_2.a_2 mediaPeriodId, j_2 loadEventInfo, f5.n_2 mediaLoadData) {
                    loadStatus = "load canceled";
                }
                @Override
                public void Y(int windowIndex, q_2.a_2 mediaPeriodId, f5.n_2 mediaLoadData) {
                    loadStatus = "downstream changed";
                }
                @Override
                public void Q(int windowIndex, q_2.a_2 mediaPeriodId, j_2 loadEventInfo, f5.n_2 mediaLoadData, IOException error, boolean wasCanceled) {
                    loadStatus = "load error";
                }
            }));

            g1_2 player = Metronome.player;
            g4.i0_2 analyticsCollector = player.j;
            w5.k_2 listenerSet = analyticsCollector.y;
            // The listener is added only while listenerSet.h is false; both of its callbacks are
            // empty.
            if (!listenerSet.h) {
                listenerSet.e.add(new w5.k_2.c_2<>(new j0_2() {
                    @Override
                    public void p(j0_2.a_2 eventTime, boolean playWhenReady, int playbackState) {
                    }
                    @Override
                    public void G(j0_2.a_2 eventTime, i0_2 tracks, s5.j_2 trackSelections) {
                    }
                }, listenerSet.c));
            }

            Metronome.player.o(new y0.a_2() {
                @Override
                public void c(boolean isPlaying, int playbackState) {
                    // Shows the stop icon only while isPlaying is true and playbackState is
                    // anything other than 4; every other combination shows the play icon.
                    if (playbackState != 4 && isPlaying) {
                        playStopButton.setImageResource(R.drawable.ic_baseline_stop_circle_24);
                    } else {
                        playStopButton.setImageResource(R.drawable.ic_baseline_play_circle_filled_24);
                    }
                }

                @Override
                public void d(boolean isLoading) {
                }

                @Override
                public void o(f4.l_2 playbackParameters) {
                }

                @Override
                public void q(i0_2 timeline, s5.j_2 manifest) {
                    // LastBPM and LastPitch store raw dial progress, not bpm: a tempo of 120 is
                    // saved as 90.
                    prefsEditor.putInt("LastBPM", (int) bpmSeekBar.getProgress());
                    prefsEditor.putInt("LastPitch", (int)pitchSeekBar.getProgress());
                    prefsEditor.commit();

                    int currentTrackCount;
                    synchronized (Metronome.playlist) {
                        currentTrackCount = Metronome.playlist.j.size();
                    }

                    // With more than one source queued, the source at index 0 is removed; with one
                    // or none the playlist is left as it is. The size is read and the removal made
                    // while holding the playlist's own lock.
                    if (currentTrackCount > 1) {
                        // Remove the first queued source
                        f5.f_2 playlist = Metronome.playlist;
                        synchronized (playlist) {
                            playlist.D(0, 1, null, null);
                        }
                    }

                    // Runs when LastTrackId differs from the track synced last. It updates
                    // currentTrackId first, then loads both dials, the pitch label and levelText
                    // from that track's saved values.
                    if (currentTrackId != prefs.getInt("LastTrackId", 1)) {
                        currentTrackId = prefs.getInt("LastTrackId", 1);
                        int pitchProgress = pitchCalculator.getSavedPitch(findVariationById(prefs.getInt("LastTrackId", 1),
                                MainActivity.this.getApplicationContext()).id, getApplicationContext());
                        pitchText.setText(String.format("%.1f", pitchProgress / 50f * 2 - 2));
                        pitchSeekBar.setProgress(pitchCalculator.getSavedPitch(findVariationById(currentTrackId,
                                MainActivity.this.getApplicationContext()).id, MainActivity.this.getApplicationContext()));
                        androidx.activity.i_2.f(MainActivity.this, currentTrackId, pitchCalculator.getSavedBpm(currentTrackId, getApplicationContext()), 30, levelText);
                        bpmSeekBar.setProgress(pitchCalculator.getSavedBpm(findVariationById(currentTrackId,
                                MainActivity.this.getApplicationContext()).id, MainActivity.this.getApplicationContext()));
                    }

                    // Speed and pitch come from the saved values, not the dials: a saved bpm
                    // progress of 70 is a tempo of 100, and a baseBpm of 80 gives a speed of 1.25.
                    int savedBpm = pitchCalculator.getSavedBpm(currentTrackId, getApplicationContext());
                    double tempo = savedBpm + 30;
                    float speed = (float) (tempo / findVariationById(currentTrackId, MainActivity.this.getApplicationContext()).baseBpm);
                    int savedPitch = pitchCalculator.getSavedPitch(currentTrackId, getApplicationContext());
                    // The pitch factor is savedPitch / 50, so a saved 50 gives 1.0 and 100 gives
                    // 2.0.

                    TrackUtils.applyTrack(MainActivity.this, currentTrackId);

                    Metronome.setSpeed(speed);
                    Metronome.setSpeedAndPitch(speed, (float) (savedPitch / 50.0));
                }
            });

        }
    }

    /**
     * Builds a new Dialog on every call and stores it and its views in paywallDialog, paywallView,
     * button, foreverCardView and foreverPriceText, replacing earlier ones. The purchase button's
     * text and the forever card depend on the premium_pack preference and on whether getSkuPrice
     * finds details for premium_pack.
     */
    public final void showPaywall() {
        paywallDialog = new Dialog(this);
        paywallDialog.setContentView(R.layout.custom_paywall_dialog);
        paywallView = paywallDialog.findViewById(R.id.paywall_dialog);
        paywallDialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.custom_paywall_dialog_background));
        paywallDialog.setCancelable(true);
        paywallDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        paywallDialog.show();
        button = paywallDialog.findViewById(R.id.purchase_button);
        // When premium is already recorded, the button shows the purchased label. Otherwise the
        // price is added in parentheses when a3.c_2.x reports false for it, the same rule
        // getPremiumButtonText follows.
        if (prefs.getBoolean("premium_pack", false)){
            button.setText(getResources().getString(R.string.purchased));
        } else if (!a3.c_2.x(getSkuPrice("premium_pack"))) {
            button.setText(getResources().getString(R.string.start_premium) + " (" + getSkuPrice("premium_pack") + ")");
        }
        else{
            button.setText(getResources().getString(R.string.start_premium));
        }
        button.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The click checks the preference again, so the purchase flow only starts while
                // premium_pack is not recorded as owned.
                if (!prefs.getBoolean("premium_pack", false)){
                    purchase(MainActivity.this, "premium_pack");
                }}});
        foreverCardView = paywallDialog.findViewById(R.id.paywall_forever_cardview);
        // The forever card shows a struck-through reference price of three times the premium
        // price: 2,000,000 price_amount_micros is 2.0, shown as 6.0, next to the text from
        // getSkuPrice.
        if (!a3.c_2.x(getSkuPrice("premium_pack"))) {
            foreverPriceText = paywallDialog.findViewById(R.id.paywall_forever_text3);
                SkuDetails sd = null;
                // There is no break, so when several entries match, the last one is used, the same
                // rule getSkuPrice follows.
                for (SkuDetails d : MainActivity.this.skuDetails) {
                    if (d.b().equalsIgnoreCase("premium_pack")) {
                        sd = d;
                    }
                }
                foreverPriceText.setText(String.valueOf(sd != null ? sd.b.optLong("price_amount_micros") / 1000000.0 * 3 : 0));
                foreverPriceText.setPaintFlags(foreverPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                ((TextView) paywallDialog.findViewById(R.id.paywall_forever_text4)).setText(getSkuPrice("premium_pack"));
        }
        else {
            foreverCardView.setVisibility(View.GONE);
        }
        // Owning premium hides the card even when the price branch above filled it in.
        if (prefs.getBoolean("premium_pack", false)){
            foreverCardView.setVisibility(View.GONE);
        }

        paywallDialog.findViewById(R.id.paywall_privacy_policy).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-legal.example/drum-apps-privacy-policy/"));
                startActivity(browserIntent);
            }
        });
        paywallDialog.findViewById(R.id.paywall_terms_of_service).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/about/play-terms/"));
                startActivity(browserIntent);
            }
        });
    }


    /**
     * Uses the activity's shared adRequest; load results go to an InterstitialLoadCallback bound
     * to this activity.
     */
    public static void showAd(MainActivity mainActivity) {
        q6.a_2.b(mainActivity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", mainActivity.adRequest,
                new InterstitialLoadCallback(mainActivity)
        );
    }

    /**
     * Animates container from its current height down to 0 through createHeightAnimator, with a
     * CollapseListener attached to the animator before it starts.
     */
    public static void collapseControls(MainActivity mainActivity){
        ValueAnimator animator = mainActivity.createHeightAnimator(mainActivity.container.getHeight(), 0);
        animator.addListener(new CollapseListener(mainActivity));
        animator.start();
    }

    /**
     * Only hands a BillingConnectionListener carrying the activity and sku to billingClient.b;
     * every further purchase step is left to that listener.
     */
    public static void purchase(MainActivity mainActivity, String sku){
        mainActivity.billingClient.b(new BillingConnectionListener(mainActivity, sku));
    }



    /**
     * Filters in five stages, each reading only the list the previous stage filled: category into
     * categoryBeats, style into styleBeats, bpm into bpmBeats, flags into flagBeats, owned into
     * filteredBeats. The list returned is filteredBeats itself, which the next call clears, so
     * a caller holding it sees it change.
     */
    public final List<DrumVariation> filterBeats()
    {
        // All five lists are cleared first because each stage only appends; without this, repeated
        // calls would pile up duplicates.
        filteredBeats.clear();
        categoryBeats.clear();
        styleBeats.clear();
        bpmBeats.clear();
        flagBeats.clear();

        // Source of every variation, fetched again through BillingUtils on each call, so newly
        // available data shows up without other state.
        List<DrumVariation> variations = BillingUtils.getAllVariations(getApplicationContext());
        for (DrumVariation variation : variations)
        {
            // The all string is looked up again for each variation; otherwise a variation passes
            // only when its category equals categoryFilter exactly, including case.
            if(categoryFilter.equals(getResources().getString(R.string.all)))
            {
                categoryBeats.add(variation);
            }
            else {
                if(categoryFilter.equals(variation.category)) {
                    categoryBeats.add(variation);
                }
            }
        }

        for (DrumVariation variation : categoryBeats)
        {
            // Same all-or-exact rule as the category stage; the all test is evaluated first.
            if(styleFilter.equals(getResources().getString(R.string.all)) || variation.style.equals(styleFilter))
            {
                styleBeats.add(variation);
            }

        }

        for (DrumVariation variation : styleBeats)
        {
            // Inclusive at both ends: with the defaults 30 and 300, variations at 30 and at 300
            // bpm pass, and one at 301 bpm does not.
            if(maxBpm >= variation.bpm && minBpm <= variation.bpm) {
                bpmBeats.add(variation);
            }
        }
        for (DrumVariation variation : bpmBeats)
        {

            // Whenever FlagUtils.hasFlag(filterFlags, 1) is true, every variation passes this
            // stage; otherwise a variation passes only when hasFlag holds for its own flags
            // checked against filterFlags.
            if(FlagUtils.hasFlag(filterFlags,1) || (FlagUtils.hasFlag(variation.flags, filterFlags))) {
                flagBeats.add(variation);
            }
        }

        for (DrumVariation variation : flagBeats)
        {
            // new Boolean(...).toString() always gives true or false, so a variation passes when
            // ownedFilter is the all string or equals that text for pitchCalculator.isRecommended
            // on the variation's id.
            if(ownedFilter.equals(getResources().getString(R.string.all)) || (new Boolean(pitchCalculator.isRecommended(variation.id)).toString().equals(ownedFilter)) ) {
                filteredBeats.add(variation);
            }
        }

        return filteredBeats;
    }

    /**
     * Acts only on result code 0 with a non-null list. A JSONException from any purchase ends
     * processing at that point, including the purchases after it, and is only printed.
     */
    @Override
    public void onPurchasesUpdated(i_2 billingResult, List<Purchase> purchases) {
        // Check if the purchase request was successful and process the updated purchases
        if (billingResult.a == 0 && purchases != null) {

            try {
                processPurchases(purchases);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles each purchase by its state, using productId from its JSON. State 1 is
     * signature-checked, then either sent for acknowledgement or recorded as owned, and recreate()
     * follows. State 2 shows a pending toast, and state 0 records the product as not owned. Any
     * other state, or a productId missing from getProducts, is skipped.
     */
    public void processPurchases(List<Purchase> purchases) throws JSONException {

        // Iterate over new purchases and determine what to do.
        for (Purchase purchase : purchases) {
            JSONObject obj = new JSONObject(purchase.getOriginalJson());
            String currentSku = obj.getString("productId");

            // Purchase state 1: purchased
            if (purchase.getProducts().contains(currentSku) && purchase.getPurchaseState() == 1) {
                String base64Key = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
                // verifyValid stays false when verifyPurchase throws IOException, so an exception
                // counts as a failed check.
                boolean verifyValid = false;
                try {
                    verifyValid = Security.verifyPurchase(base64Key, purchase.getOriginalJson(), purchase.getSignature());
                } catch (IOException e) {
                }
                // A failed check shows the error toast and returns from the whole method, so
                // purchases later in the list are not handled in this call.
                if (!verifyValid) {
                    ToastUtils.show(this, R.string.purchase_error, getApplicationContext(), Toast.LENGTH_SHORT);
                    return;
                }

                // An unacknowledged purchase is only sent for acknowledgement here. Its owned
                // preference is not written in this call, because that happens only in the else
                // branch for purchases that are already acknowledged.
                if (purchase.isAcknowledged() == false) {
                    String purchaseToken = purchase.getPurchaseToken();
                    // A null token throws IllegalArgumentException out of processPurchases;
                    // onPurchasesUpdated catches only JSONException, so the exception goes past it
                    // too.
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }

                    // Create an AcknowledgePurchaseParams object and set the purchase token.
                    a_2 params = new a_2();
                    params.a = purchaseToken;

                    // Acknowledge the purchase.
                    e_2 client = billingClient;
                    // billingListener recreates the activity only when the result it receives has
                    // code 0.
                    b_2 listener = billingListener;
                    i2.f_2 impl = (i2.f_2) client;
                    // The checks run in order and the first that fails logs an event through
                    // BillingUtils.createLogEvent and passes its result to the listener at once.
                    // When impl.h returns a non-null value, nothing is reported here; the result
                    // is left to the objects handed to impl.h.
                    if (!impl.c()) {
                        impl.f.c(BillingUtils.createLogEvent(2, 3, r_2.l));
                        listener.a(r_2.l);
                    } else if (TextUtils.isEmpty(params.a)) {
                        Logger.e("BillingClient", "Please provide a valid purchase token.");
                        impl.f.c(BillingUtils.createLogEvent(26, 3, r_2.i));
                        listener.a(r_2.i);
                    } else if (!impl.l) {
                        impl.f.c(BillingUtils.createLogEvent(27, 3, r_2.b));
                        listener.a(r_2.b);
                    } else if (impl.h(new y_2(impl, params, listener), 30000L, new z(impl, listener, 0), impl.d()) == null) {
                        i_2 result = impl.f();
                        impl.f.c(BillingUtils.createLogEvent(25, 3, result));
                        listener.a(result);
                    }
                } else {

                    // Each product id sets a boolean preference named exactly like the id and
                    // shows a toast. The comparisons are case-sensitive, so Reggae_pack only
                    // matches with its capital R.
                    if (currentSku.equals("third_variation_pack")) {
                        prefsEditor.putBoolean("third_variation_pack", true);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.third_variation_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }

                    if (currentSku.equals("fourth_variation_pack")) {
                        prefsEditor.putBoolean("fourth_variation_pack", true);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.fourth_variation_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("country_pack")) {
                        prefsEditor.putBoolean("country_pack", true);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.country_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("pop_pack")) {
                        prefsEditor.putBoolean("pop_pack", true);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.pop_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("waltz_pack")) {
                        prefsEditor.putBoolean("waltz_pack", true);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.pop_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("funk_pack")) {
                        prefsEditor.putBoolean("funk_pack", true);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.pop_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("latin_pack")) {
                        prefsEditor.putBoolean("latin_pack", true);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.latin_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("rock_pack")) {
                        prefsEditor.putBoolean("rock_pack", true);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.rock_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("jazz_pack")) {
                        prefsEditor.putBoolean("jazz_pack", true);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.jazz_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("world_pack")) {
                        prefsEditor.putBoolean("world_pack", true);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.world_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("percussion_pack")) {
                        prefsEditor.putBoolean("percussion_pack", true);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.percussion_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("samba_pack")) {
                        prefsEditor.putBoolean("samba_pack", true);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.samba_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("rnb_pack")) {
                        prefsEditor.putBoolean("rnb_pack", true);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.rnb_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("dnb_pack")) {
                        prefsEditor.putBoolean("dnb_pack", true);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.dnb_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("indie_pack")) {
                        prefsEditor.putBoolean("indie_pack", true);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.indie_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("metal_pack")) {
                        prefsEditor.putBoolean("metal_pack", true);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.metal_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("punk_pack")) {
                        prefsEditor.putBoolean("punk_pack", true);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.punk_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("Reggae_pack")) {
                        prefsEditor.putBoolean("Reggae_pack", true);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.reggae_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("afrobeat_pack")) {
                        prefsEditor.putBoolean("afrobeat_pack", true);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.afrobeat_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("bossa_nova_pack")) {
                        prefsEditor.putBoolean("bossa_nova_pack", true);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.bossa_nova_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("blues_pack")) {
                        prefsEditor.putBoolean("blues_pack", true);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.blues_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if (currentSku.equals("soul_pack")) {
                        prefsEditor.putBoolean("soul_pack", true);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.soul_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    // premium_pack is the key that showPaywall and onCreateOptionsMenu read to
                    // decide what to show.
                    if (currentSku.equals("premium_pack")) {
                        prefsEditor.putBoolean("premium_pack", true);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.premium_pack_purchased, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                }
                // Runs for every state-1 purchase that passes verification, whether it was just
                // sent for acknowledgement or recorded as owned; several such purchases in one
                // list each call it.
                recreate();
            } else {
                // Purchases not in state 1 end in this branch with a toast, except those skipped
                // by the continue below.
                Toast toast;
                // Purchase state 2: pending
                if(purchase.getProducts().contains(currentSku) && purchase.getPurchaseState() == 2)
                {
                    toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.purchase_is_pending), Toast.LENGTH_SHORT);
                } else {
                    // Purchase state 0: unspecified
                    if (!purchase.getProducts().contains(currentSku) || purchase.getPurchaseState() != 0) {
                        // Skips purchases in any state other than 0 and 2, as well as any whose
                        // productId is not among getProducts.
                        continue;
                    }
                    // State 0 writes false under the product's key and shows that product's
                    // failure toast, undoing an earlier true.
                    if(currentSku.equals("third_variation_pack"))
                    {
                        prefsEditor.putBoolean("third_variation_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.third_variation_pack_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("fourth_variation_pack"))
                    {
                        prefsEditor.putBoolean("fourth_variation_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.fourth_variation_pack_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("country_pack"))
                    {
                        prefsEditor.putBoolean("country_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.country_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("pop_pack"))
                    {
                        prefsEditor.putBoolean("pop_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.pop_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("waltz_pack"))
                    {
                        prefsEditor.putBoolean("waltz_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.pop_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("funk_pack"))
                    {
                        prefsEditor.putBoolean("funk_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.pop_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("latin_pack"))
                    {
                        prefsEditor.putBoolean("latin_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.latin_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("rock_pack"))
                    {
                        prefsEditor.putBoolean("rock_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.rock_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("jazz_pack"))
                    {
                        prefsEditor.putBoolean("jazz_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.jazz_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("world_pack"))
                    {
                        prefsEditor.putBoolean("world_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.world_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("percussion_pack"))
                    {
                        prefsEditor.putBoolean("percussion_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.percussion_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("samba_pack"))
                    {
                        prefsEditor.putBoolean("samba_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.samba_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("rnb_pack"))
                    {
                        prefsEditor.putBoolean("rnb_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.rnb_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("dnb_pack"))
                    {
                        prefsEditor.putBoolean("dnb_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.dnb_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("indie_pack"))
                    {
                        prefsEditor.putBoolean("indie_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.indie_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("metal_pack"))
                    {
                        prefsEditor.putBoolean("metal_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.metal_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("punk_pack"))
                    {
                        prefsEditor.putBoolean("punk_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.punk_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("Reggae_pack"))
                    {
                        prefsEditor.putBoolean("Reggae_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.reggae_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("afrobeat_pack"))
                    {
                        prefsEditor.putBoolean("afrobeat_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.afrobeat_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("bossa_nova_pack"))
                    {
                        prefsEditor.putBoolean("bossa_nova_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.bossa_nova_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("blues_pack"))
                    {
                        prefsEditor.putBoolean("blues_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.blues_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("soul_pack"))
                    {
                        prefsEditor.putBoolean("soul_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.soul_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                    if(currentSku.equals("premium_pack"))
                    {
                        prefsEditor.putBoolean("premium_pack", false);
                        prefsEditor.commit();
                        ToastUtils.show(this, R.string.premium_pack_purchase_failed, getApplicationContext(), Toast.LENGTH_SHORT);
                    }

                    // The generic unknown-status toast follows any product-specific failure toast,
                    // so a matched product in state 0 produces two toasts.
                    toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.purchase_status_unknown), Toast.LENGTH_SHORT);
                }
                toast.show();
            }

        }

    }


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
        // The key joins id, the id, variation and the variation number: id 12 with variation 3
        // gives id12variation3. isVariationStale builds the same key, so both must keep this
        // format.
        long currentTime = System.currentTimeMillis();
        String key = "id".concat(String.valueOf(id)).concat("variation").concat(String.valueOf(variation));
        prefsEditor.putLong(key, currentTime);
        prefsEditor.commit();
    }

    /**
     * Gets the price of an item from its sku.
     *
     * @param sku The sku of item to check.
     * @return The price of the item. Empty if item is not available in Google Play.
     */
    public String getSkuPrice(String sku) {
        // Compares product ids without regard to case and keeps the last match. It returns
        // details.a() of that match, or an empty string when nothing matches, which includes the
        // time before any details have been added to skuDetails.
        SkuDetails details = null;
        for (SkuDetails sd : skuDetails) {
            if (sd.b().equalsIgnoreCase(sku)) {
                details = sd;
            }
        }
        if (details != null) {
            return (details.a());
        }
        return "";
    }


    /**
     * Constructs a premium button text including the SKU price if available.
     *
     * @return The text for the premium button, optionally including the SKU price.
     */
    public String getPremiumButtonText() {
        // Gives the same text showPaywall builds for a buyer who does not own premium: the
        // start_premium string, followed by the price in parentheses when a3.c_2.x reports false
        // for it.
        String startPremiumIntro = getResources().getString(R.string.start_premium);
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
        // 4,320,000 ms is 72 minutes. A missing key reads as 1, so the gap is about the current
        // epoch time in milliseconds, and a variation that was never recorded counts as stale.
        long currentTime = System.currentTimeMillis();
        String key = "id".concat(String.valueOf(id)).concat("variation").concat(String.valueOf(variation));
        long lastTime = prefs.getLong(key, 1);
        long timeGap = currentTime - lastTime;
        // Stale once 4,320,000 ms have passed since the last record
        return timeGap >= 4320000;
    }


    /**
     * Shared by the store item and the other-apps item in onOptionsItemSelected.
     */
    public void openDeveloperPage() {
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
        // Each frame writes the animated int straight into container's layout height and sets the
        // params back, which asks for a new layout pass. The caller starts the animator and adds
        // any end listener.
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
        // The smallest-width test reads getResources().getConfiguration() rather than newConfig.
        // At 600dp or more, two columns are used in either orientation, and an orientation that is
        // neither landscape nor portrait leaves the count unchanged.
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

        // The pro button's listener is attached only when the paywall item stays visible and it
        // has an action view.
        MenuItem item = menu.findItem(R.id.action_paywall);
        // Premium pack purchased retrieve from preferences
        boolean premiumPurchased = prefs.getBoolean(DRUMBEATS_SKU, false);
        // If premium pack purchased, do not show pro button
        if (premiumPurchased) {
            item.setVisible(false);
        } else {
            View actionView = item.getActionView();
            if (actionView != null) {
                actionView.findViewById(R.id.pro_button).setOnClickListener(new PaywallClickListener(this));
            }
        }

        // Keep screen on preference
        boolean keepScreenOn = prefs.getBoolean("KeepScreenOn", false);
        // Only the checkbox is set from KeepScreenOn here; the window flag itself is changed in
        // onOptionsItemSelected.
        MenuItem checkBoxMenuItem = menu.findItem(R.id.action_keep_screen);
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
        // Closes the billing connection step by step. Any exception in these steps is logged, and
        // the finally block still sets billingClientImpl.a to 3.
        if (billingClient != null) {
            // End the billing client connection
            i2.f_2 billingClientImpl = (i2.f_2) billingClient;
            billingClientImpl.f.h(a3.c_2.j0(12));
            try {
                billingClientImpl.d.m();
                if (billingClientImpl.h != null) {
                    i2.q_2 connection = billingClientImpl.h;
                    // The connection's fields are changed while holding its lock object a.
                    synchronized (connection.a) {
                        connection.c = null;
                        connection.b = true;
                    }
                }
                if (billingClientImpl.h != null && billingClientImpl.g != null) {
                    t_2.d("BillingClient", "Unbinding from service.");
                    billingClientImpl.e.unbindService(billingClientImpl.h);
                    billingClientImpl.h = null;
                }
                billingClientImpl.g = null;
                ExecutorService executor = billingClientImpl.t;
                if (executor != null) {
                    executor.shutdownNow();
                    billingClientImpl.t = null;
                }
            } catch (Exception e) {
                t_2.f("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                billingClientImpl.a = 3;
            }
        }
        // tickTimer is cancelled only when one exists.
        if (tickTimer != null) tickTimer.cancel();
        // purchaseCache must be non-null here. Its items are cleared and it is set inactive
        // before super.onDestroy().
        purchaseCache.items.clear();
        purchaseCache.active = false;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch falls through to super.onOptionsItemSelected, so its result is what gets
        // returned, even for items handled here.
        if (item.getItemId() == R.id.action_privacy) {
            String url = "http://beatstudio.example/drum-apps-privacy-policy/";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);

        } else if (item.getItemId() == R.id.rate_this_app) {

            // The market scheme is tried first; when no app handles it, the same details page
            // opens as a web link built from the app's package name.
            try {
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

            // Opens this app's notification settings by package name; the chooser title reuses the
            // send_us_email string.
            Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.send_us_email)));

        } else if (item.getItemId() == R.id.action_about) {

            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.beatstudio.example/")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.beatstudio.example/")));
            }

        } else if (item.getItemId() == R.id.action_keep_screen) {

            // Toggles from the checkbox's current state: checked becomes unchecked with the flag
            // cleared and KeepScreenOn false, and unchecked becomes the reverse. The preference is
            // committed before the window changes.
            boolean status = item.isChecked();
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

            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000?sub_confirmation=1")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000?sub_confirmation=1")));
            }

        } else if (item.getItemId() == R.id.action_shop) {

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
