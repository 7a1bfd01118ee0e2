package app.premium;

import app.purchase.InAppDataSource;
import app.purchase.PurchaseXmlMapper;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.evsanor.dravino.android.core.Service;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Turns purchase history records into the result of sendPurchaseXml for the service on the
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
            if (!((PurchaseHistoryRecord) next).getProducts().isEmpty()) {
                arrayList.add(next);
            }
        }
        // Kept records are joined with no separator, each formatted by PurchaseXmlMapper.
        // An empty or fully filtered list is still processed, as an empty string.
        return inAppDataSource.sendPurchaseXml(service, CollectionsKt.joinToString(arrayList, "", "", "", -1, "...", PurchaseXmlMapper.INSTANCE));
    }

    public OrderHistoryFilter(PaymentViewModel paymentViewModel) {
        super(1);
        this.viewModel = paymentViewModel;
    }
}
