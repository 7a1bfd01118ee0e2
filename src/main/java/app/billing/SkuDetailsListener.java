package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;
import java.util.Map;

import io.reactivex.SingleEmitter;

/**
 * Answer of a product details query: on success each product's details are put into skuInfoList
 * under its product id and the map is emitted; any other response code fails the emitter.
 */
public final class SkuDetailsListener implements ProductDetailsResponseListener {
    public final SingleEmitter emitter;
    public final Map skuInfoList;

    public SkuDetailsListener(SingleEmitter emitter, Map skuInfoList) {
        this.emitter = emitter;
        this.skuInfoList = skuInfoList;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            emitter.tryOnError(new IllegalStateException("Product details query failed: " + billingResult));
            return;
        }
        if (productDetailsList != null) {
            for (ProductDetails details : productDetailsList) {
                skuInfoList.put(details.getProductId(), details);
            }
        }
        emitter.onSuccess(skuInfoList);
    }
}
