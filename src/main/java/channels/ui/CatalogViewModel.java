/*
 * Backs the channel catalog screen: it loads the publication list and the followed publications
 * for the current service, then merges both into one LiveData of headed list items. refresh starts
 * both loads, but starts the title load only when the repository does not already hold successful
 * data. RefreshCallback and ResultUpdateCallback call rebuildItems as results arrive. rebuildItems
 * publishes nothing until both resources are finished. onCleared tears down the repository
 * subscriptions and the filter cache.
 */
package channels.ui;

import c9.ColorListParser;

import app.accounts.settings.ErrorConsumer;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;
import com.evsanor.dravino.android.core.catalog.Publication2;

import app.session.AppSession;

import fj.ListItem;

import io.reactivex.Single;

import kotlin.collections.EmptyList;

import io.reactivex.disposables.CompositeDisposable;

import app.catalog2.NewspaperFilterCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import app.catalog.load.CatalogRepository;
import app.catalog.load.TitlesErrorHandler;
import app.catalog.load.TitlesResultHandler;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.access.ConsumerAdapter;
import app.access.Resource;
import app.access.ResourceProvider;
import app.access.ResourceUtilsKt;

public final class CatalogViewModel extends ViewModel {
    /**
     * Loads the followed publications through load, and its result ends up in issuesState; it is
     * reset in onCleared.
     */
    public final NewspaperFilterCache disposables;
    /**
     * Output of the screen: Loading from refresh, then either an Error or a Success list from
     * rebuildItems.
     */
    public final MutableLiveData<Resource<List<ListItem<?>>>> itemsLiveData;
    public final ResourceProvider resources;
    public final CatalogRepository repository;
    public List<String> titleNames;
    /**
     * Followed publications for the current service. It starts Idle, takes the value load returns,
     * and is then replaced by each result ResultUpdateCallback delivers.
     */
    public Resource<List<Publication2>> issuesState = new Resource.Idle<>();

    public CatalogViewModel(ResourceProvider resourceProvider) {
        this.resources = resourceProvider;
        this.disposables = new NewspaperFilterCache(null);
        this.repository = new CatalogRepository(resourceProvider);
        this.itemsLiveData = new MutableLiveData<>();
    }

    /**
     * Does nothing when no service is current, leaving the LiveData as it was.
     */
    public final void refresh() {
        final Service service = AppSession.getCurrentService();
        if (service != null) {
            this.itemsLiveData.setValue(new Resource.Loading<>(null, 3));
            CatalogRepository catalogRepository = this.repository;
            boolean loaded = false;
            // Both the filtered publications and the title names must already be Success to skip
            // the title load; a single value that is not Success triggers a full reload.
            if (ResourceUtilsKt.isSuccess(catalogRepository.filteredResource) && ResourceUtilsKt.isSuccess(catalogRepository.titleNames)) {
                loaded = true;
            }
            if (!loaded) {
                CatalogRepository repository = this.repository;
                RefreshCallback callback = new RefreshCallback(this);
                CompositeDisposable compositeDisposable = repository.cache;
                Single single = repository.loadTitles(service);
                // Both handlers receive the same RefreshCallback, which runs rebuildItems when
                // invoked.
                TitlesResultHandler resultHandler = new TitlesResultHandler(repository, callback, service);
                ConsumerAdapter onSuccess = new ConsumerAdapter(resultHandler, 5);
                TitlesErrorHandler errorHandler = new TitlesErrorHandler(repository, callback);
                ErrorConsumer onError = new ErrorConsumer(errorHandler, 5);
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                single.subscribe(observer);
                // The observer is added to repository.cache so onCleared can dispose it; a
                // disposed observer no longer calls either handler.
                compositeDisposable.add(observer);
            }
            // Runs on every refresh that has a service, whether or not the titles were reloaded.
            this.issuesState = this.disposables.load(NewspaperFilterFactory.forServices(ColorListParser.fromService(service)), new ResultUpdateCallback(this));
        }
    }

