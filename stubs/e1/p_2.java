// Stand-in for navigation's NavGraph.
package e1;

import android.os.*;
import java.util.*;

public class p_2 extends n_2 {
    public int E;
    final List<n_2> nodes = new ArrayList<>();
    public p_2(int id, n_2... ns) {
        super(id);
        for (n_2 n : ns) { n.u = this; nodes.add(n); }
        if (ns.length > 0) E = ns[0].A;
    }
    public n_2 findNode(int id) {
        if (A == id) return this;
        for (n_2 n : nodes) {
            n_2 r = n instanceof p_2 g ? g.findNode(id) : n.A == id ? n : null;
            if (r != null) return r;
        }
        return null;
    }
    /**
     * Links match only by exact URI string and the first hit wins; NavGraph matches argument
     * patterns and keeps the best match.
     */
    public n_2.a_2 r(j7.wc0 request) {
        if (request.getUri() == null) return null;
        String s = request.getUri().toString();
        if (links.contains(s)) return new n_2.a_2(this, new Bundle());
        for (n_2 n : nodes) {
            n_2.a_2 m = n instanceof p_2 g ? g.r(request)
                    : n.links.contains(s) ? new n_2.a_2(n, new Bundle()) : null;
            if (m != null) return m;
        }
        return null;
    }
    public static n_2 G(p_2 graph) {
        n_2 n = graph;
        while (n instanceof p_2 g) {
            n = null;
            for (n_2 c : g.nodes) if (c.A == g.E) n = c;
        }
        return n;
    }
}
