/*
 * Runs a publication search for each query a PublicationsSearchManager receives. An empty text
 * cancels the manager's subscriptions and resets its state. Otherwise a search starts only when
 * the text or the sorting differs from the manager's filter and sort order, so a repeated query
 * does nothing. The search copies the filter with the new text and service, marks resultState
 * Loading and loads page 0 through the manager's pager. It maps the first emission with
 * SearchResultMapper and hands the result or the error, on the main thread, to handlers that
 * receive the Loading value.
 */
package app.catalog2;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.publications.model.PublicationsSearchQuery;
import com.evsanor.dravino.android.publications.model.PublicationsSearchResult;
import app.access.Resource;
import app.accounts.settings.ErrorConsumer;
import app.analytics2.ArticleToolsConsumer;
import app.di.AppContainer;
import catalog.PublicationSearch;
import analytics3.ResultCallbackAdapter;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import java.util.Objects;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleMap;

public final class PublicationsQueryHandler extends Lambda implements Function1 {
    public final PublicationsSearchManager viewModel;

    public PublicationsQueryHandler(PublicationsSearchManager publicationsSearchManager) {
        super(1);
        this.viewModel = publicationsSearchManager;
    }

    @Override
    public final Object invoke(Object o) {
        PublicationsSearchQuery publicationsSearchQuery2 = (PublicationsSearchQuery) o;
        if (publicationsSearchQuery2.getText().length() == 0) {
            this.viewModel.cancelSubscriptions();
            this.viewModel.resetState();
        } else if (!Intrinsics.areEqual(this.viewModel.filter.text, publicationsSearchQuery2.getText()) || this.viewModel.sortOrder != publicationsSearchQuery2.getSorting()) {
            PublicationsSearchManager sortTarget = this.viewModel;
            PublicationSearch.Sorting sorting = publicationsSearchQuery2.getSorting();
            Objects.requireNonNull(sortTarget);
            Intrinsics.checkNotNullParameter(sorting, "<set-?>");
            // The sort order is stored before the service check, so it changes even when no
            // service is found and no search starts.
            sortTarget.sortOrder = sorting;
            PublicationsSearchManager publicationsSearchManager = this.viewModel;
            String text = publicationsSearchQuery2.getText();
            Service service;
            // The filter's first service is used; if the filter has none, the service manager's
            // current service is used instead.
            if (!publicationsSearchManager.filter.services.isEmpty()) {
                service = publicationsSearchManager.filter.services.get(0);
            } else {
                service = AppContainer.getExistingInstance().getServiceManager().getCurrentService();
            }
            if (service != null) {
                // A clone replaces the filter, so the previous filter object is left unmodified.
                NewspaperFilter clone = publicationsSearchManager.filter.clone();
                clone.text = text;
                clone.setService(service);
                publicationsSearchManager.filter = clone;
                // Earlier loads are cancelled before the new Loading state is set.
                publicationsSearchManager.cancelSubscriptions();
                Resource<PublicationsSearchResult> value = publicationsSearchManager.resultState.getValue();
                Resource.Loading loadingOf$default = null;
                // When resultState has no value, no Loading state is set and both handlers receive
                // null.
                if (value != null) {
                    loadingOf$default = Resource.loadingOf$default(value, null, false, 3, null);
                }
                if (loadingOf$default != null) {
                    publicationsSearchManager.resultState.setValue(loadingOf$default);
                }
                // Page index 0 is the first page; firstOrError takes only the first emitted page
                // and fails if none arrives.
                Single firstOrError = publicationsSearchManager.pager.loadPage(service, text == null ? "" : text, 0, publicationsSearchManager.sortOrder).firstOrError();
                final SearchResultMapper searchResultMapper = new SearchResultMapper(clone, publicationsSearchManager);
                ResultCallbackAdapter resultCallbackAdapter = new ResultCallbackAdapter(searchResultMapper, 2);
                Single observeOn = new SingleMap<>(firstOrError, resultCallbackAdapter).observeOn(AndroidSchedulers.mainThread());
                SearchPageResultHandler handler = new SearchPageResultHandler(publicationsSearchManager, loadingOf$default);
                ArticleToolsConsumer articleToolsConsumer = new ArticleToolsConsumer(handler, 6);
                SearchStateErrorHandler errorHandler = new SearchStateErrorHandler(publicationsSearchManager, loadingOf$default);
                ErrorConsumer errorConsumer = new ErrorConsumer(errorHandler, 6);
                ConsumerSingleObserver consumerObserver = new ConsumerSingleObserver<>(articleToolsConsumer, errorConsumer);
                observeOn.subscribe(consumerObserver);
                // Stored on the manager as the handle of the running search.
                publicationsSearchManager.loadDisposable = consumerObserver;
            }
        }
        return Unit.INSTANCE;
    }
}
