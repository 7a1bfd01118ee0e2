/*
 * Observes a boolean flag for the search results adapter. When the value is true, it resets the
 * view model's retry flag to false and empties the adapter's rows and header count. A false value
 * changes nothing.
 */
package app.publications.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;
import app.publications3.SearchViewModel;

import com.evsanor.dravino.android.publications.adapter.SearchResultsArticlesAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ArticlesFlagConsumer implements Observer {

    public final SearchResultsArticlesAdapter adapter;

    public ArticlesFlagConsumer(SearchResultsArticlesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchResultsArticlesAdapter this$0 = adapter;
        // Unboxing a null emitted value here would throw a NullPointerException.
        boolean booleanValue = (Boolean) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (booleanValue) {
            // get() may return null; the retry reset is then skipped, but the list is still
            // cleared.
            SearchViewModel viewModel = this$0.getViewModelRef().get();
            MutableLiveData<Boolean> liveData = null;
            if (viewModel != null) {
                liveData = viewModel.retryLiveData;
            }
            if (liveData != null) {
                liveData.setValue(Boolean.FALSE);
            }
            // The size is read before clearing so the removal notice covers every row that was
            // shown; 7 rows give notifyItemRangeRemoved(0, 7).
            int l = this$0.mData.size();
            this$0.mData.clear();
            this$0.notifyItemRangeRemoved(0, l);
            this$0.setHeaderCount(0);
        }
    }
}
