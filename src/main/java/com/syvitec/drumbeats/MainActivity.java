package com.syvitec.drumbeats;

import adapter.TrackAdapter;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import billing.BillingHelper;
import com.android.billingclient.api.SkuDetails;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.RangeSlider;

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
import f5.m_2;
import f5.q_2;
import f5.v_2;

import g4.j0_2;
import i2.i_2;
import i2.k_2;
import j7.wc0;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;

import listeners.BillingConnectionListener;
import listeners.CollapseListener;
import listeners.InterstitialLoadCallback;

import me.tankery.lib.circularseekbar.CircularSeekBar;

import model.DrumVariation;
import util.TrackUtils;

public class MainActivity extends f_2 implements k_2 {
    public boolean isReady = false;
    public List<DrumVariation> recentTracks;
    public List<DrumVariation> downloadedTracks;
    public TextView tempoText;
    public TextView pitchText;
    public TextView levelText;
    public h1.b_2 appBarConfiguration;
    public CircularSeekBar bpmSeekBar;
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
    public SharedPreferences.Editor prefsEditor;
    public ImageButton closeButton;
    public ArrayList<String> selectedNames;
    public Button clearButton;
    public Metronome metronome;
    public int currentTrackId;
    public Button shareButton;
    public Button rateButton;
    public Button helpButton;
    public Button restoreButton;

    public static final int initialValue;
    public int maxBpm;
    public TextView tempoText2;
    public i2.e_2 billingClient;
    public PitchCalculator pitchCalculator;

    public TrackAdapter trackAdapter;
    public int selectedIndex;
    public z5.e_2 adRequest;
    public BillingHelper billingHelper;
    public List<SkuDetails> skuDetails;
    public Button muteButton;
    public Button resetButton;
    public VariationObserver contentObserver;
    public TextView foreverPriceText;
    public CardView foreverCardView;
    public Dialog paywallDialog, settingsDialog, aboutDialog;
    public Button button;
    public android.view.View paywallView;
    public PurchaseCache metronomeHelper;
    /**
     * Starts as "normal" and is then overwritten only by the load callbacks registered in
     * startPlayer, each with a fixed text.
     */
    public String loadStatus = "normal";
    public Button loopButton;
    public Toolbar toolbar;
    public Parcelable gridState;
    public ValueAnimator animator;
    public q6.a_2 helper;
    public String ownedFilter;
    public int filterFlags;
    public String styleFilter;
    public String categoryFilter;
    public i2.e_2 secondaryBillingClient;
    public List<DrumVariation> flagBeats;
    public List<DrumVariation> categoryBeats;
    public Button addButton;
    public Button removeButton;
    public List<DrumVariation> allTracks;
    public List<String> trackNames;
    public int minBpm;
    public ImageButton playStopButton;
    /**
     * Recreates the activity only when result.a is 0; any other value leaves the screen as it is.
     */
    public i2.b_2 billingResultListener = new i2.b_2() {
        public void a(i_2 result) {
            if (result.a == 0) {
                MainActivity.this.recreate();
            }
        }
    };

    static {
        initialValue = 0;
    }

