/*
 * Publishes the size of a loaded collection to the view model's countLiveData whenever a resource
 * reports success; Loading and Error resources leave the last published count as it was.
 */
package app.hub2;

import androidx.lifecycle.MutableLiveData;

import app.access.Resource;
import app.access.ResourceUtilsKt;
import kotlin.Unit;
import social.gift.CollectionList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HubItemCountObserver extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public HubItemCountObserver(PublicationsHubViewModel publicationsHubViewModel) {
        super(1);
        this.viewModel = publicationsHubViewModel;
    }

    @Override // Function1
    public final Object invoke(Object object) {
        Resource resource = (Resource) object;
        if (ResourceUtilsKt.isSuccess(resource)) {
            MutableLiveData<Integer> liveData = this.viewModel.countLiveData;
            CollectionList collectionList = (CollectionList) resource.getData();
            // postValue allows this to run off the main thread. A successful resource with null
            // data posts null, not zero.
            liveData.postValue(collectionList != null ? Integer.valueOf(collectionList.size()) : null);
        }
        return Unit.INSTANCE;
    }
}
