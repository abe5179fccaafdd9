// Stand-in for the player library's TrackGroupArray.
package f5;

public class i0_2 {
    public final m_2 source;
    public i0_2(m_2 source) { this.source = source; }
}
