/*
 * Replaces the view model's state with a copy that takes the incoming text as its fourth value and
 * the captured query string as its fifth, then publishes it.
 */
package app.home2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.viewmodel.BaseViewModel;
import com.evsanor.dravino.android.ui.IssueViewModel;

public final class UpdateSearchQuery extends Lambda implements Function1 {
    public final IssueViewModel viewModel;
    public final String query;

    public UpdateSearchQuery(IssueViewModel issueViewModel, String str) {
        super(1);
        this.viewModel = issueViewModel;
        this.query = str;
    }

    @Override
    public final Object invoke(Object o) {
        String queryText = (String) o;
        BaseViewModel viewModel = this.viewModel;
        // This is the same copy call as in ClearSearchQuery, except that the fourth value comes
        // from the argument rather than an empty string, so a null argument passes straight into
        // the state.
        CatalogState state = CatalogState.copy((CatalogState) viewModel.state.getValue(), null, false, false, queryText, this.query, null, null, null, null, false, false, false, false, false, null, null, false, false, false, null, null, null, null, false, false, false, null, false, false, false, 0, null, null, -25, 1);
        viewModel.mutableState.setValue(state);
        return Unit.INSTANCE;
    }
}
