/*
 * Routes taps from the hub's section adapter to the hub fragment and its view model. Category,
 * filter and filter-button taps all end in owner.openFilter. A book tap opens the book details
 * dialog. A link tap resolves a deep link in the background and handles the result on the main
 * thread. Load-more fetches featured books and gives them, with the current hub list, to
 * HubBooksMerger. Both background requests are added to the view model's CompositeDisposable.
 */
package app.publications;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;
import com.evsanor.dravino.android.core.catalog.books.model.Book;
import com.evsanor.dravino.android.publications.model.HubItem;

import java.util.List;

import app.access.Resource;
import app.catalog4.Category;
import app.disposables.DisposableUtils;
import app.errors.FailureConsumer;
import filterbuttons.FilterItem;
import mappers.MapperAdapter;
import app.handlers.ResultConsumer;
import app.accounts.settings.ErrorConsumer;
import app.observers.SuccessConsumer;
import app.publications3.CardClickHandler;
import app.publications3.DeepLinkHandler;
import app.publications3.ErrorLogHandler2;
import app.publications3.BookErrorLogHandler;
import app.publications3.HubBooksMerger;
import app.publications3.PublicationsHubViewModel;
import app.sections.SectionAdapter;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

public final class HubItemActionListener implements SectionAdapter.Listener {
    public final PublicationsHubFragment owner;

    public HubItemActionListener(PublicationsHubFragment publicationsHubFragment) {
        this.owner = publicationsHubFragment;
    }

    @Override
    public final void onCategoryClicked(Category category, NewspaperFilter newspaperFilter) {
        // The category opens under the sort of the row it was tapped in (Rate when the row has no filter).
        this.owner.openFilter(NewspaperFilterFactory.createCategoryFilter(category, newspaperFilter != null ? newspaperFilter.sortType : NewspaperFilter.SortType.Rate), null);
    }

    @Override
    public final void onLinkClicked(String str, String str2) {
        // The id must be non-null. The second string is the link, and it is parsed into a Uri.
        Intrinsics.checkNotNullParameter(str, "id");
        PublicationsHubViewModel publicationsHubViewModel = this.owner.viewModel;
        if (publicationsHubViewModel != null) {
            CompositeDisposable compositeDisposable = publicationsHubViewModel.disposables;
            // resolve only builds a Single here, and nothing runs until subscribe below.
            Single source = publicationsHubViewModel.deepLinking.resolve(Uri.parse(str2));
            // The resolved value is mapped through CardClickHandler, which holds the view model
            // and the item id, before it reaches the success handler.
            MapperAdapter mapper = new MapperAdapter(new CardClickHandler(publicationsHubViewModel, str), 3);
            // subscribeOn(io) runs the resolution and the mapping on the IO scheduler, and
            // observeOn(mainThread) delivers the success or error callback on the main thread.
            Single single = new SingleMap<>(source, mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // On success DeepLinkHandler gets the view model and the raw link string, and errors
            // go to ErrorLogHandler2.
            SuccessConsumer onSuccess = new SuccessConsumer(new DeepLinkHandler(publicationsHubViewModel, str2), 4);
            ErrorConsumer onError = new ErrorConsumer(ErrorLogHandler2.INSTANCE, 7);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
            single.subscribe(observer);
            // The observer joins the view model's disposables, so disposing that composite cancels
            // a resolution still in flight.
            DisposableUtils.add(compositeDisposable, observer);
            return;
        }
        // With no view model this throws UninitializedPropertyAccessException and nothing is
        // resolved.
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public final void onBookClicked(Book book) {
        Intrinsics.checkNotNullParameter(book, "book");
        Bundle bundle = new Bundle();
        // Book details receive only the book's cid, under the key book_id.
        bundle.putString("book_id", book.getCid());
        PublicationsHubFragment publicationsHubFragment = this.owner;
        publicationsHubFragment.dialogNavigator.openBookDetails(publicationsHubFragment.getDialogRouter(), bundle);
    }

    @Override
    public final void onFilterButtonClicked(FilterItem filterItem, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        ArticleOpener opener = this.owner;
        NewspaperFilter newspaperFilter = filterItem.filter;
        // A null filter fails here with a NullPointerException. A null filterItem has already
        // failed one line above, when its filter was read.
        Intrinsics.checkNotNullExpressionValue(newspaperFilter, "filter");
        // The tapped view is passed on here, while category and filter-row taps pass null.
        opener.openFilter(newspaperFilter, view);
    }

    @Override
    public final void onLoadMorePublications(String str) {
        PublicationsHubViewModel publicationsHubViewModel = this.owner.viewModel;
        if (publicationsHubViewModel != null) {
            // More books are fetched only while the hub holds a Success result. During loading or
            // after an error, the request is dropped silently.
            Resource resource = publicationsHubViewModel.resultState.getValue();
            if (resource instanceof Resource.Success) {
                // The current hub list is read now and handed to HubBooksMerger together with the
                // view model. HubBooksMerger then receives the search result on the main thread.
                List list = (List) ((Resource.Success) resource).data;
                NewspaperFilter c = NewspaperFilterFactory.booksFilter(new NewspaperFilter.Filter(NewspaperFilter.Filter.FilterType.FEATURED), 1);
                // search is called with a featured-books filter, the given string and 20.
                Single u = publicationsHubViewModel.booksRepository.search(c, str, 20).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                HubBooksMerger hubBooksMerger = new HubBooksMerger(list, publicationsHubViewModel);
                ResultConsumer onSuccess = new ResultConsumer(hubBooksMerger, 6);
                BookErrorLogHandler errorLogHandler = BookErrorLogHandler.INSTANCE;
                FailureConsumer onError = new FailureConsumer(errorLogHandler, 8);
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                u.subscribe(observer);
                // The observer joins the view model's disposables, as the link request does.
                publicationsHubViewModel.disposables.add(observer);
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public final void onFilterClicked(HubItem.NewspaperFilter newspaperFilter) {
        Intrinsics.checkNotNullParameter(newspaperFilter, "filter");
        this.owner.openFilter(newspaperFilter.getFilter(), null);
    }
}
