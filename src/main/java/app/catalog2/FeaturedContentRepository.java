package app.catalog2;

import kotlin.collections.CollectionsKt;
import app.access.Resource;
import app.session.AppSession;
import app.di.AppContainer;
import app.mirovik.MiroVik;
import app.catalog6.GsonWrapper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.publications.model.Document;
import com.evsanor.dravino.android.publications.model.FeaturedContent;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds featured and recommended state. featuredDocuments is static, so every instance and
 * PublicationsSearchViewModel share one list.
 */
public final class FeaturedContentRepository {
    public static List<Document> featuredDocuments;
    public final CompositeDisposable disposables;
    public final Gson gson;
    public MiroVik miroVik;
    public Resource<List<FeaturedContent.FeaturedContentPublication>> featuredState;
    public Resource<List<FeaturedContent>> recommendedState;
    public final GsonWrapper storage;
    public final HotspotPairConsumer updateListener;

    public FeaturedContentRepository() {
        this.disposables = new CompositeDisposable();
        Gson create = new GsonBuilder().create();
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        this.gson = create;
        this.storage = new GsonWrapper(this.gson);
        this.featuredState = new Resource.Idle<>();
        this.recommendedState = new Resource.Idle<>();
        this.updateListener = new HotspotPairConsumer(this);
        // Hot-zone (geo) updates are followed only when featured content is enabled. The subscription lives
        // in disposables.
        if (AppContainer.getExistingInstance().getAppConfiguration().featured.enabled) {
            this.disposables.add(AppContainer.getExistingInstance().getHotspotManager().observeStatus(this.updateListener));
        }
    }

    /**
     * Multi-service setups take the first entry (or null) of the manager's service list;
     * otherwise the session service is used.
     */
    public final Service getFeaturedService() {
        return AppContainer.getExistingInstance().getServiceFactory().isMultiService() ? CollectionsKt.firstOrNull(AppContainer.getExistingInstance().getServiceManager().getServices()) : AppSession.getService();
    }

    /**
     * Only the two states return to Idle. featuredDocuments and the geo subscription are kept.
     */
    public final void reset() {
        this.featuredState = new Resource.Idle<>();
        this.recommendedState = new Resource.Idle<>();
    }
}
