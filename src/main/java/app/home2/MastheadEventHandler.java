/*
 * Receives an order event and runs IssueViewModelAction with code 4 only when the event's id
 * matches the id of the view model's current item. Events for any other id are ignored.
 */
package app.home2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.access.OrderHelper;
import app.actions.IssueViewModelAction;
import com.evsanor.dravino.android.ui.IssueViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class MastheadEventHandler extends Lambda implements Function1 {
    public final IssueViewModel viewModel;

    public MastheadEventHandler(IssueViewModel issueViewModel) {
        super(1);
        this.viewModel = issueViewModel;
    }

    @Override
    public final Object invoke(Object o) {
        OrderHelper.OrderEvent event = (OrderHelper.OrderEvent) o;
        Intrinsics.checkNotNullParameter(event, "event");
        IssueViewModel viewModel = this.viewModel;
        // areEqual also treats two null ids as equal, so an event with no id still triggers the
        // action when the current id is null too.
        if (Intrinsics.areEqual(viewModel.data.current.id, event.id)) {
            viewModel.execute(new IssueViewModelAction(viewModel, 4));
        }
        return Unit.INSTANCE;
    }
}
