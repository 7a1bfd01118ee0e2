/*
 * Kotlin one-argument function mapping a newspaper to an Observable. It fetches the publications
 * of the newspaper's owner by cid from the captured service and substitutes CollectionList(0) on
 * error. It then maps the result through an IndexedMappingConsumer wrapping a LatestNewsMatcher
 * for that newspaper.
 */
package app.catalog6;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;
import app.catalog.loader.IndexedMappingConsumer;
import social.gift.CollectionList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class NewspaperToCampaign extends Lambda implements Function1 {
    public final Service service;

    public NewspaperToCampaign(Service service) {
        super(1);
        this.service = service;
    }

    @Override
    public Object invoke(Object o) {
        Publication2 newspaper = (Publication2)o;
        Intrinsics.checkNotNullParameter(newspaper, "newspaper");
        Service currentService = this.service;
        String cid = newspaper.cid;
        Intrinsics.checkNotNullExpressionValue(cid, "<get-cid>(...)");
        // Because of onErrorReturnItem, a failed fetch still emits one value, so the mapping below
        // runs once either way.
        io.reactivex.Observable observable = CatalogRepository.fetchOwnerPublications(currentService, cid).onErrorReturnItem(new CollectionList(0)).toObservable();
        LatestNewsMatcher matcher = new LatestNewsMatcher(newspaper);
        IndexedMappingConsumer mapper = new IndexedMappingConsumer(matcher, 0);
        Objects.requireNonNull(observable);
        return new io.reactivex.internal.operators.observable.ObservableMap<>(observable, mapper);
    }
}
