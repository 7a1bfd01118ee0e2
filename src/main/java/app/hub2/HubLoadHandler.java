/*
 * Handles freshly loaded hub data by deciding how recent issues are fetched before the hub is
 * shown. With cachedRssFlag unset or false, it either publishes the data at once or loads all
 * newspapers in one combined request, whose result goes to updateHubItems. With the flag true, it
 * loads each newspaper separately and reports each answer through onNewspapersLoaded. In both
 * paths Loading is published with the data first, and the data is then read back from
 * hubItemsLiveData.
 */
package app.hub2;

import kotlin.collections.CollectionsKt;
import app.access.Resource;
import app.access.ResourceUtilsKt;
import app.di.AppContainer;
import app.publications2.PublicationData;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.publications.model.HubItem;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HubLoadHandler extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public HubLoadHandler(PublicationsHubViewModel publicationsHubViewModel) {
        super(1);
        this.viewModel = publicationsHubViewModel;
    }

    @Override // Function1
    public final Object invoke(Object object) {
        PublicationData publicationData = (PublicationData) object;
        // A null flag is treated the same as false.
        if (this.viewModel.cachedRssFlag == null || !this.viewModel.cachedRssFlag.booleanValue()) {
            // With no newspapers there is nothing to fetch, and the all-section view shows its
            // data without recent issues, so both cases publish Success immediately.
            if (publicationData.newspapers.isEmpty()) {
                this.viewModel.hubItemsLiveData.setValue(new Resource.Success(publicationData, false));
            } else if (this.viewModel.isAllSection) {
                this.viewModel.hubItemsLiveData.setValue(new Resource.Success(publicationData, false));
            } else {
                // This must come before the read-back below: setValue updates the value
                // immediately, so dataOf returns this same publicationData.
                this.viewModel.hubItemsLiveData.setValue(new Resource.Loading(publicationData, 2));
                PublicationsHubViewModel publicationsHubViewModel = this.viewModel;
                Objects.requireNonNull(publicationsHubViewModel);
                Service service = AppContainer.getExistingInstance().getServiceManager().getDefault();
                // Without a default service no request is made, and the hub stays in Loading.
                if (service != null) {
                    PublicationData data = ResourceUtilsKt.dataOf(publicationsHubViewModel.hubItemsLiveData.getValue());
                    List newspapers;
                    if (data == null || (newspapers = data.newspapers) == null) {
                        newspapers = EmptyList.INSTANCE;
                    }
                    // all newspaper cids joined into a single request key
                    String cids = CollectionsKt.joinToString(newspapers, ",", "", "", -1, "...", NewspaperCidMapper.INSTANCE);
                    // The request key pairs the service with every cid; for example, newspapers
                    // with cids a and b give a,b. A limit of -1 means nothing is truncated.
                    Pair key = new Pair(service, cids);
                    Resource result = publicationsHubViewModel.recentIssuesBuffer.load(key, new HubLoadResultHandler(publicationsHubViewModel));
                    // A finished result returned directly by load is applied here. A null or
                    // unfinished result is left to the HubLoadResultHandler callback.
                    if (result != null && ResourceUtilsKt.isFinished(result)) {
                        publicationsHubViewModel.updateHubItems(result);
                    }
                }
            }
            return Unit.INSTANCE;
        }
        // Per-newspaper path: the same Loading-then-read-back order as above, for the same reason.
        this.viewModel.hubItemsLiveData.setValue(new Resource.Loading(publicationData, 2));
        PublicationsHubViewModel publicationsHubViewModel2 = this.viewModel;
        Objects.requireNonNull(publicationsHubViewModel2);
        Service service2 = AppContainer.getExistingInstance().getServiceManager().getDefault();
        if (service2 != null) {
            PublicationData data2 = ResourceUtilsKt.dataOf(publicationsHubViewModel2.hubItemsLiveData.getValue());
            List newspapers2;
            if (data2 == null || (newspapers2 = data2.newspapers) == null) {
                newspapers2 = EmptyList.INSTANCE;
            }
            // With no newspapers there is nothing to load, so the data already in hubItemsLiveData
            // is republished as Success.
            if (newspapers2.isEmpty()) {
                PublicationData data3 = ResourceUtilsKt.dataOf(publicationsHubViewModel2.hubItemsLiveData.getValue());
                if (data3 != null) {
                    publicationsHubViewModel2.hubItemsLiveData.setValue(new Resource.Success(data3, false));
                }
            } else {
                for (HubItem.Newspaper newspaper : (List<HubItem.Newspaper>) newspapers2) {
                    String cid = newspaper.getNewspaper().cid;
                    Intrinsics.checkNotNullExpressionValue(cid, "<get-cid>(...)");
                    Pair<Service, String> catalogResult = new Pair<>(service2, cid);
                    Resource result2 = publicationsHubViewModel2.recentIssuesBuffer.load(catalogResult, new HubCatalogResultHandler(publicationsHubViewModel2, catalogResult));
                    // An immediate Error is reported and ends the loop, so later newspapers are
                    // not requested. An immediate Success is reported and the loop continues. Any
                    // other result waits for HubCatalogResultHandler.
                    if (result2 instanceof Resource.Error) {
                        publicationsHubViewModel2.onNewspapersLoaded(result2, catalogResult);
                        return Unit.INSTANCE;
                    } else if (result2 instanceof Resource.Success) {
                        publicationsHubViewModel2.onNewspapersLoaded(result2, catalogResult);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
