/*
 * Callable that marks a newspaper as followed or not. It updates the repository's data source and
 * library store, then announces the change, and returns Unit so it fits an RxJava callable source.
 */
package app.catalog6;

import bus.EventBus;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;
import app.events.PublicationFavoriteChanged;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public final class NewspaperSaveCallable implements Callable {
    public final boolean subscribe;
    public final MyNewspapersRepository owner;
    public final Publication2 newspaper;
    public final Service service;

    public NewspaperSaveCallable(boolean z, MyNewspapersRepository myNewspapersRepository, Publication2 publication2, Service service2) {
        this.subscribe = z;
        this.owner = myNewspapersRepository;
        this.newspaper = publication2;
        this.service = service2;
    }

    @Override
    public final Object call() {
        boolean z = this.subscribe;
        MyNewspapersRepository myNewspapersRepository = this.owner;
        Publication2 publication2 = this.newspaper;
        Service service2 = this.service;
        Intrinsics.checkNotNullParameter(myNewspapersRepository, "this$0");
        Intrinsics.checkNotNullParameter(publication2, "$newspaper");
        // A true subscribe adds the newspaper to dataSource and false removes it. The library
        // store receives the same flag, along with the cid and the Service.
        if (z) {
            myNewspapersRepository.dataSource.add(publication2);
        } else {
            myNewspapersRepository.dataSource.remove(publication2);
        }
        myNewspapersRepository.libraryStore.update(publication2.cid, service2, z);
        // The event is posted after both stores are updated, so listeners that read them see the
        // new state.
        EventBus.instance.post(new PublicationFavoriteChanged(publication2));
        return Unit.INSTANCE;
    }
}
