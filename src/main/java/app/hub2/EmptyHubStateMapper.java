/*
 * Turns a hub data resource into a resource of the same kind carrying a Boolean, using mapTo, that
 * is true only when the hub has finished loading with nothing to show.
 */
package app.hub2;

import app.access.Resource;
import app.publications2.PublicationData;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyHubStateMapper extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public EmptyHubStateMapper(PublicationsHubViewModel publicationsHubViewModel) {
        super(1);
        this.viewModel = publicationsHubViewModel;
    }

    @Override // Function1
    public final Object invoke(Object object) {
        Resource resource = (Resource) object;
        boolean z = false;
        // Only a Success outside latestIssuesOnly mode can count as empty; Loading, Error and
        // latest-only mode all give false. Example: issues, latestIssues and newspapers all empty
        // gives true; one newspaper gives false.
        if (!this.viewModel.latestIssuesOnly && (resource instanceof Resource.Success)) {
            Resource.Success success = (Resource.Success) resource;
            if (((PublicationData) success.data).issues.isEmpty() && ((PublicationData) success.data).latestIssues.isEmpty() && ((PublicationData) success.data).newspapers.isEmpty()) {
                z = true;
            }
        }
        return resource.mapTo(z);
    }
}
