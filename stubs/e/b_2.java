// Stand-in for androidx core-ktx bundleOf.
package e;

import android.os.*;

public class b_2 {
    public static Bundle a(dd.c_2... pairs) {
        Bundle b = new Bundle(pairs.length);
        for (dd.c_2 p : pairs) {
            String k = (String) p.first;
            Object v = p.second;
            // Longs, doubles, arrays and Serializable values throw here, while bundleOf stores
            // them.
            if (v == null || v instanceof String) b.putString(k, (String) v);
            else if (v instanceof Integer) b.putInt(k, (Integer) v);
            else if (v instanceof Boolean) b.putBoolean(k, (Boolean) v);
            else if (v instanceof Parcelable) b.putParcelable(k, (Parcelable) v);
            else throw new IllegalArgumentException(
                    "Illegal value type " + v.getClass().getCanonicalName() + " for key \"" + k + "\"");
        }
        return b;
    }
}
