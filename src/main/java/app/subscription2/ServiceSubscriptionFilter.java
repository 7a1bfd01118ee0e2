/*
 * Takes the full subscription list and keeps the items that belong to one Service. It sorts them
 * by ascending id and publishes the result as a Success Resource on the view model's pages
 * LiveData.
 */
package app.subscription2;

import com.evsanor.dravino.android.core.Service;

import kotlin.collections.CollectionsKt;

import app.access.Resource;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import model.SubscriptionItem;

public final class ServiceSubscriptionFilter extends Lambda implements Function1 {
    public final Service service;
    public final SubscriptionViewModel viewModel;

    public ServiceSubscriptionFilter(Service service, SubscriptionViewModel subscriptionViewModel) {
        super(1);
        this.service = service;
        this.viewModel = subscriptionViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        List list2 = (List) obj;
        // A null list fails here, before any filtering.
        Intrinsics.checkNotNullParameter(list2, "ixnoTorSubscriptions");
        ArrayList arrayList = new ArrayList();
        for (SubscriptionItem subscriptionItem : (List<SubscriptionItem>) list2) {
            // Compares the service name with the item's serviceName field. areEqual accepts null on
            // either side.
            if (Intrinsics.areEqual(this.service.getName(), subscriptionItem.serviceName)) {
                arrayList.add(subscriptionItem);
            }
        }
        // Worked example: matching items with ids 7 and 3 become [3, 7]. An item of another
        // service is dropped even if its id is lower.
        ByDateComparator comparator = ByDateComparator.instance;
        // Ascending by id, through ByDateComparator.
        CollectionsKt.sortWith(arrayList, new FunctionComparator(comparator));
        // Uses setValue, so this must run on the main thread, which loadAutoDeliveries arranges
        // with observeOn.
        this.viewModel.pages.setValue(new Resource.Success<>(arrayList, false));
        return Unit.INSTANCE;
    }
}
