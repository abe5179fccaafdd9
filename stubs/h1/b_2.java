// Stand-in for navigation-ui's AppBarConfiguration.
package h1;

import java.util.Set;

public class b_2 {
    public final Set<Integer> a;
    public final s0.c_2 b;
    public b_2(Set<Integer> a, s0.c_2 b) { this.a = a; this.b = b; }
}
