// Stand-in for Kotlin's Pair.
package dd;

public class c_2 {
    public final Object first, second;
    public c_2(Object first, Object second) { this.first = first; this.second = second; }
}
