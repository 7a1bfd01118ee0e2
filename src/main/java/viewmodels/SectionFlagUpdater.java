package viewmodels;

import androidx.lifecycle.MediatorLiveData;

import app.publications3.SearchViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Sets the section flag: true while results are shown (a search was submitted for the text), false
 * while the suggestions (history and the typed text's suggestions) are shown instead; the tabs stay
 * over the suggestions while a section other than All is selected (SearchVisibilityLambda).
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
        sectionFlag.setValue(query != null && query.length() > 0);
        return Unit.INSTANCE;
    }
}
