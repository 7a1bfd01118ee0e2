/*
 * Stores a newly received newspaper list on the view model's data, then calls applyNewspapers,
 * updateItems and updateViews in that order.
 */
package app.home2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import com.evsanor.dravino.android.ui.IssueViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class NewspapersLoaded extends Lambda implements Function1 {
    public final IssueViewModel viewModel;

    public NewspapersLoaded(IssueViewModel issueViewModel) {
        super(1);
        this.viewModel = issueViewModel;
    }

    @Override
    public final Object invoke(Object o) {
        List newspapers = (List) o;
        Intrinsics.checkNotNullParameter(newspapers, "newspapers");
        IssueViewModel viewModel = this.viewModel;
        // The list is set before the three calls below because none of them takes it as an
        // argument.
        viewModel.data.newspapers = newspapers;
        viewModel.applyNewspapers();
        this.viewModel.updateItems();
        this.viewModel.updateViews();
        return Unit.INSTANCE;
    }
}
