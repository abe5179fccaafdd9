/*
 * Writes the sum of a dial level and an offset into a text view as plain digits.
 */
package androidx.activity;

import android.widget.TextView;

import com.syvitec.drumbeats.MainActivity;

public class i_2 {
    /** Shows the tempo, level + offset, in text. */
    public static void f(MainActivity activity, int id, int level, int offset, TextView text) {
        // For example, level 120 with offset 30 shows "150".
        text.setText(String.valueOf(level + offset));
    }
}
