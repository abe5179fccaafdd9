/*
 * Runs the app once under Robolectric and reports what it shows. It presses play, lets seven
 * seconds of looper time pass, and prints the grid's cell texts, the tempo, pitch and volume
 * texts, the button state, the number of queued loops and the load status. It then draws the decor
 * view into a bitmap, writes it as a PNG under target, and stops the shared player.
 */
package com.syvitec.drumbeats;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import core.Metronome;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app: `mvn -q test -Dtest=LaunchApp`. Not a test; the default run skips it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.playStopButton.performClick();
        // Seven seconds cover several loops, so more entries are queued before the playlist is
        // counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        StringBuilder grid = new StringBuilder();
        for (int i = 0; i < activity.gridView.getAdapter().getCount(); i++) {
            // Each cell is built through the adapter's getView with no recycled view and cast to
            // the TextView it returns.
            grid.append("  ").append(((TextView) activity.gridView.getAdapter().getView(i, null, activity.gridView)).getText()).append('\n');
        }
        System.out.println("Variations:\n" + grid + "Tempo: " + activity.levelText.getText() + "  Pitch: "
                + activity.pitchText.getText() + "  Volume: " + activity.volumeText.getText() + "\nButton: "
                + (Metronome.player.m() ? "stop (playing)" : "play (stopped)") + "  Loops queued: "
                + Metronome.playlist.j.size() + "  Load: " + activity.loadStatus);
        View screen = activity.getWindow().getDecorView();
        // The decor view has its laid-out size after setup, so the bitmap matches the screen.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
        // The player and playlist are static, so they are reset here to keep them from carrying
        // into later runs.
        Metronome.stop();
    }
}