    /**
     * Static so the callbacks can call it with the view model they hold. It returns without
     * publishing while either resource is unfinished, and an error in the filtered publications
     * wins over one in the followed list.
     */
    public static final void rebuildItems(CatalogViewModel viewModel) {
        if (ResourceUtilsKt.isFinished(viewModel.repository.filteredResource) && ResourceUtilsKt.isFinished(viewModel.issuesState)) {
            Resource<List<Publication2>> filteredResource = viewModel.repository.filteredResource;
            Resource error;
            if (filteredResource instanceof Resource.Error) {
                error = (Resource.Error) filteredResource;
            } else {
                Resource<List<Publication2>> issuesState = viewModel.issuesState;
                if (issuesState instanceof Resource.Error) {
                    error = (Resource.Error) issuesState;
                } else {
                    error = null;
                }
            }
            // The error goes through mapTo(null) and is posted in place of any list.
            if (error != null) {
                viewModel.itemsLiveData.setValue(error.mapTo(null));
            } else {
                MutableLiveData liveData = viewModel.itemsLiveData;
                Resource<List<Publication2>> issuesState = viewModel.issuesState;
                Object items;
                // A missing issuesState, missing followed data or missing publication data each
                // yields an empty Success rather than an error.
                if (issuesState != null) {
                    Iterable followed = issuesState.getData();
                    if (followed != null) {
                        Iterable publications = viewModel.repository.filteredResource.getData();
                        if (publications == null) {
                            items = EmptyList.INSTANCE;
                        } else {
                            ArrayList following = new ArrayList<>();
                            ArrayList others = new ArrayList<>();
                            // Splits publications by whether any followed entry has an equal cid,
                            // keeping catalog order; two null cids count as equal because areEqual
                            // is null-safe. Example: publications A(cid 1), B(cid 2) and C(cid 3)
                            // with B followed give following [B] and others [A, C].
                            for (Publication2 publication : (Iterable<Publication2>) publications) {
                                // Looks for the same publication among the followed ones
                                Iterator iterator = followed.iterator();
                                Object match;
                                do {
                                    if (!iterator.hasNext()) {
                                        match = null;
                                        break;
                                    }
                                    match = iterator.next();
                                } while (!Intrinsics.areEqual(((Publication2) match).cid, publication.cid));
                                if (match != null) {
                                    following.add(publication);
                                } else {
                                    others.add(publication);
                                }
                            }
                            ArrayList result = new ArrayList<>();
                            // Empty groups get no header. With the example above the list is:
                            // following header, B, other-sources header, A, C. With nothing
                            // followed, the single header uses channels_sources instead.
                            if (!following.isEmpty()) {
                                String title = viewModel.resources.getString(R.string.following);
                                result.add(new ListItem.Header(title));
                                for (Publication2 publication : (ArrayList<Publication2>) following) {
                                    result.add(new ListItem.PublicationItem(publication));
                                }
                            }
                            if (!others.isEmpty()) {
                                String title = following.isEmpty() ? viewModel.resources.getString(R.string.channels_sources)
                                        : viewModel.resources.getString(R.string.channels_other_sources);
                                result.add(new ListItem.Header(title));
                                for (Publication2 publication : (ArrayList<Publication2>) others) {
                                    result.add(new ListItem.PublicationItem(publication));
                                }
                            }
                            items = result;
                        }
                    } else {
                        items = EmptyList.INSTANCE;
                    }
                } else {
                    items = EmptyList.INSTANCE;
                }
                // An empty result is still published as Success, not as an error.
                liveData.setValue(new Resource.Success<>(items, false));
            }
        }
    }

    @Override // ViewModel
    public final void onCleared() {
        // Disposing cache stops the pending title subscription, so no handler runs against a
        // cleared model; the subject and the filter cache are released alongside.
        CatalogRepository repository = this.repository;
        repository.cache.dispose();
        repository.subject.release();
        this.disposables.reset();
    }
}
