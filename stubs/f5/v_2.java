// Stand-in for the player library's MediaSourceEventListener and EventDispatcher.
package f5;

import android.os.Handler;
import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public interface v_2 {
    void j(int window, q_2.a_2 id, j_2 info, n_2 data);
    void J(int window, q_2.a_2 id, j_2 info, n_2 data);
    void F(int window, q_2.a_2 id, j_2 info, n_2 data);
    void Y(int window, q_2.a_2 id, n_2 data);
    void Q(int window, q_2.a_2 id, j_2 info, n_2 data, IOException error, boolean wasCanceled);

    final class a_2 {
        public final CopyOnWriteArrayList<a_3> c = new CopyOnWriteArrayList<>();

        /**
         * The window index is always 0 and no media time offset is applied, unlike the library's
         * EventDispatcher.
         */
        public void loadStarted(q_2.a_2 id, j_2 info, n_2 data) { post(l -> l.j(0, id, info, data)); }
        public void loadCompleted(q_2.a_2 id, j_2 info, n_2 data) { post(l -> l.J(0, id, info, data)); }
        public void loadError(q_2.a_2 id, j_2 info, n_2 data, IOException e) { post(l -> l.Q(0, id, info, data, e, false)); }

        private void post(Consumer<v_2> event) {
            for (a_3 x : c) x.handler.post(() -> event.accept(x.listener));
        }

        public static final class a_3 {
            public final Handler handler;
            public final v_2 listener;
            public a_3(Handler handler, v_2 listener) { this.handler = handler; this.listener = listener; }
        }
    }
}
