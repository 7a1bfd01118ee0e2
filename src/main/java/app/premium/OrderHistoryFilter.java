package app.premium;

import bh.InAppDataSource;
import bh.PurchaseHistoryFormatter;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.evsanor.dravino.android.core.Service;

import gr.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Turns purchase history records into the result of processPurchaseHistory for the service on the
 * view model's current issue response.
 */
public final class OrderHistoryFilter extends Lambda implements Function1 {
    public final PaymentViewModel viewModel;

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "list");
        PaymentViewModel paymentViewModel = this.viewModel;
        InAppDataSource inAppDataSource = paymentViewModel.inAppDataSource;
        // A null service on the issue response fails here, before any record is read.
        Service service = paymentViewModel.getIssueResponse().service;
        Intrinsics.checkNotNullExpressionValue(service, "getService(...)");
        Objects.requireNonNull(inAppDataSource);
        ArrayList arrayList = new ArrayList();
        // Keeps only the records that carry at least one product
        for (Object next : list) {
            if (!((ArrayList) ((PurchaseHistoryRecord) next).a()).isEmpty()) {
                arrayList.add(next);
            }
        }
        // Kept records are joined with no separator, each formatted by PurchaseHistoryFormatter.
        // An empty or fully filtered list is still processed, as an empty string.
        return inAppDataSource.processPurchaseHistory(service, CollectionUtils2.joinToString(arrayList, "", null, null, PurchaseHistoryFormatter.INSTANCE, 30));
    }

    public OrderHistoryFilter(PaymentViewModel paymentViewModel) {
        super(1);
        this.viewModel = paymentViewModel;
    }
}
