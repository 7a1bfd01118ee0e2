/*
 * Rx Action that reloads a BookSearchViewModel with its search loader's current query. loadResults
 * then picks the books, paging or plain search path from the filter.
 */
package app.publications3;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Action;

public final class RetryRunnable implements Action {
    public final BookSearchViewModel viewModel;

    public RetryRunnable(BookSearchViewModel bookSearchViewModel) {
        this.viewModel = bookSearchViewModel;
    }

    @Override
    public final void run() {
        BookSearchViewModel viewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.loadResults(viewModel.searchLoader.currentFilter.query);
    }
}
