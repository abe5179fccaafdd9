// Stand-in for the billing library's SkuDetails: product details parsed from JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        b = new JSONObject(json);
    }

    public String a() { return b.optString("price"); }

    public String b() { return b.optString("productId"); }
}
