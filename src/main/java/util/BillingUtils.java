/*
 * Forwards the catalogue request to c_2 and formats a failed billing call as a one-line log event.
 */
package util;

import android.content.Context;

import i2.i_2;

import java.util.List;

import model.DrumVariation;

public class BillingUtils {
    /** Every variation: the same list as a3.c_2.o. */
    public static List<DrumVariation> getAllVariations(Context context) {
        // Returns the same cached, unmodifiable list that c_2.o returns.
        return a3.c_2.o(context);
    }

    /** The log event of a failed billing call: why, which call, and the result it reported. */
    public static String createLogEvent(int reason, int type, i_2 result) {
        // reason 2, type 5 and a result whose a is 7 give "reason=2 type=5 code=7".
        return "reason=" + reason + " type=" + type + " code=" + result.a;
    }
}
