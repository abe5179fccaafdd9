// Stand-in for navigation-ui's destination matcher.
package g7;

import java.util.Set;

public class a_2 {
    public static boolean r(e1.n_2 destination, Set<Integer> ids) {
        for (e1.n_2 n = destination; n != null; n = n.u) if (ids.contains(n.A)) return true;
        return false;
    }
}