    /**
     * Handles the up action: returns true when one branch below navigates, and only otherwise asks
     * super.E().
     */
    @Override
    public boolean E() {
        h_2 navController = x.a(this, R.id.nav_host_fragment_content_main);
        h1.b_2 appBarConfiguration = this.appBarConfiguration;
        k4.x.j(appBarConfiguration, "configuration");
        s0.c_2 openableLayout = appBarConfiguration.b;
        n_2 currentDestination = navController.g();
        Set<Integer> destinationIds = appBarConfiguration.a;
        boolean navigated = false;
        // The openable layout is used only when it exists, a current destination exists and
        // g7.a_2.r accepts that destination against the configured ids.
        if (openableLayout != null && currentDestination != null && g7.a_2.r(currentDestination, destinationIds)) {
            openableLayout.a();
            navigated = true;
        } else if (navController.h() == 1) {
            Activity activity = navController.b;
            Intent intent = activity != null ? activity.getIntent() : null;
            Bundle extras = intent != null ? intent.getExtras() : null;
            // This branch runs only when the launching intent has no "deepLinkIds" int array; a
            // null activity, intent or extras counts as no array.
            if ((extras != null ? extras.getIntArray("android-support-nav:controller:deepLinkIds") : null) == null) {
                // Climb to the first parent graph that does not start at the current destination
                n_2 node = navController.g();
                k4.x.g(node);
                int childId = node.A;
                p_2 parent = node.u;
                // If every ancestor matches, parent ends null, nothing navigates here and the
                // method falls through to super.E().
                while (parent != null && parent.E == childId) {
                    childId = parent.A;
                    parent = parent.u;
                }
                if (parent != null) {
                    Bundle bundle2 = new Bundle();
                    Activity activity4 = navController.b;
                    // The launching intent is forwarded under "deepLinkIntent" only when it has a
                    // data URI; otherwise bundle2 stays empty but is still attached as
                    // "deepLinkExtras".
                    if (activity4 != null && activity4.getIntent() != null) {
                        Activity activity5 = navController.b;
                        k4.x.g(activity5);
                        if (activity5.getIntent().getData() != null) {
                            Activity activity6 = navController.b;
                            k4.x.g(activity6);
                            bundle2.putParcelable("android-support-nav:controller:deepLinkIntent", activity6.getIntent());
                            p_2 graph = navController.c_4;
                            k4.x.g(graph);
                            Activity activity7 = navController.b;
                            k4.x.g(activity7);
                            Intent activityIntent = activity7.getIntent();
                            k4.x.i(activityIntent, "activity!!.intent");
                            n_2.a_2 matchingDeepLink = graph.r(new wc0(activityIntent));
                            if (matchingDeepLink != null) {
                                bundle2.putAll(matchingDeepLink.t.g(matchingDeepLink.u));
                            }
                        }
                    }
                    l_2 builder2 = new l_2(navController);
                    int destinationId2 = parent.A;
                    // Cleared first so the rebuilt stack holds the parent destination alone.
                    builder2.d.clear();
                    builder2.d.add(new l_2.a_2(destinationId2, null));
                    if (builder2.c != null) {
                        builder2.c();
                    }
                    builder2.b.putExtra("android-support-nav:controller:deepLinkExtras", bundle2);
                    builder2.a().h();
                    // Finishing after the new stack has started keeps back from returning to this
                    // instance.
                    Activity activity8 = navController.b;
                    if (activity8 != null) {
                        activity8.finish();
                    }
                    navigated = true;
                }
            } else if (navController.f) {
                Activity activity2 = navController.b;
                k4.x.g(activity2);
                Intent intent2 = activity2.getIntent();
                Bundle launchExtras = intent2.getExtras();
                k4.x.g(launchExtras);
                int[] deepLinkIds = launchExtras.getIntArray("android-support-nav:controller:deepLinkIds");
                k4.x.g(deepLinkIds);
                ArrayList ids = new ArrayList(deepLinkIds.length);
                for (int destId : deepLinkIds) {
                    ids.add(Integer.valueOf(destId));
                }
                ArrayList args = launchExtras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
                int last = ((Number) ed.h_2.q(ids)).intValue();
                if (args != null) {
                    ed.h_2.q(args);
                }
                if (!ids.isEmpty()) {
                    // When the looked-up node is a p_2, its p_2.G(...).A id is compared instead of
                    // last; the stack is rebuilt only when that id equals the current
                    // destination's id.
                    n_2 destOrNull = navController.e(navController.i(), last);
                    boolean showingDestination = false;
                    if (destOrNull instanceof p_2) {
                        last = p_2.G((p_2) destOrNull).A;
                    }
                    n_2 currentDestination2 = navController.g();
                    if (currentDestination2 != null && last == currentDestination2.A) {
                        showingDestination = true;
                    }
                    if (showingDestination) {
                        l_2 builder = new l_2(navController);
                        // The original intent goes in first and the saved "deepLinkExtras" are
                        // merged over it, so a key present in both keeps the saved value.
                        Bundle deepLinkIntent = e.b_2.a(new dd.c_2("android-support-nav:controller:deepLinkIntent", intent2));
                        Bundle deepLinkExtras = launchExtras.getBundle("android-support-nav:controller:deepLinkExtras");
                        if (deepLinkExtras != null) {
                            deepLinkIntent.putAll(deepLinkExtras);
                        }
                        builder.b.putExtra("android-support-nav:controller:deepLinkExtras", deepLinkIntent);
                        int index = 0;
                        for (Object next : ids) {
                            int i10 = index + 1;
                            // index only goes negative if it overflows past Integer.MAX_VALUE
                            // entries, which ends the loop with an exception.
                            if (index < 0) {
                                q9.a_2.k();
                                throw null;
                            }
                            int destinationId = ((Number) next).intValue();
                            // args, when present, is read by the same position as ids, so it needs
                            // at least as many entries as ids.
                            Bundle bundle = args != null ? (Bundle) args.get(index) : null;
                            builder.d.add(new l_2.a_2(destinationId, bundle));
                            if (builder.c != null) {
                                builder.c();
                            }
                            index = i10;
                        }
                        builder.a().h();
                        Activity activity3 = navController.b;
                        if (activity3 != null) {
                            activity3.finish();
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
     * Builds the player and registers its listeners; nothing happens when Metronome.player.m()
     * returns true.
     */
    public void startPlayer() {

        if (!Metronome.player.m()) {
            Context context = this.getApplicationContext();

            float bpmProgress = bpmSeekBar.getProgress();
            // "LastTrackId" falls back to 1 everywhere in this class, so an unsaved choice always
            // means track 1.
            TrackUtils.applyTrack(MainActivity.this, prefs.getInt("LastTrackId", 1));

            // The seek bar is offset by 30 and divided by the track's base tempo: progress 90 on a
            // track with baseBpm 120 gives (90 + 30) / 120 = 1.0.
            float speed = (float) ((double) (bpmProgress + 30)
                    / findVariationById(prefs.getInt("LastTrackId", 1), MainActivity.this.getApplicationContext()).baseBpm);
            this.metronome = new Metronome(context, speed);

            f5.a_2 mediaSource = Metronome.playlist;
            v_2.a_2 events = mediaSource.c;
            // new Handler() binds to the calling thread's Looper, so startPlayer must be called on
            // a thread that has one, such as the main thread.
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
            // Registration is skipped while listenerSet.h is set.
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
                    // The stop icon shows only while isPlaying is true and playbackState is not 4;
                    // state 4 shows the play icon even when isPlaying is true.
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
                    // commit() writes synchronously on the callback's thread, so BPM and pitch are
                    // stored before the playlist is changed below.
                    prefsEditor.putInt("LastBPM", (int) bpmSeekBar.getProgress());
                    prefsEditor.putInt("LastPitch", (int)pitchSeekBar.getProgress());
                    prefsEditor.commit();

                    int currentTrackCount;
                    // The size is read under the playlist's monitor, the same lock used for the
                    // removal below.
                    synchronized (Metronome.playlist) {
                        currentTrackCount = Metronome.playlist.j.size();
                    }

                    // The head is dropped only when more than one source is queued, so this step
                    // never empties the playlist.
                    if (currentTrackCount > 1) {
                        // Remove the first queued source
                        f5.f_2 playlist = Metronome.playlist;
                        synchronized (playlist) {
                            m_2 firstSource = playlist.j.get(0).a;
                            playlist.D(0, 1, null, null);
                        }
                    }

                    if (currentTrackId != prefs.getInt("LastTrackId", 1)) {
                        if (currentTrackId == prefs.getInt("LastTrackId", 1)) {
                            return;
                        }
                        currentTrackId = prefs.getInt("LastTrackId", 1);
                        int progress1 = pitchCalculator.getSavedPitch(findVariationById(prefs.getInt("LastTrackId", 1),
                                MainActivity.this.getApplicationContext()).id, getApplicationContext());
                        findVariationById(prefs.getInt("LastTrackId", 1),
                                MainActivity.this.getApplicationContext());
                        // Pitch shown as progress / 50 * 2 - 2: progress 0 shows -2.0, 50 shows
                        // 0.0 and 100 shows 2.0.
                        pitchText.setText(String.format("%.1f", 0 + progress1 / 50f * 2 + -2));
                        pitchSeekBar.setProgress(pitchCalculator.getSavedPitch(findVariationById(currentTrackId,
                                MainActivity.this.getApplicationContext()).id, MainActivity.this.getApplicationContext()));
                        androidx.activity.i_2.f(MainActivity.this, currentTrackId, pitchCalculator.getSavedBpm(currentTrackId, getApplicationContext()), 30, levelText);
                        bpmSeekBar.setProgress(pitchCalculator.getSavedBpm(findVariationById(currentTrackId,
                                MainActivity.this.getApplicationContext()).id, MainActivity.this.getApplicationContext()));
                    }

                    int level = pitchCalculator.getSavedBpm(currentTrackId, getApplicationContext());
                    findVariationById(currentTrackId, getApplicationContext());
                    // Same 30 offset as at start: a saved level of 90 on base 120 gives a speed of
                    // 1.0.
                    double progress = Math.round(level + 30);
                    float bpm = (float) (progress / findVariationById(currentTrackId, MainActivity.this.getApplicationContext()).baseBpm);
                    int level2 = pitchCalculator.getSavedPitch(currentTrackId, getApplicationContext());
                    findVariationById(currentTrackId, getApplicationContext());
                    // The pitch factor is progress2 / 50, so a saved 50 gives 1.0 and 100 gives
                    // 2.0.
                    double progress2 = Math.round(level2 + 0);

                    // The track is applied before the new speed and pitch are pushed to Metronome.
                    TrackUtils.applyTrack(MainActivity.this, currentTrackId);

                    Metronome.setSpeed(bpm);
                    Metronome.setSpeedAndPitch(bpm, (float) (progress2 / 50));
                }
            });

        }
    }

    /**
     * Creates a new Dialog on every call and replaces the paywallDialog, paywallView and button
     * references.
     */
    public final void showPaywall() {
        paywallDialog = new Dialog(this);
        paywallDialog.setContentView(R.layout.custom_paywall_dialog);
        paywallView= (android.view.View) paywallDialog.findViewById(R.id.paywall_dialog);
        paywallDialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.custom_paywall_dialog_background));
        paywallDialog.setCancelable(true);
        paywallDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        paywallDialog.show();
        button = (Button) paywallDialog.findViewById(R.id.purchase_button);
        // Owners see the purchased text, and the click handler below starts a purchase only while
        // "premium_pack" is not set in prefs.
        if (prefs.getBoolean("premium_pack", false)){
            button.setText(getResources().getString(R.string.purchased));
        } else if (!a3.c_2.x(getSkuPrice(getSkuPrice("premium_pack")))) {
            button.setText(getResources().getString(R.string.start_premium) + " (" + getSkuPrice("premium_pack") + ")");
        }
        else{
            button.setText(getResources().getString(R.string.start_premium));
        }
        button.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (!prefs.getBoolean("premium_pack", false)){
                    purchase(MainActivity.this, "premium_pack");
                }}});
        foreverCardView = (CardView) paywallDialog.findViewById(R.id.paywall_forever_cardview);
        if (!a3.c_2.x(getSkuPrice("premium_pack"))) {
            foreverPriceText = (TextView) paywallDialog.findViewById(R.id.paywall_forever_text3);
                SkuDetails sd = null;
                // skuDetails must be non-null here; if several entries match "premium_pack"
                // ignoring case, the last one wins.
                for (SkuDetails d : MainActivity.this.skuDetails) {
                    if (d.b().equalsIgnoreCase("premium_pack")) {
                        sd = d;
                    }
                }
                // The struck-through amount is three times the price in micros: 2,000,000 micros
                // shows 6.0, and 0 is shown when no entry matched.
                foreverPriceText.setText(String.valueOf(sd != null ? sd.b.optLong("price_amount_micros") / 1000000.0 * 3 : 0));
                foreverPriceText.setPaintFlags(foreverPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                ((TextView) paywallDialog.findViewById(R.id.paywall_forever_text4)).setText(getSkuPrice("premium_pack"));
        }
        else {
            foreverCardView.setVisibility(View.GONE);
        }
        // Owners never see the card, whichever price branch ran above.
        if (prefs.getBoolean("premium_pack", false)){
            foreverCardView.setVisibility(View.GONE);
        }

        ((TextView) paywallDialog.findViewById(R.id.paywall_privacy_policy)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Intent pwemurl = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-legal.example/drum-apps-privacy-policy/"));
                startActivity(pwemurl);
            }
        });
        ((TextView) paywallDialog.findViewById(R.id.paywall_terms_of_service)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Intent pwemurl = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/about/play-terms/"));
                startActivity(pwemurl);
            }
        });
    }


    /**
     * The ad result is handled by InterstitialLoadCallback, which receives this activity.
     */
    public static void showAd(MainActivity mainActivity) {
        q6.a_2.b(mainActivity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", mainActivity.adRequest,
                new InterstitialLoadCallback(mainActivity)
        );
    }

    public static void collapseControls(MainActivity mainActivity){
        // Height is read when the call is made; a container not yet laid out reports 0, giving an
        // animation from 0 to 0.
        ValueAnimator animator = mainActivity.createHeightAnimator(mainActivity.container.getHeight(), 0);
        animator.addListener(new CollapseListener(mainActivity));
        animator.start();
    }

    public static void purchase(MainActivity mainActivity, String sku){
        // Only starts the billing connection; the purchase of sku continues in
        // BillingConnectionListener.
        mainActivity.billingClient.b(new BillingConnectionListener(mainActivity, sku));
    }

}
