/*
 * Appends one loop of a variation's sound to the shared Metronome playlist.
 */
package util;

import com.syvitec.drumbeats.MainActivity;

import core.Metronome;

import f5.m_2;

import model.DrumVariation;

public class TrackUtils {
    /** Queues one more loop of that variation's sound at the end of the playlist. */
    public static void applyTrack(MainActivity activity, int id) {
        DrumVariation variation = MainActivity.findVariationById(id, activity);
        // getIdentifier looks the sound's name up among the raw resources at run time and returns
        // 0 when there is no such resource.
        int sound = activity.getResources().getIdentifier(variation.sound, "raw", activity.getPackageName());
        // Appends without clearing, so each call makes the playlist one entry longer.
        Metronome.playlist.addMediaSource(new m_2(activity, sound));
    }
}
