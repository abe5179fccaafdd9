// Stand-in for navigation's NavDestination.
package e1;

import android.os.Bundle;
import java.util.*;

public class n_2 {
    public int A;
    public p_2 u;
    final List<String> links = new ArrayList<>();
    public n_2(int id) { A = id; }
    public void addDeepLink(String uri) { links.add(uri); }
    /**
     * Null args give an empty Bundle here, not null.
     */
    public Bundle g(Bundle args) { return args == null ? new Bundle() : new Bundle(args); }
    public static final class a_2 {
        public final n_2 t;
        public final Bundle u;
        public a_2(n_2 t, Bundle u) { this.t = t; this.u = u; }
    }
}
