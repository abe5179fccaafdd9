// Stand-in for the player library's MediaLoadData.
package f5;

public class n_2 {
    public final long mediaEndTimeMs;
    public n_2(long mediaEndTimeMs) { this.mediaEndTimeMs = mediaEndTimeMs; }
}
