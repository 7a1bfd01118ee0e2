/*
 * SAX start listener that turns each product element into an IapProduct and collects those that
 * pass a date check into the shared list.
 */
package app.catalog6;

import android.sax.StartElementListener;

import com.evsanor.dravino.android.iap.IapProduct;

import java.util.Date;
import java.util.List;

import org.xml.sax.Attributes;

public final class IapProductListener implements StartElementListener {
    public final Date expiryDate;
    public final List products;

    public IapProductListener(Date date, List list) {
        this.expiryDate = date;
        this.products = list;
    }

    @Override
    public final void start(Attributes attributes) {
        Date date = this.expiryDate;
        List list = this.products;
        // The boolean flags are true only for the exact attribute value "1".
        IapProduct iapProduct = new IapProduct(attributes.getValue("product-name"), attributes.getValue("sku"), "1".equals(attributes.getValue("is-subscription")), "1".equals(attributes.getValue("non-consumable")), "1".equals(attributes.getValue("is-renewable")), attributes.getValue("back-issues"), attributes.getValue("internal-bundle-id"));
        Date endDate = iapProduct.expiryDate;
        // Non-subscriptions and subscriptions without an expiry date are always added. A
        // subscription with an expiry date is added only when the held date lies after it.
        if (!iapProduct.subscription || endDate == null || date.after(endDate)) {
            list.add(iapProduct);
        }
    }
}
