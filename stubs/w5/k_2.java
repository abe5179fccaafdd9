// Stand-in for the player library's ListenerSet.
package w5;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Consumer;

public class k_2<T> {
    public final Handler c = new Handler(Looper.getMainLooper());
    public final CopyOnWriteArraySet<c_2<T>> e = new CopyOnWriteArraySet<>();
    public boolean h;

    /**
     * Posts to each listener's own handler; the library queues events and runs them on its looper.
     */
    public void sendEvent(Consumer<T> event) {
        if (!h) for (c_2<T> x : e) x.handler.post(() -> event.accept(x.listener));
    }

    public static final class c_2<T> {
        public final T listener;
        public final Handler handler;
        public c_2(T listener, Handler handler) { this.listener = listener; this.handler = handler; }
    }
}
