/*
 * Turns a list of store ProductDetails into the list of their product ids, with each id at the
 * same position as its details; the one shared INSTANCE serves every caller because it holds no
 * state.
 */
package billing;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Maps the store's details of some products (BillingService.verifyProducts) to their product ids,
 * in the same order.
 */
public final class ProductListMapper extends Lambda implements Function1 {
    public static final ProductListMapper INSTANCE = new ProductListMapper();

    public ProductListMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        List<ProductDetails> details = (List<ProductDetails>) o;
        // Presized to the input, so an empty list gives an empty list, and duplicate ids are kept.
        List<String> productIds = new ArrayList<>(details.size());
        for (ProductDetails productDetails : details) {
            productIds.add(productDetails.getProductId());
        }
        return productIds;
    }
}
