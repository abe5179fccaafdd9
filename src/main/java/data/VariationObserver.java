/*
 * A content observer that writes the current music-stream volume into the activity's volumeText.
 * It does so once on construction and then on every onChange.
 */
package data;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.syvitec.drumbeats.MainActivity;

/** Shows the music volume in the activity's volumeText, at start and on each settings change. */
public class VariationObserver extends ContentObserver {
    private final MainActivity activity;

    public VariationObserver(MainActivity activity) {
        // A main-looper handler makes onChange run on the UI thread, where setText is allowed.
        super(new Handler(Looper.getMainLooper()));
        this.activity = activity;
        // Called at once, so the text shows a value before any change is reported.
        onChange(false);
    }

    @Override
    public void onChange(boolean selfChange) {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Shows the raw stream volume index, not a percentage.
        activity.volumeText.setText(String.valueOf(audio.getStreamVolume(AudioManager.STREAM_MUSIC)));
    }
}
