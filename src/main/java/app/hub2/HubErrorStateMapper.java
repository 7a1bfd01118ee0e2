/*
 * Decides which resource the hub screen shows: data with something to show passes through
 * unchanged, an error becomes a connection-error resource with a localized message, and anything
 * else becomes Loading.
 */
package app.hub2;

import app.access.Resource;
import app.access.ResourceUtilsKt;
import app.publications2.PublicationData;
import com.evsanor.eldoradonewstimes.android.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HubErrorStateMapper extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public HubErrorStateMapper(PublicationsHubViewModel publicationsHubViewModel) {
        super(1);
        this.viewModel = publicationsHubViewModel;
    }

    @Override // Function1
    public final Object invoke(Object object) {
        Resource resource;
        Resource resource2 = (Resource) object;

        Boolean bool = this.viewModel.cachedFlag;
        // In latestIssuesOnly mode with cachedFlag set to false, the input is returned unchanged
        // and no rewriting happens. A null cachedFlag still goes through the rewriting below.
        if (!this.viewModel.latestIssuesOnly || bool == null || bool.booleanValue()) {
            if (resource2 instanceof Resource.Success) {
                Resource.Success success = (Resource.Success) resource2;
                if (!((PublicationData) success.data).issues.isEmpty() || !((PublicationData) success.data).latestIssues.isEmpty() || !((PublicationData) success.data).newspapers.isEmpty()) {
                    resource = resource2;
                    Intrinsics.checkNotNull(resource);
                    return resource;
                }
            }
            // Reached both for non-Success input and for a Success whose three lists are all
            // empty; an empty Success is not an error, so it is shown as Loading. Example: any
            // Error in gives the connection error out.
            if (ResourceUtilsKt.isError(resource2)) {
                resource2 = new Resource.Error(this.viewModel.resources.getString2(R.string.error_connection), true, null, false, 28);
            } else {
                resource2 = new Resource.Loading(null, 3);
            }
        }
        resource = resource2;
        Intrinsics.checkNotNull(resource);
        return resource;
    }
}
