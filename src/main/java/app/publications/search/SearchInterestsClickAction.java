/*
 * When invoked with a view, rebinds the interests results view to the stored lifecycle owner and
 * search view model through SearchResultsInterestsView.bind, then returns Unit.
 */
package app.publications.search;

import android.view.View;

import app.publications3.SearchViewModel;

import com.evsanor.dravino.android.publications.view.SearchResultsInterestsView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchInterestsClickAction extends Lambda implements Function1 {
    public final SearchResultsInterestsView view;
    public final LifecycleOwner observer;
    public final SearchViewModel viewModel;

    @Override
    public final Object invoke(Object obj) {
        // The argument is only checked for null, and a null argument throws before bind runs; any
        // argument that is not a View fails the cast.
        Intrinsics.checkNotNullParameter((View) obj, "it");
        SearchResultsInterestsView.bind(view, observer, viewModel);
        return Unit.INSTANCE;
    }

    public SearchInterestsClickAction(SearchResultsInterestsView view, LifecycleOwner observer, SearchViewModel viewModel) {
        super(1);
        this.view = view;
        this.observer = observer;
        this.viewModel = viewModel;
    }
}
