/*
 * Detaches a books results view from the search view model when invoked. It stops the view
 * observing the model's book results, then stops the view's presenter observing the books search
 * status, and returns Unit. SearchResultsSetupAction installs an instance as the view's onClear,
 * so this undoes the two observe calls made there.
 */
package app.publications.search;

import androidx.lifecycle.MutableLiveData;
import com.evsanor.dravino.android.publications.view.SearchResultsBooksView;

import app.publications3.SearchViewModel;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchResultsAttachAction extends Lambda implements Function0 {
    public final SearchResultsBooksView view;
    public final SearchViewModel viewModel;

    @Override
    public final Object invoke() {
        SearchResultsBooksView booksView = this.view;
        SearchViewModel model = this.viewModel;
        int flag = SearchResultsBooksView.DEFAULT_FLAG;
        Objects.requireNonNull(booksView);
        model.bookResultsLiveData.removeObserver(booksView);
        MutableLiveData searchStatus = model.booksSearchStatus;
        // Throws if booksSearchStatus was never assigned, after the results observer has already
        // been removed.
        if (searchStatus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("booksSearchStatus");
            throw null;
        }
        searchStatus.removeObserver(booksView.presenter);
        return Unit.INSTANCE;
    }

    public SearchResultsAttachAction(SearchResultsBooksView view, SearchViewModel viewModel) {
        super(0);
        this.view = view;
        this.viewModel = viewModel;
    }
}
