package app.home2;

import app.events.ServicePair;
import com.evsanor.dravino.android.ui.IssueViewModel;
import fr.n_2;

public final class RefreshHeader extends tr.l implements sr.l {
    public final IssueViewModel viewModel;

    public RefreshHeader(IssueViewModel issueViewModel) {
        super(1);
        this.viewModel = issueViewModel;
    }

    @Override
    public final Object invoke(Object o) {
        // The pair is only cast, never read. Every emission refreshes the header whatever services
        // it names.
        ServicePair servicePair = (ServicePair) o;
        this.viewModel.refreshHeader();
        return n_2.a;
    }
}
