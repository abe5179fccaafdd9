// Stand-in for the billing library's logging helper (obfuscated q7.t_2).
package q7;

import android.util.Log;

public final class t_2 {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void f(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }
}
