// Stand-in for the player library's ExoPlayer, without sound.
package f4;

import android.os.*;
import f5.f_2;
import f5.i0_2;
import g4.j0_2;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class g1_2 implements y0 {
    public final g4.i0_2 j = new g4.i0_2();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<a_2> listeners = new CopyOnWriteArrayList<>();
    private f_2 playlist;
    private f_2.MediaSourceHolder current;
    private l_2 params = new l_2(1, 1);
    private boolean playing;

    public boolean m() { return playing; }
    public void o(a_2 listener) { listeners.add(listener); }
    public void setMediaSource(f_2 playlist) { this.playlist = playlist; }

    public void setPlaybackParameters(l_2 p) { params = p; post(l -> l.o(p)); }
    public l_2 getPlaybackParameters() { return params; }

    /**
     * Here prepare() alone starts playback, stepping through the playlist on timers with no audio;
     * ExoPlayer's prepare() only loads media and plays once playWhenReady is true.
     */
    public void prepare() {
        if (!playing) {
            playing = true; // starts on the next looper turn
            current = null;
            handler.post(this::playNext);
        }
    }

    public void play() { prepare(); }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        post(l -> l.c(false, 1));
    }

    private void playNext() {
        synchronized (playlist) {
            int i = playlist.j.indexOf(current) + 1;
            current = i < playlist.j.size() ? playlist.j.get(i) : null;
        }
        j0_2.a_2 t = new j0_2.a_2(SystemClock.elapsedRealtime());
        if (!(playing = current != null)) {
            post(l -> l.c(false, 4));
            j.y.sendEvent(l -> l.p(t, false, 4));
            return;
        }
        long ms = playlist.load(current);
        i0_2 tracks = new i0_2(current.a);
        s5.j_2 sel = new s5.j_2(1);
        post(l -> { l.q(tracks, sel); l.c(true, 3); });
        j.y.sendEvent(l -> { l.G(t, tracks, sel); l.p(t, true, 3); });
        handler.postDelayed(this::playNext, Math.max(1, (long) (ms / Math.max(params.speed, 0.01f))));
    }

    private void post(Consumer<a_2> event) {
        handler.post(() -> { for (a_2 l : listeners) event.accept(l); });
    }
}
