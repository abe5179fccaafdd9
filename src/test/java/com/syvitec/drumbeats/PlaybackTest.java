/*
 * Robolectric tests of playback. Each test starts variation 1 with the dial at 150 bpm and presses
 * play. The tests cover the looping, a switch to another variation while it plays, and stop.
 * Because the player and playlist are static, the @After method stops and replaces them.
 */
package com.syvitec.drumbeats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import core.Metronome;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Play, the loop, switching variation while playing, and stop. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Variation 1 (120 bpm, a 2 s bar) set to 150 bpm: speed 1.25, one loop lasts 1.6 s.
        activity.bpmSeekBar.setProgress(120);
        activity.playStopButton.performClick();
        // Idling lets the player start before the first checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        // Without this reset, a still-playing player and a full playlist would carry into the next
        // test.
        Metronome.stop();
    }

    private void loop() {
        // 1700 ms is just over one 1.6 s loop, so exactly one loop boundary passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1700));
    }

    private int icon() {
        // Reads the resource id the button's current drawable was created from, which shows
        // whether it displays play or stop.
        return shadowOf(activity.playStopButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playLoopsAtTheSavedTempo() {
        assertTrue(Metronome.player.m());
        loop();
        assertTrue(Metronome.player.m());
        // One loop later the playlist holds two entries: the first loop and the one TrackUtils
        // appended.
        assertEquals(2, Metronome.playlist.j.size());
        // 150 bpm over the 120 the sound was recorded at gives speed 1.25.
        assertEquals(1.25f, Metronome.player.getPlaybackParameters().speed, 1e-6);
        assertEquals(R.drawable.ic_baseline_stop_circle_24, icon());
        // The saved tempo is the dial progress, 120, not the 150 shown.
        assertEquals(120, activity.prefs.getInt("LastBPM", 0));
        assertEquals("150", activity.levelText.getText().toString());
        assertEquals("load completed", activity.loadStatus);
    }

    @Test
    public void anotherVariationTakesOverAtTheNextLoop() {
        // The pitch is saved before the tap, so choosing variation 3 loads 75 onto the dial.
        activity.pitchCalculator.savePitch(3, 75);
        activity.gridView.performItemClick(null, 2, 2);
        // The switch takes effect at the loop boundary, not at the moment of the tap.
        loop();
        assertEquals(3, activity.currentTrackId);
        assertEquals(75f, activity.pitchSeekBar.getProgress(), 0);
        assertEquals("1.0", activity.pitchText.getText().toString());
        // Variation 3 has no saved tempo, so its default progress plus 30 shows 90.
        assertEquals("90", activity.levelText.getText().toString());
        // Progress 75 against the 50 that means 1.0 gives a pitch factor of 1.5.
        assertEquals(1.5f, Metronome.player.getPlaybackParameters().pitch, 1e-6);
        assertEquals(2, Metronome.playlist.j.size());
    }

    @Test
    public void stopEndsPlaybackAndShowsPlay() {
        // A second click on the same button stops playback.
        activity.playStopButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Metronome.player.m());
        // Metronome.stop swaps in an empty playlist, so the count drops to 0.
        assertEquals(0, Metronome.playlist.j.size());
        assertEquals(R.drawable.ic_baseline_play_circle_filled_24, icon());
    }
}
