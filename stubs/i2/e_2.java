// Stand-in for the billing library's BillingClient (obfuscated i2.e_2): the client API.
package i2;

import android.app.Activity;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import java.util.List;

public abstract class e_2 {
    public abstract void b(BillingClientStateListener listener);

    public abstract void querySkuDetailsAsync(List<String> skus, SkuDetailsResponseListener listener);

    public abstract i_2 launchBillingFlow(Activity activity, SkuDetails details);
}
