/*
 * Handles the search suggestions view. Picking a suggestion copies its text into the search box
 * and drops the box's focus. On the Articles tab it also posts a follow-up task to the fragment,
 * and for a history term it notifies the cache helper. Clearing suggestions removes search history
 * through SearchApi. Both completion and error are handled by objects built around a
 * SectionsReloader for the view model.
 */
package app.publications;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Completable;
import android.view.View;

import com.evsanor.dravino.android.publications.adapter.SearchPagerAdapter;
import com.evsanor.dravino.android.publications.view.SearchSuggestionsView;

import java.util.Objects;

import app.actions.CompletionAction;
import app.catalog2.SearchErrorHandler;
import app.catalog2.SearchRepository;
import app.consumers.ThrowableConsumer;
import app.di.AppContainer;
import app.publications3.SectionsReloader;
import app.publications3.SearchViewModel;
import app.textview.FollowUpTask;
import app.catalog6.SearchApi;
import kotlin.jvm.internal.Intrinsics;

public final class SearchSuggestionListener implements SearchSuggestionsView.SuggestionClickListener {
    public final SearchFragment fragment;

    public SearchSuggestionListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onSuggestionClicked(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "name");
        SearchFragment.getBinding(this.fragment).searchView.setText(str);
        SearchFragment.getBinding(this.fragment).searchView.dismissIfFocused();
        SearchViewModel viewModel = this.fragment.viewModel;
        if (viewModel != null) {
            if (viewModel.selectedTab.getValue() == SearchPagerAdapter.SearchSection.Articles) {
                View searchView = SearchFragment.getBinding(this.fragment).searchView;
                // post runs FollowUpTask on a later pass of the main message queue, after this
                // click handler and the text change above have finished.
                searchView.post(new FollowUpTask(this.fragment, 2));
            }
            // z marks a term taken from search history, and only those clicks are reported to the
            // cache helper.
            if (z) {
                AppContainer.getInstance().cacheHelper.onSearchHistoryTermClick();
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public final void onSuggestionsCleared() {
        SearchViewModel viewModel = this.fragment.viewModel;
        if (viewModel != null) {
            SearchRepository searchRepository = viewModel.searchRepository;
            SectionsReloader reloader = new SectionsReloader(viewModel);
            // A null repository fails here with NullPointerException before any request is made.
            Objects.requireNonNull(searchRepository);
            CompositeDisposable disposables = searchRepository.disposables;
            // The removal uses the repository's firstPage and delivers its result on the main
            // thread. No subscribeOn is applied here, so subscription happens on the calling
            // thread.
            Completable completable = SearchApi.removeHistory(searchRepository.firstPage).observeOn(AndroidSchedulers.mainThread());
            CompletionAction action = new CompletionAction(reloader, 1);
            HistoryClearErrorHandler errorHandler = new HistoryClearErrorHandler(reloader);
            // The Disposable joins the repository's composite, which ties the request to the
            // repository rather than to the fragment.
            disposables.add(completable.subscribe(action, new ThrowableConsumer(errorHandler, 9)));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
