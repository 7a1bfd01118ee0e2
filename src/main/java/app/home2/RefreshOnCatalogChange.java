/*
 * On each ServiceEvent, asks the view model to reload purchases. The event is cast but never read,
 * so its content never changes what happens and a null event still triggers the reload.
 */
package app.home2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.events.ServiceEvent;
import com.evsanor.dravino.android.ui.IssueViewModel;

public final class RefreshOnCatalogChange extends Lambda implements Function1 {
    public final IssueViewModel viewModel;

    public RefreshOnCatalogChange(IssueViewModel issueViewModel) {
        super(1);
        this.viewModel = issueViewModel;
    }

    @Override
    public final Object invoke(Object o) {
        ServiceEvent it = (ServiceEvent) o;
        // Reloads purchases with no completion runnable.
        this.viewModel.refreshPurchases(null);
        return Unit.INSTANCE;
    }
}
