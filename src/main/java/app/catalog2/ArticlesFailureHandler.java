/*
 * Handles a failed article search. It acts only while the repository's articles live data still
 * holds the loading value this request published, and then it replaces that value with an error
 * carrying the localized server-contact string. A newer search that has already set another value
 * is left as it is.
 */
package app.catalog2;

import androidx.lifecycle.MutableLiveData;
import app.access.Resource;
import app.di.AppContainer;
import com.evsanor.dravino.android.publications.model.ArticlesSearchResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ArticlesFailureHandler extends Lambda implements Function1 {
    public final Resource.Loading<ArticlesSearchResult> $key;
    public final SearchRepository this$0;

    public ArticlesFailureHandler(SearchRepository searchRepository, Resource.Loading<ArticlesSearchResult> loading) {
        super(1);
        this.this$0 = searchRepository;
        this.$key = loading;
    }

    @Override
    public final Object invoke(Object p1) {
        Throwable it = (Throwable) p1;
        // The equality check on the captured loading value keeps a late failure from an older
        // search from overwriting the state of the current one.
        if (Intrinsics.areEqual(this.this$0.articles.getValue(), this.$key)) {
            MutableLiveData<Resource<ArticlesSearchResult>> liveData = this.this$0.articles;
            String string = AppContainer.getExistingInstance().appContext
                    .getString(com.evsanor.eldoradonewstimes.android.R.string.error_contacting_server);
            liveData.setValue(new Resource.Error<>(string, true, null, false, 28));
        }
        return Unit.INSTANCE;
    }
}
