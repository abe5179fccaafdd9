// Stand-in for the billing library's Purchase: a purchase record parsed from JSON.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String json;
    private final String signature;
    private final JSONObject o;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.json = originalJson;
        this.signature = signature;
        this.o = new JSONObject(originalJson);
    }

    public String getOriginalJson() { return json; }

    public String getSignature() { return signature; }

    public List<String> getProducts() {
        List<String> r = new ArrayList<>();
        JSONArray ids = o.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) r.add(ids.optString(i));
        } else if (o.has("productId")) {
            r.add(o.optString("productId"));
        }
        return r;
    }

    public int getPurchaseState() {
        // This stub returns the raw purchaseState, 0 when absent; the billing library reports 4 as
        // PENDING (2) and anything else as PURCHASED (1).
        return o.optInt("purchaseState", 0);
    }

    public boolean isAcknowledged() {
        return o.optBoolean("acknowledged", false);
    }

    public String getPurchaseToken() {
        return o.has("purchaseToken") ? o.optString("purchaseToken") : null;
    }
}
