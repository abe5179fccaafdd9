// Stand-in for the player library's ConcatenatingMediaSource.
package f5;

import android.os.Handler;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class f_2 extends a_2 {
    public final List<MediaSourceHolder> j = new ArrayList<>();

    public static final class MediaSourceHolder {
        public final m_2 a;
        public MediaSourceHolder(m_2 a) { this.a = a; }
    }

    public synchronized void addMediaSource(m_2 source) { j.add(new MediaSourceHolder(source)); }

    public synchronized void D(int fromIndex, int toIndex, Handler handler, Runnable onCompletion) {
        j.subList(fromIndex, toIndex).clear();
        if (handler != null && onCompletion != null) handler.post(onCompletion);
    }

    /**
     * The WAV header is read synchronously on the caller's thread, and an IOException is reported
     * as a 0 ms duration.
     */
    public long load(MediaSourceHolder item) {
        q_2.a_2 id = new q_2.a_2(item);
        c.loadStarted(id, new j_2(0), new n_2(0));
        long t = System.currentTimeMillis(), ms = 0;
        try {
            ms = item.a.load();
            c.loadCompleted(id, new j_2(System.currentTimeMillis() - t), new n_2(ms));
        } catch (IOException e) {
            c.loadError(id, new j_2(System.currentTimeMillis() - t), new n_2(0), e);
        }
        return ms;
    }
}
