/*
 * Shows a string resource as a toast.
 */
package ui;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /** Shows the activity's string resId as a toast. */
    public static void show(Activity activity, int resId, Context context, int duration) {
        // The text is looked up through activity, and the toast is built with context, for the
        // given duration.
        Toast.makeText(context, activity.getString(resId), duration).show();
    }
}
