/*
 * Makes sure the issues response lists the user's premium product before payment data is built. It
 * returns the given PremiumProductInfo unchanged so it can sit in a map step. The list is changed
 * only when adding is not allowed (allowAddingProduct false), no existing product has the same
 * productId, and BaseViewHolder accepts the id as valid.
 */
package app.premium;

import app.di.BaseViewHolder;
import app.subscription.PremiumProductInfo;

import com.evsanor.dravino.android.core.GetIssuesResponse;
import com.evsanor.dravino.android.iap.IapProduct;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PremiumProductAdder extends Lambda implements Function1 {

    public final boolean allowAddingProduct;

    public final GetIssuesResponse issuesResponse;

    public PremiumProductAdder(boolean allowAddingProduct, GetIssuesResponse issuesResponse) {
        super(1);
        this.allowAddingProduct = allowAddingProduct;
        this.issuesResponse = issuesResponse;
    }

    @Override
    public final Object invoke(Object obj) {
        PremiumProductInfo premiumProductInfo = (PremiumProductInfo) obj;
        Intrinsics.checkNotNullParameter(premiumProductInfo, "premiumProductInfo");

        // When allowAddingProduct is true, the product list is left untouched.
        if (!this.allowAddingProduct) {
            List<IapProduct> products = this.issuesResponse.iapProducts;
            Intrinsics.checkNotNullExpressionValue(products, "getIapProducts(...)");
            boolean premiumProductExist = false;

            // An empty list leaves premiumProductExist false, so a valid id is then appended.
            if (!products.isEmpty()) {
                Iterator<IapProduct> productIterator = products.iterator();

                while (productIterator.hasNext()) {
                    IapProduct product = productIterator.next();
                    // The match is on productId only. For example, products with ids A and B plus
                    // a premium id of B find a match, so nothing is added.
                    if (Intrinsics.areEqual(product.productId, premiumProductInfo.premiumProductId)) {
                        premiumProductExist = true;
                        break;
                    }
                }
            }

            if (!premiumProductExist && BaseViewHolder.isValidProductId(premiumProductInfo.premiumProductId)) {
                // The response's own list is changed in place, so anything sharing this response
                // sees the new entry. The new product has empty strings for the other text fields
                // and false flags.
                this.issuesResponse.iapProducts.add(
                        new IapProduct("", premiumProductInfo.premiumProductId, false, false, false, "", ""));
            }
        }

        // The same instance is returned whether or not a product was added.
        return premiumProductInfo;
    }
}
