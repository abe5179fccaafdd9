// Stand-in for navigation's NavDeepLinkBuilder.
package e1;

import android.content.*;
import android.os.Bundle;
import androidx.core.app.TaskStackBuilder;
import java.util.*;

public class l_2 {
    private final Context ctx;
    public final Intent b;
    public p_2 c;
    public final List<a_2> d = new ArrayList<>();
    public l_2(h_2 controller) {
        ctx = controller.b;
        b = new Intent(ctx, ctx.getClass());
        c = controller.i();
    }
    public void c() {
        for (a_2 e : d) if (c.findNode(e.a) == null) throw new IllegalArgumentException(
                "Navigation destination " + e.a + " cannot be found in the navigation graph " + c);
    }
    /**
     * Only each destination's own id is stored here, whereas the navigation library stores the
     * whole path of ids from the graph root.
     */
    public TaskStack a() {
        if (c == null || d.isEmpty()) throw new IllegalStateException("No graph or destination set");
        int[] ids = new int[d.size()];
        ArrayList<Bundle> args = new ArrayList<>();
        for (a_2 e : d) { ids[args.size()] = e.a; args.add(e.b); }
        b.putExtra("android-support-nav:controller:deepLinkIds", ids);
        b.putExtra("android-support-nav:controller:deepLinkArgs", args);
        b.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return new TaskStack(TaskStackBuilder.create(ctx).addNextIntentWithParentStack(new Intent(b)));
    }
    public static final class TaskStack {
        private final TaskStackBuilder s;
        TaskStack(TaskStackBuilder s) { this.s = s; }
        public void h() { s.startActivities(); }
    }
    public static final class a_2 {
        public final int a;
        public final Bundle b;
        public a_2(int destinationId, Bundle arguments) { a = destinationId; b = arguments; }
    }
}
