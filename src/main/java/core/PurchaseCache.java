/*
 * Holds purchases for as long as the screen lives, in a public list together with a flag that
 * starts true.
 */
package core;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

/** Purchases kept while the screen lives; emptied and switched off when it is destroyed. */
public class PurchaseCache {
    /**
     * A plain ArrayList with no synchronization; its owner adds to it and empties it.
     */
    public final List<Purchase> items = new ArrayList<>();
    public boolean active = true;
}
