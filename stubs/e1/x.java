// Stand-in for navigation's Navigation helper.
package e1;

import android.app.Activity;
import android.view.View;

public class x {
    /**
     * Parents are not searched here, unlike Navigation.
     */
    public static h_2 a(Activity activity, int viewId) {
        View v = activity.findViewById(viewId);
        Object t = v == null ? null : v.getTag();
        if (t instanceof h_2 h) return h;
        throw new IllegalStateException("Activity " + activity + " does not have a NavController set on " + viewId);
    }
    public static void setViewNavController(View view, h_2 controller) { view.setTag(controller); }
}
