/*
 * Error callback for an article search. It takes a Throwable and replaces the articles LiveData
 * with an error resource carrying the "error contacting server" string. It does this only while
 * that LiveData still holds the exact Loading state the handler was created with. If a newer state
 * was set in the meantime, the handler returns Unit and changes nothing, so a late failure can't
 * overwrite a newer result.
 */
package app.catalog2;

import kotlin.jvm.internal.Intrinsics;
import app.access.Resource;
import app.di.AppContainer;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.publications.model.ArticlesSearchResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ArticlesSearchErrorHandler extends Lambda implements Function1 {

    public final Resource.Loading<ArticlesSearchResult> loadingState;

    public final SearchRepository viewModel;

    public ArticlesSearchErrorHandler(SearchRepository viewModel, Resource.Loading<ArticlesSearchResult> loadingState) {
        super(1);
        this.viewModel = viewModel;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke(Object t) {
        Throwable it = (Throwable) t;
        // areEqual compares with equals on the current value, so a null current value or any
        // different state leaves articles untouched.
        if (Intrinsics.areEqual(viewModel.articles.getValue(), loadingState)) {
            viewModel.articles.setValue(new Resource.Error<>(
                    AppContainer.getExistingInstance().appContext.getString(R.string.error_contacting_server),
                    true,
                    null,
                    false,
                    28
            ));
        }
        return Unit.INSTANCE;
    }
}
