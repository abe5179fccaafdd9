// Stand-in for the player library's MediaSource and MediaPeriodId.
package f5;

public interface q_2 {
    final class a_2 {
        public final Object periodUid;
        public a_2(Object periodUid) { this.periodUid = periodUid; }
    }
}
