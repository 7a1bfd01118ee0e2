/*
 * Builds one BundleProduct from each matching element's attributes and appends it to a shared
 * list.
 */
package app.catalog6;

import android.sax.StartElementListener;

import com.evsanor.dravino.android.core.purchase.BundleProduct;

import java.util.List;

import org.xml.sax.Attributes;

import utils.NumberParser;

public final class BundleProductListener implements StartElementListener {
    public final List<BundleProduct> products;

    public BundleProductListener(List<BundleProduct> products) {
        this.products = products;
    }

    @Override
    public final void start(Attributes attributes) {
        // A missing or non-numeric id makes Integer.parseInt throw NumberFormatException; each
        // flag is true only for the exact text "1", so a missing flag reads as false;
        // issue-date-to goes through NumberParser.parseInt with the arguments 10 and 1.
        products.add(new BundleProduct(Integer.parseInt(attributes.getValue("id")), attributes.getValue("product-name"),
                "1".equals(attributes.getValue("is-subscription")), "1".equals(attributes.getValue("non-consumable")),
                "1".equals(attributes.getValue("is-renewable")), attributes.getValue("price"),
                new BundleProduct.IssueRange(NumberParser.parseInt(attributes.getValue("issue-date-to"), 10, 1),
                        attributes.getValue("issue-date-to-type"))));
    }
}
