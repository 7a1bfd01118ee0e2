/*
 * Calls refreshHeader on the view model whenever a ServicePair arrives. The pair is cast but never
 * read, so even a null value only acts as a trigger.
 */
package app.home2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.events.ServicePair;
import com.evsanor.dravino.android.ui.IssueViewModel;

public final class RefreshHeader extends Lambda implements Function1 {
    public final IssueViewModel viewModel;

    public RefreshHeader(IssueViewModel issueViewModel) {
        super(1);
        this.viewModel = issueViewModel;
    }

    @Override
    public final Object invoke(Object o) {
        ServicePair servicePair = (ServicePair) o;
        this.viewModel.refreshHeader();
        return Unit.INSTANCE;
    }
}
