// Stand-in for the billing library's SkuDetailsResponseListener: SKU query callback.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(i2.i_2 result, List<SkuDetails> details);
}
