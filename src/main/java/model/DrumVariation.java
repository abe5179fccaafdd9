/*
 * Parses one catalogue entry from a JSON object into final public fields. Every field except
 * productId is required.
 */
package model;

import org.json.JSONException;
import org.json.JSONObject;

/** One drum loop of the catalogue (res/raw/variations.json). */
public class DrumVariation {
    public final int id;
    public final String name;
    public final String category;
    public final String style;
    /** The tempo the catalogue lists it under, which the bpm filter reads. */
    public final int bpm;
    /** The tempo its sound was recorded at: playing at baseBpm is speed 1.0. */
    public final int baseBpm;
    /**
     * A bit set that FlagUtils.hasFlag can test against a mask.
     */
    public final int flags;
    /** The name of its sound in res/raw. */
    public final String sound;
    /** The product id of the pack it belongs to; empty when it is free. */
    public final String productId;

    public DrumVariation(JSONObject json) throws JSONException {
        // getInt and getString throw JSONException when a key is missing or holds the wrong type,
        // which stops the whole catalogue load.
        id = json.getInt("id");
        name = json.getString("name");
        category = json.getString("category");
        style = json.getString("style");
        bpm = json.getInt("bpm");
        baseBpm = json.getInt("baseBpm");
        flags = json.getInt("flags");
        sound = json.getString("sound");
        // optString returns "" for a missing key, and isRecommended then treats the variation as
        // free.
        productId = json.optString("productId");
    }
}
