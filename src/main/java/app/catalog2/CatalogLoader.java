/*
 * Builds the Single that yields the catalog's publications, picking the path from a Boolean. True
 * returns the featured list as it is. False chains a subscription fetch, CatalogFetchOnEmpty and
 * SearchFilterBuilder, so each step's value feeds the next.
 */
package app.catalog2;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;

import app.catalog6.SubscriptionApi;
import app.rx.FunctionAdapter;
import app.rx.SingleFunctionAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.schedulers.Schedulers;

public final class CatalogLoader extends Lambda implements Function1 {
    public final NewspapersLoader newspapersLoader;
    public final List<Publication2> featuredPublications;
    public final Service service;

    public CatalogLoader(List<Publication2> list, Service service, NewspapersLoader newspapersLoader) {
        super(1);
        this.featuredPublications = list;
        this.service = service;
        this.newspapersLoader = newspapersLoader;
    }

    @Override
    public final Object invoke(Object o) {
        Boolean isCatalogEmpty = (Boolean) o;
        Single result;

        if (isCatalogEmpty) {
            result = Single.just(this.featuredPublications);
        } else {
            // The value this Single emits goes to CatalogFetchOnEmpty, which casts it to Boolean.
            // The list that step yields then goes to SearchFilterBuilder, which loads and sorts
            // newspapers when the list is not empty.
            Single subscriptions = SubscriptionApi.fetchSubscriptions(this.service);
            CatalogFetchOnEmpty fetchOnEmpty = new CatalogFetchOnEmpty(this.service);
            FunctionAdapter fetchAdapter = new FunctionAdapter(fetchOnEmpty, 1);
            // subscribeOn moves the subscription and the fetch onto the io scheduler, and
            // onTerminateDetach drops references to downstream once the chain ends.
            Single catalog = new SingleFlatMap<>(subscriptions, fetchAdapter).onTerminateDetach().subscribeOn(Schedulers.io());

            SearchFilterBuilder filterBuilder = new SearchFilterBuilder(this.service, this.newspapersLoader);
            SingleFunctionAdapter filterAdapter = new SingleFunctionAdapter(filterBuilder, 3);
            result = new SingleFlatMap<>(catalog, filterAdapter);
        }

        return result;
    }
}
