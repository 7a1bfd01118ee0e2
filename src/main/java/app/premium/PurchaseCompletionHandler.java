package app.premium;

import app.handlers.LogBuilder;

import com.android.billingclient.api.Purchase;

import fr.Unit;
import sr.Function2;
import tr.Intrinsics;
import tr.Lambda;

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
        Intrinsics.f(purchase, "purchase");
        // Purchases for any other product return without logging or completing.
        if (Intrinsics.a(gr.r_2.j0(purchase.c()), this.viewModel.productId)) {
            PaymentViewModel paymentViewModel = this.viewModel;
            Boolean boxedValue = value;
            qw.a_2.a_3 logger = qw.a_2.a;
            logger.a(LogBuilder.start(logger, "IAP", "purchased products: ")
                    .append(gr.r_2.o0(purchase.c(), null, null, null, null, 63)).append(' ').append(purchase.a())
                    .toString());
            // Passes false as the last argument, where IssuesResponseHandler passes true.
            paymentViewModel.onPurchaseCompleted(purchase, boxedValue, false);
        }

        return Unit.a;
    }
}
