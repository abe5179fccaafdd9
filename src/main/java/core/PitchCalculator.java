/*
 * Saves and reads each variation's tempo and pitch dial progress in the default shared
 * preferences, under keys built from the variation id. It also decides whether a variation is
 * owned, from its productId and the stored purchase flags. Every write is a synchronous commit.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.syvitec.drumbeats.MainActivity;

import model.DrumVariation;

/** Each variation's saved tempo and pitch dial values, and whether the user owns it. */
public class PitchCalculator {
    private final Context context;
    private final SharedPreferences prefs;

    public PitchCalculator(Context context) {
        // Keeps the application context, which outlives any one activity, for the later catalogue
        // look-ups.
        this.context = context.getApplicationContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The bpm dial's progress (tempo - 30); never saved: the variation's own tempo. */
    public int getSavedBpm(int id, Context context) {
        // The key for id 3 is "Bpm3". With nothing saved, a variation whose baseBpm is 90 returns
        // 60, and 60 + 30 shows 90 again.
        return prefs.getInt("Bpm" + id, MainActivity.findVariationById(id, context).baseBpm - 30);
    }

    /** The pitch dial's progress (50 is a factor of 1.0); never saved: 50. */
    public int getSavedPitch(int id, Context context) {
        // Progress 75 measured against the 50 that means 1.0 gives a pitch factor of 1.5.
        return prefs.getInt("Pitch" + id, 50);
    }

    public void saveBpm(int id, int progress) {
        // Each save commits at once, so a later getSavedBpm on any instance reads it back.
        prefs.edit().putInt("Bpm" + id, progress).commit();
    }

    public void savePitch(int id, int progress) {
        prefs.edit().putInt("Pitch" + id, progress).commit();
    }

    /** Owned: free, or its pack or the premium pack bought (stored under the product id). */
    public boolean isRecommended(int id) {
        DrumVariation variation = MainActivity.findVariationById(id, context);
        // An empty productId, which optString gives when the field is absent, means free.
        // Otherwise the boolean stored under that product id, or under premium_pack, must be true;
        // premium_pack unlocks every variation.
        return variation.productId.isEmpty() || prefs.getBoolean(variation.productId, false)
                || prefs.getBoolean("premium_pack", false);
    }
}
