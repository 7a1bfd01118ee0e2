/*
 * Completes a section issues load. It stores the outcome in the repository's map under the service
 * and section key and calls the completion. It then starts the load again if a reload flag was set
 * for that key.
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

public final class StoreSectionHandler extends Lambda implements Function1 {
    public final Function1<Resource<List<Publication2>>, Unit> $completion;
    public final Resource<List<Publication2>> $current;
    public final List<Publication2> $items;
    public final Pair<Service, Section> $sectionKey;
    public final LatestIssuesRepository this$0;

    public StoreSectionHandler(LatestIssuesRepository latestIssuesRepository, Pair<Service, Section> sectionKey, List<Publication2> list, Resource<List<Publication2>> resource, Function1<? super Resource<List<Publication2>>, Unit> function1) {
        super(1);
        this.this$0 = latestIssuesRepository;
        this.$sectionKey = sectionKey;
        this.$items = list;
        this.$current = resource;
        this.$completion = (Function1<Resource<List<Publication2>>, Unit>) (Function1) function1;
    }

    @Override
    public final Object invoke(Object obj) {
        Resource resource;
        Boolean bool;
        List list = (List) obj;
        // A missing flag entry counts as no reload requested.
        Boolean bool2 = (Boolean) this.this$0.sectionReloadFlags.get(this.$sectionKey);
        if (bool2 == null) {
            bool = Boolean.FALSE;
        } else {
            bool = bool2;
        }
        boolean booleanValue = bool.booleanValue();
        // Getting back the very same placeholder list object means nothing new was loaded, so the
        // resource held before loading is stored and passed on unchanged.
        if (list == this.$items) {
            this.this$0.sectionIssues.put(this.$sectionKey, this.$current);
            this.$completion.invoke(this.$current);
        } else if (list != null) {
            // Otherwise the earlier resource becomes a success that holds the loaded list.
            resource = Resource.successOf$default(this.$current, list, false, 2, null);
            this.this$0.sectionIssues.put(this.$sectionKey, resource);
            this.$completion.invoke(resource);
        }
        // A reload was requested while this one was running
        if (booleanValue) {
            // The flag is removed before reloading, so the next completion reloads only if the
            // flag is set again.
            this.this$0.sectionReloadFlags.remove(this.$sectionKey);
            LatestIssuesRepository latestIssuesRepository = this.this$0;
            // The same completion is handed to the new load for this key.
            latestIssuesRepository.getSectionIssues(this.$sectionKey, this.$completion);
        }
        return Unit.INSTANCE;
    }
}
