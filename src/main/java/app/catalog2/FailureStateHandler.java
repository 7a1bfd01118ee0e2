/*
 * Handles a failed section issues load. It turns the resource captured before loading into an
 * error with an empty message and stores it in the repository's section map under the service and
 * section key. It then passes the same error to the completion.
 */
package app.catalog2;

import app.access.Resource;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.publications.model.Section;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class FailureStateHandler extends Lambda implements Function1 {
    public final Function1<Resource<List<Publication2>>, Unit> $completion;
    public final Resource<List<Publication2>> $current;
    public final Pair<Service, Section> $key;
    public final LatestIssuesRepository this$0;

    public FailureStateHandler(Resource<List<Publication2>> resource, LatestIssuesRepository latestIssuesRepository, Pair<Service, Section> key, Function1<? super Resource<List<Publication2>>, Unit> function1) {
        super(1);
        this.$current = resource;
        this.this$0 = latestIssuesRepository;
        this.$key = key;
        this.$completion = (Function1<Resource<List<Publication2>>, Unit>) (Function1) function1;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        // The error is built from the resource captured when the load started, not from what the
        // map holds now, and the thrown exception's message is not used.
        Resource errorResource = Resource.copyError$default(this.$current, "", true, null, false, 12, null);
        this.this$0.sectionIssues.put(this.$key, errorResource);
        // The map is updated before the completion runs, so a callback that reads sectionIssues
        // already sees the error.
        this.$completion.invoke(errorResource);
        return Unit.INSTANCE;
    }
}
