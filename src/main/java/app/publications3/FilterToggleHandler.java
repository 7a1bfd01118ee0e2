/*
 * Ignores its argument and sets the given Boolean live data. Outside the Articles tab it uses
 * booksAvailable, with null read as false. On the Articles tab it uses whether the search state
 * lacks data. For example, on Articles with search results present, it sets false whatever
 * booksAvailable holds.
 */
package app.publications3;

import app.access.Resource;
import app.access.ResourceUtilsKt;
import com.evsanor.dravino.android.publications.adapter.PublicationsAdapter;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.lifecycle.MutableLiveData;

/**
 * Sets the state from the books availability or, in articles mode, from the search state.
 */
public final class FilterToggleHandler extends Lambda implements Function1 {
    public final MutableLiveData<Boolean> state;
    public final SearchViewModel catalogViewModel;

    public FilterToggleHandler(MutableLiveData<Boolean> mutableLiveData, SearchViewModel catalogViewModel) {
        super(1);
        this.state = mutableLiveData;
        this.catalogViewModel = catalogViewModel;
    }

    @Override
    public final Object invoke(Object o) {
        MutableLiveData mutableLiveData = this.state;
        SearchViewModel viewModel = this.catalogViewModel;
        // Null booksAvailable falls back to false just below.
        Object obj = (Boolean) viewModel.booksAvailable;
        if (obj == null) {
            obj = (Object) Boolean.FALSE;
        }
        boolean isArticles = false;
        if (viewModel.selectedTab.getValue() == PublicationsAdapter.ContentType.Articles) {
            isArticles = true;
        }
        if (isArticles) {
            // hasData is negated, so true means the search state has no data yet; this replaces
            // the books value entirely.
            obj = (Object) Boolean.valueOf(!ResourceUtilsKt.hasData((Resource) viewModel.searchStateLiveData.getValue()));
        }
        mutableLiveData.setValue(obj);
        return Unit.INSTANCE;
    }
}
