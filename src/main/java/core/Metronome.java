/*
 * Holds one static player and one static playlist that the whole screen shares. TrackUtils appends
 * loops to the playlist, and the constructor attaches the playlist, sets the speed, then prepares
 * and plays. stop ends playback and swaps in a fresh player and an empty playlist, so the next
 * constructor starts clean.
 */
package core;

import android.content.Context;

import f4.g1_2;
import f4.l_2;
import f5.f_2;

/** The loop player: one player and its playlist, shared by the screen. */
public class Metronome {
    /**
     * Static so that listeners and utilities can reach it without holding a Metronome instance.
     */
    public static g1_2 player = new g1_2();
    public static f_2 playlist = new f_2();

    /** Plays the playlist at that speed. */
    public Metronome(Context context, float speed) {
        // The source must be attached before prepare, which acts on whatever source is set.
        player.setMediaSource(playlist);
        setSpeed(speed);
        player.prepare();
        player.play();
    }

    public static void setSpeed(float speed) {
        // Reads the current pitch back, so a speed change leaves the pitch as it is.
        setSpeedAndPitch(speed, player.getPlaybackParameters().pitch);
    }

    public static void setSpeedAndPitch(float speed, float pitch) {
        player.setPlaybackParameters(new l_2(speed, pitch));
    }

    /** Stops the player; a fresh player and an empty playlist take over for the next start. */
    public static void stop() {
        player.stop();
        // Anything still holding the old player or playlist keeps working on stopped objects,
        // which are no longer the ones used here.
        playlist = new f_2();
        player = new g1_2();
    }
}
