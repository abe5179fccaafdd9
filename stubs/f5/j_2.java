// Stand-in for the player library's LoadEventInfo.
package f5;

public class j_2 {
    public final long loadDurationMs;
    public j_2(long loadDurationMs) { this.loadDurationMs = loadDurationMs; }
}
