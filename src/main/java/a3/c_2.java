/*
 * Loads the drum-loop catalogue from the raw JSON resource on first request and keeps it in a
 * static field, so every later caller, BillingUtils included, gets the same unmodifiable list.
 * Loading is synchronized, and the list is stored only after the whole array has parsed, so a
 * failed read is tried again on the next call. Two small helpers sit beside it: x tests text for
 * null or empty, and j0 formats a type number as a log string.
 */
package a3;

import android.content.Context;

import com.syvitec.drumbeats.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import model.DrumVariation;

import org.json.JSONArray;
import org.json.JSONException;

/** The catalogue of variations, the empty-text check and the billing client's log events. */
public class c_2 {
    /**
     * Null until the first read succeeds; from then on it holds the unmodifiable wrapper that
     * every caller shares.
     */
    private static List<DrumVariation> catalogue;

    /** Every variation of res/raw/variations.json, in the file's order; read once, then kept. */
    public static synchronized List<DrumVariation> o(Context context) {
        // Because the method is synchronized, two threads cannot both parse the file; the second
        // one waits and then takes this early return.
        if (catalogue != null) {
            return catalogue;
        }
        List<DrumVariation> variations = new ArrayList<>();
        try (InputStream in = context.getResources().openRawResource(R.raw.variations);
             Scanner scanner = new Scanner(in, "UTF-8")) {
            // The "\A" delimiter matches only at the start of input, so next() returns the whole
            // stream as one token. An empty resource has no token, and next() then throws
            // NoSuchElementException, which this catch does not handle.
            JSONArray array = new JSONArray(scanner.useDelimiter("\\A").next());
            for (int i = 0; i < array.length(); i++) {
                // Each element must be an object with every field DrumVariation requires, or
                // getJSONObject or the constructor throws JSONException and the load fails as a
                // whole.
                variations.add(new DrumVariation(array.getJSONObject(i)));
            }
        } catch (java.io.IOException | JSONException e) {
            // The cache stays null here, so a later call reads the resource again.
            throw new IllegalStateException("Cannot read the variations", e);
        }
        // Callers cannot add to or remove from the shared list; any attempt throws
        // UnsupportedOperationException.
        catalogue = Collections.unmodifiableList(variations);
        return catalogue;
    }

    /** True for null or "". */
    public static boolean x(String text) {
        return text == null || text.isEmpty();
    }

    /** The log event of a billing client's lifecycle step of the given type. */
    public static String j0(int type) {
        // For example, j0(3) gives "type=3".
        return "type=" + type;
    }
}
