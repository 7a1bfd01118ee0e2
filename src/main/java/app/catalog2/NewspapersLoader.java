/*
 * Loads the publication list of the session's current service into newspapersState, one load at a
 * time. loadNewspapers starts work only from Idle. It reads the catalog through CatalogLoadTask on
 * the computation scheduler, flatMaps the result through CatalogLoader, and delivers success or
 * failure on the main thread to handlers that receive the caller's completion. CatalogLoader and
 * CatalogListUpdater share one list. A call made during Loading only sets pending; any other state
 * is returned unchanged.
 */
package app.catalog2;

import app.access.Resource;
import app.account.details.ForwardingConsumerB;
import app.account.userinfo.FunctionConsumer;
import app.catalog4.CatalogLoadTask;
import app.session.AppSession;
import app.di.AppContainer;
import app.mapping.ResultMapper;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Lazy;

public final class NewspapersLoader {
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Resolves the bookmark service only on the first getValue.
     */
    public final Lazy repository = LazyKt.lazy(NewspaperCatalogProvider.INSTANCE);
    public Resource<List<Publication2>> newspapersState = new Resource.Idle<>();
    /**
     * Records that loadNewspapers was called while a load was already running.
     */
    public boolean pending;

    public final Resource<List<Publication2>> loadNewspapers(Function1<? super Resource<List<Publication2>>, Unit> function1) {
        Service currentService;
        Intrinsics.checkNotNullParameter(function1, "completion");
        Resource<List<Publication2>> resource = this.newspapersState;
        boolean z = resource instanceof Resource.Loading;
        if (z) {
            // a load is already running; remember that another one was requested
            this.pending = true;
        } else {
            Objects.requireNonNull(resource);
            // Without a session service the state stays Idle and nothing starts.
            if ((resource instanceof Resource.Idle) && (currentService = AppSession.getService()) != null) {
                Resource<List<Publication2>> resource2 = this.newspapersState;
                // resource2 keeps the pre-load state for CatalogListUpdater while the field
                // becomes Loading.
                this.newspapersState = Resource.loadingOf$default(resource2, null, false, 3, null);
                // The list is shared by CatalogLoader and CatalogListUpdater of this one load.
                final ArrayList<Publication2> arrayList = new ArrayList<>();
                CompositeDisposable disposables = this.disposables;
                Single map = Single.fromCallable(new CatalogLoadTask(currentService, 1)).flatMap(new ResultMapper(new CatalogLoader(arrayList, currentService, this), 7));
                Single subscribeOn = map.subscribeOn(Schedulers.computation());
                Single observeOn = subscribeOn.observeOn(AndroidSchedulers.mainThread());
                // The subscription is held in disposables.
                disposables.add(observeOn.subscribe(new ForwardingConsumerB(new CatalogListUpdater(arrayList, this, resource2, function1), 7), new FunctionConsumer(new CatalogErrorHandler(this, function1), 10)));
            }
        }
        // Returns Loading when a load has just started; otherwise it returns the unchanged state.
        return this.newspapersState;
    }

    /**
     * Only Idle starts a load, so a caller sets Idle here to make the next loadNewspapers load
     * again.
     */
    public final void setNewspapersState(Resource<List<Publication2>> resource) {
        Intrinsics.checkNotNullParameter(resource, "<set-?>");
        this.newspapersState = resource;
    }

    public static final class NewspaperCatalogProvider extends Lambda implements Function0 {
        public static final NewspaperCatalogProvider INSTANCE = new NewspaperCatalogProvider();

        public NewspaperCatalogProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Called once by the lazy repository field, on its first access.
            return AppContainer.getExistingInstance().getBookmarkService();
        }
    }
}
