/*
 * Gathers the product ids of completed purchases into one set, skipping purchases in any other
 * state.
 */
package parsing;

import com.android.billingclient.api.Purchase;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Reads the product ids out of the store's purchase records. */
public final class NodeParser {

    public Set<String> productIds(List<Purchase> purchases) {
        // Duplicates across purchases collapse here; an empty list gives an empty set.
        Set<String> ids = new HashSet<>();
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                ids.addAll(purchase.getProducts());
            }
        }
        return ids;
    }
}
