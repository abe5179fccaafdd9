// Stand-in for the billing library's PurchasesUpdatedListener (obfuscated i2.k_2).
package i2;

import com.android.billingclient.api.Purchase;
import java.util.List;

public interface k_2 {
    void onPurchasesUpdated(i_2 result, List<Purchase> purchases);
}
