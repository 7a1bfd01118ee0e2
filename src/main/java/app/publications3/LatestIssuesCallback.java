package app.publications3;

import app.access.Resource;

import com.evsanor.dravino.android.core.catalog.Publication2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Completion of the latest-issue-dates query started by PublicationViewModel.start(): every later
 * result goes to onLatestIssuesLoaded, as the result returned at once does.
 */
public final class LatestIssuesCallback extends Lambda<Unit> implements Function1<Resource<List<Publication2>>, Unit> {
    public final PublicationViewModel viewModel;

    public LatestIssuesCallback(PublicationViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke(Resource<List<Publication2>> resource) {
        this.viewModel.onLatestIssuesLoaded(resource);
        return Unit.INSTANCE;
    }
}
