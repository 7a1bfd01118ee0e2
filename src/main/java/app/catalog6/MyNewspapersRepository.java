/*
 * Keeps a user's newspaper list in step between the local catalog store and the server. The read
 * path fetches the CID list. Adds and removals first apply the change locally through a callable,
 * then call the server, and on a server failure undo the local change and post the event again.
 * The by-CID variant looks the publication up first and then takes the same path.
 */
package app.catalog6;

import app.analytics3.CompositeAnalyticsTracker;
import app.di.AppContainer;
import bus.EventBus;
import app.events.PublicationFavoriteChanged;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.core.net.LocaleFormatter;

import completables.CompletableFunctionAdapter;
import consumers.ConsumerAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import mappers.FunctionAdapter;
import rf.CatalogRepository;

import java.util.List;

public final class MyNewspapersRepository {
    /**
     * Both fields are read from the container when the repository is constructed, so the container
     * must already exist then.
     */
    public final CatalogRepository libraryStore = AppContainer.getExistingInstance().getCatalogRepository();
    public final CompositeAnalyticsTracker dataSource = AppContainer.getExistingInstance().cacheHelper;

    public final io.reactivex.Single<List<String>> getMyNewspaperCids(Service service, String region) {
        LocaleFormatter localeFormatter = new LocaleFormatter(service, "mynewspapers/GetMyNewspapers");
        localeFormatter.region = region;
        // A non-array reply gives an empty list rather than an error.
        return localeFormatter.execute().map(new FunctionAdapter(CidListMapper.INSTANCE, 0));
    }

    public final io.reactivex.Completable updateMyNewspaper(Service service, Publication2 newspaper, boolean add) {
        // fromCallable defers the local save until subscription, and andThen starts the server
        // call only after that save completes.
        io.reactivex.Completable completable = io.reactivex.Completable.fromCallable(new NewspaperSaveCallable(add, this, newspaper, service));
        LocaleFormatter localeFormatter = new LocaleFormatter(service, add ? "mynewspapers/AddByCid" : "mynewspapers/DeleteMyNewspaper");
        localeFormatter.addParam("cid", newspaper.cid);
        // Completes when the request's Single succeeds; the reply value is dropped.
        io.reactivex.Completable remoteUpdate = new io.reactivex.internal.operators.completable.CompletableFromSingle<>(localeFormatter.execute());
        // Undo the local change when the server request fails
        Function1<Throwable, Unit> onError = error -> {
            // !add reverses the direction: a failed add unmarks the newspaper, and a failed
            // removal marks it again.
            libraryStore.setNewspaperInLibrary(newspaper.cid, service, !add);
            EventBus.INSTANCE.post(new PublicationFavoriteChanged(newspaper));
            return Unit.INSTANCE;
        };
        // doOnError only runs the undo; the error still reaches the subscriber.
        return completable.andThen(remoteUpdate.doOnError(new ConsumerAdapter(onError, 1)));
    }

    public final io.reactivex.Completable updateMyNewspaperByCid(final Service service, final String cid, final boolean add) {
        // The lookup result is handed on to the computation pool before the update is built from
        // it.
        io.reactivex.Single single = io.reactivex.Single.fromCallable(new NewspaperLookupCallable(this, cid)).observeOn(io.reactivex.schedulers.Schedulers.computation());
        Function1<Publication2, io.reactivex.Completable> update = publication -> updateMyNewspaper(service, publication, add);
        return single.flatMapCompletable(new CompletableFunctionAdapter(update, 1));
    }
}
