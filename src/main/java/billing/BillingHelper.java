/*
 * Hands itself to the activity's billing client as the state listener. When setup reports a result
 * whose a is 0, it asks for the premium_pack details, and the reply's entries are appended to
 * activity.skuDetails. Any other result, or a disconnect, does nothing.
 */
package billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.syvitec.drumbeats.MainActivity;

import i2.i_2;

import java.util.Collections;

/** Connects the activity's billing client and loads the premium pack's details into skuDetails. */
public class BillingHelper implements BillingClientStateListener {
    private final MainActivity activity;

    public BillingHelper(MainActivity activity) {
        this.activity = activity;
        // The listener is passed at construction, so its callbacks can arrive as soon as the
        // client answers.
        activity.billingClient.b(this);
    }

    @Override
    public void onBillingSetupFinished(i_2 result) {
        // Only a result whose a is 0 starts the query.
        if (result.a == 0) {
            activity.billingClient.querySkuDetailsAsync(Collections.singletonList("premium_pack"),
                    (queryResult, details) -> activity.skuDetails.addAll(details));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
