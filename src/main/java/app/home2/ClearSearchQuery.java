/*
 * Replaces the view model's CatalogState with a copy whose fourth value is an empty string and
 * whose fifth is the captured query string, then publishes the copy. The Throwable argument is
 * never read.
 */
package app.home2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.viewmodel.BaseViewModel;
import com.evsanor.dravino.android.ui.IssueViewModel;

public final class ClearSearchQuery extends Lambda implements Function1 {
    public final IssueViewModel viewModel;
    public final String query;

    public ClearSearchQuery(IssueViewModel issueViewModel, String str) {
        super(1);
        this.viewModel = issueViewModel;
        this.query = str;
    }

    @Override
    public final Object invoke(Object o) {
        Throwable it = (Throwable) o;
        BaseViewModel viewModel = this.viewModel;
        // The copy starts from the state's current value, so every field that the empty string and
        // this.query do not set keeps whatever the copy call itself assigns.
        CatalogState state = CatalogState.copy((CatalogState) viewModel.state.getValue(), null, false, false, "", this.query, null, null, null, null, false, false, false, false, false, null, null, false, false, false, null, null, null, null, false, false, false, null, false, false, false, 0, null, null, -25, 1);
        viewModel.mutableState.setValue(state);
        return Unit.INSTANCE;
    }
}
