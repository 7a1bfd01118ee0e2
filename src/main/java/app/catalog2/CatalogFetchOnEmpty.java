/*
 * Chooses the second step of the catalog load from a Boolean: true gives an empty list at once,
 * and false reads through ConfigCallable on the io scheduler.
 */
package app.catalog2;

import com.evsanor.dravino.android.core.Service;

import app.catalog6.ConfigCallable;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public final class CatalogFetchOnEmpty extends Lambda implements Function1 {
    public final Service service;

    public CatalogFetchOnEmpty(Service service) {
        super(1);
        this.service = service;
    }

    @Override
    public final Object invoke(Object o) {
        Boolean it = (Boolean) o;
        Single single;
        if (it) {
            single = Single.just(EmptyList.INSTANCE);
        } else {
            Service service = this.service;
            // fromCallable defers the call until subscription, so nothing is read when the Single
            // is built.
            single = Single.fromCallable(new ConfigCallable(service, 1)).subscribeOn(Schedulers.io());
        }
        return single;
    }
}
