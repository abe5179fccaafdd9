// Stand-in for navigation's NavController.
package e1;

import android.app.Activity;
import android.content.Intent;
import java.util.*;

public class h_2 {
    public Activity b;
    public p_2 c_4;
    public boolean f;
    final List<n_2> stack = new ArrayList<>();
    public h_2(Activity activity) { b = activity; }
    public void setGraph(p_2 graph) {
        c_4 = graph;
        stack.clear();
        if (p_2.G(graph) != null) stack.add(p_2.G(graph));
        Intent in = b.getIntent();
        int[] ids = in == null ? null : in.getIntArrayExtra("android-support-nav:controller:deepLinkIds");
        if (ids == null || ids.length == 0) return;
        for (int id : ids) if (graph.findNode(id) == null) return;
        // Only the last deep-link id is pushed onto the start destination, while NavController
        // pushes every linked id with its parent graphs.
        n_2 d = graph.findNode(ids[ids.length - 1]);
        if (g() != d) stack.add(d);
        f = true;
    }
    public n_2 g() { return stack.isEmpty() ? null : stack.get(stack.size() - 1); }
    public int h() { return (int) stack.stream().filter(n -> !(n instanceof p_2)).count(); }
    public p_2 i() {
        if (c_4 == null) throw new IllegalStateException("setGraph() not called");
        return c_4;
    }
    public n_2 e(p_2 graph, int id) { return graph.A == id ? graph : graph.findNode(id); }
    public boolean n() { return stack.size() > 1 && stack.remove(stack.size() - 1) != null; }
}
