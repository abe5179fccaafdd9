// Stand-in for the player library's AnalyticsListener.
package g4;

/**
 * Both methods are abstract here; the player library gives them empty default bodies.
 */
public interface j0_2 {
    void p(a_2 eventTime, boolean playWhenReady, int playbackState);
    void G(a_2 eventTime, f5.i0_2 tracks, s5.j_2 trackSelections);

    final class a_2 {
        public final long realtimeMs;
        public a_2(long realtimeMs) { this.realtimeMs = realtimeMs; }
    }
}
