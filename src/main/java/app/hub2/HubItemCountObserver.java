package app.hub2;

import app.access.Resource;
import app.access.ResourceUtilsKt;
import fr.Unit;
import social.gift.CollectionList;
import sr.Function1;
import tr.Lambda;

public final class HubItemCountObserver extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public HubItemCountObserver(PublicationsHubViewModel publicationsHubViewModel) {
        super(1);
        this.viewModel = publicationsHubViewModel;
    }

    @Override // sr.Function1
    public final Object invoke(Object object) {
        Resource resource = (Resource) object;
        // Non-success resources leave the count untouched, so loading or error keeps the last
        // count. A success without data passes null.
        if (ResourceUtilsKt.isSuccess(resource)) {
            t1.m_2<Integer> liveData = this.viewModel.countLiveData;
            CollectionList collectionList = (CollectionList) resource.getData();
            liveData.l(collectionList != null ? Integer.valueOf(collectionList.size()) : null);
        }
        return Unit.INSTANCE;
    }
}
