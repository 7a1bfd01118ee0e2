/*
 * Kotlin lambda singleton that turns one Google Play purchase history record into a purchase XML
 * element with product id, token and purchase time, in the same shape InAppDataSource builds for a
 * live Purchase.
 */
package app.purchase;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.ArrayList;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PurchaseXmlMapper extends Lambda implements Function1 {
    public static final PurchaseXmlMapper INSTANCE = new PurchaseXmlMapper();
    public PurchaseXmlMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object item) {
        PurchaseHistoryRecord purchaseRecord = (PurchaseHistoryRecord)item;
        Intrinsics.checkNotNullParameter(purchaseRecord, "it");
        // Uses only the first product and casts the list to ArrayList; an empty product list
        // throws IndexOutOfBoundsException.
        String productId = (String)((ArrayList)purchaseRecord.getProducts()).get(0);
        String purchaseToken = purchaseRecord.getPurchaseToken();
        long purchaseTime = purchaseRecord.getPurchaseTime();
        // Values are concatenated without escaping.
        return "<purchase>" +
                "<product-id>" + productId + "</product-id>" +
                "<token>" + purchaseToken + "</token>" +
                "<purchase-time>" + purchaseTime + "</purchase-time>" +
                "</purchase>";
    }
}
