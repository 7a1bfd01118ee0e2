/*
 * Forwards a completed purchase to the view model's onPurchaseCompleted only when the purchase's
 * first product id equals the view model's productId, logging the product list and purchase token
 * before doing so.
 */
package app.premium;

import app.handlers.LogBuilder;

import com.android.billingclient.api.Purchase;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Обрабатывает покупку, если её первый продукт совпадает с продуктом экрана оплаты
 */
public final class PurchaseCompletionHandler extends Lambda implements Function2 {

    public final PaymentViewModel viewModel;

    public PurchaseCompletionHandler(PaymentViewModel paymentViewModel) {
        super(2);
        this.viewModel = paymentViewModel;
    }

    @Override
    public final Object invoke(Object purchaseArg, Object valueArg) {
        Purchase purchase = (Purchase) purchaseArg;
        boolean value = (Boolean) valueArg;
        Intrinsics.checkNotNullParameter(purchase, "purchase");
        // Only the first product is compared. For example, products [X, Y] with productId Y do not
        // match. An empty product list gives null, which matches only a null productId.
        if (Intrinsics.areEqual(kotlin.collections.CollectionsKt.firstOrNull(purchase.getProducts()), this.viewModel.productId)) {
            PaymentViewModel paymentViewModel = this.viewModel;
            Boolean boxedValue = value;
            timber.log.Timber.Forest logger = timber.log.Timber.Forest;
            // The log joins all product ids with ", " and then appends the purchase token.
            logger.i(LogBuilder.start(logger, "IAP", "purchased products: ")
                    .append(kotlin.collections.CollectionsKt.joinToString(purchase.getProducts(), ", ", "", "", -1, "...", null)).append(' ').append(purchase.getPurchaseToken())
                    .toString());
            // The third argument is false here, while IssuesResponseHandler passes true.
            paymentViewModel.onPurchaseCompleted(purchase, boxedValue, false);
        }

        return Unit.INSTANCE;
    }
}
