// Stand-in for the player library's BaseMediaSource.
package f5;

public abstract class a_2 implements q_2 {
    public final v_2.a_2 c = new v_2.a_2();
}
