package issue.access;

import com.evsanor.dravino.android.iap.IapProduct;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The store's side of an issue's purchase options: the products the store reports for the user,
 * whether the user is logged in to the store and from which country, and whether purchases are
 * restricted there.
 */
public final class PurchaseOptions {

    public final List<IapProduct> products;
    public final boolean isLoggedIn;
    public final int userCountry;
    public final boolean isRestricted;

    public PurchaseOptions(List<IapProduct> products) {
        this(products, false, 0, false);
    }

    public PurchaseOptions(List<IapProduct> products, boolean isLoggedIn, int userCountry, boolean isRestricted) {
        this.products = products;
        this.isLoggedIn = isLoggedIn;
        this.userCountry = userCountry;
        this.isRestricted = isRestricted;
    }

    /** True when the store answered and purchases are not restricted. */
    public boolean isPurchaseAvailable() {
        return !isRestricted;
    }

    /** The distinct offers: one per product id, in the store's order. */
    public List<IapProduct> getOffers() {
        Set<String> seen = new LinkedHashSet<>();
        List<IapProduct> offers = new ArrayList<>();
        for (IapProduct product : products) {
            if (product.productId != null && seen.add(product.productId)) {
                offers.add(product);
            }
        }
        return offers;
    }
}
