package viewmodels;

import androidx.lifecycle.MediatorLiveData;

import app.publications3.SearchViewModel;
import com.evsanor.dravino.android.publications.adapter.SearchPagerAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Sets the section flag: true while results are shown (a query is typed, or a section other than
 * All is selected), false while the suggestions are shown instead.
 */
public final class SectionFlagUpdater implements Function1<Object, Unit> {
    public final MediatorLiveData<Boolean> sectionFlag;
    public final SearchViewModel viewModel;

    public SectionFlagUpdater(MediatorLiveData<Boolean> sectionFlag, SearchViewModel viewModel) {
        this.sectionFlag = sectionFlag;
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(Object changed) {
        String query = viewModel.getQueryLiveData().getValue();
        SearchPagerAdapter.SearchSection section = viewModel.selectedTab.getValue();
        boolean hasQuery = query != null && query.length() > 0;
        sectionFlag.setValue(hasQuery || (section != null && section != SearchPagerAdapter.SearchSection.All));
        return Unit.INSTANCE;
    }
}
