// Stand-in for the player library's PlaybackParameters.
package f4;

public class l_2 {
    public final float speed, pitch;
    public l_2(float speed, float pitch) { this.speed = speed; this.pitch = pitch; }
}
