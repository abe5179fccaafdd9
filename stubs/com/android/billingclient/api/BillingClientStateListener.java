// Stand-in for the billing library's BillingClientStateListener: connection callbacks.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(i2.i_2 result);

    void onBillingServiceDisconnected();
}
