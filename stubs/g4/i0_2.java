// Stand-in for the player library's AnalyticsCollector.
package g4;

public class i0_2 {
    public final w5.k_2<j0_2> y = new w5.k_2<>();
}
