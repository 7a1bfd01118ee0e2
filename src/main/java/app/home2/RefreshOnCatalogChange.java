package app.home2;

import app.events.ServiceEvent;
import com.evsanor.dravino.android.ui.IssueViewModel;
import fr.n_2;

public final class RefreshOnCatalogChange extends tr.l implements sr.l {
    public final IssueViewModel viewModel;

    public RefreshOnCatalogChange(IssueViewModel issueViewModel) {
        super(1);
        this.viewModel = issueViewModel;
    }

    @Override
    public final Object invoke(Object o) {
        // The event's contents are never read, so every ServiceEvent triggers a refresh.
        ServiceEvent it = (ServiceEvent) o;
        // The null with mask 1 lets refresh use its default first argument.
        IssueViewModel.refresh$default(this.viewModel, null, 1, null);
        return n_2.a;
    }
}
