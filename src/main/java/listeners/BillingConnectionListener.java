/*
 * Listener for one purchase attempt. Once the billing setup reports a result whose a is 0, it asks
 * for the details of the single sku it was built with, and it launches the billing flow for each
 * details entry that comes back. It does nothing on failure or disconnect.
 */
package listeners;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.SkuDetails;
import com.syvitec.drumbeats.MainActivity;

import i2.i_2;

import java.util.Collections;

/** Once the billing connection is set up, asks for the sku's details and launches its purchase. */
public class BillingConnectionListener implements BillingClientStateListener {
    private final MainActivity activity;
    private final String sku;

    public BillingConnectionListener(MainActivity activity, String sku) {
        this.activity = activity;
        this.sku = sku;
    }

    @Override
    public void onBillingSetupFinished(i_2 result) {
        // Any other value of a ends the attempt without a query.
        if (result.a != 0) {
            return;
        }
        activity.billingClient.querySkuDetailsAsync(Collections.singletonList(sku), (queryResult, details) -> {
            // An empty reply launches nothing; several entries launch a flow for each of them.
            for (SkuDetails skuDetails : details) {
                activity.billingClient.launchBillingFlow(activity, skuDetails);
            }
        });
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
