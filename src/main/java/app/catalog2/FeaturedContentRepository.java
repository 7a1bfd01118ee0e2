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
     * Loads the featured titles of the current hot zone for service into featuredState (their
     * featured order is written to the catalog first), then runs onComplete. Only an Idle state
     * starts a load, so a rebuild that the completion triggers does not load again; reset() makes
     * the next call load anew.
     */
    public final void loadFeatured(Service service, kotlin.jvm.functions.Function0<kotlin.Unit> onComplete) {
        if (!(featuredState instanceof Resource.Idle) || service == null) {
            return;
        }
        featuredState = Resource.loadingOf$default(featuredState, null, false, 3, null);
        disposables.add(io.reactivex.Single.fromCallable(new FeaturedHotspotCall(this, service))
                .map(json -> com.google.gson.JsonParser.parseString(json))
                .map(new mappers.MapperAdapter(new app.catalog6.FeaturedContentParser(storage), 0))
                .flatMap(new mappers.MapperAdapter(new FeaturedOrderUpdater(service), 0))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> new FeaturedResponseHandler(this, onComplete).invoke(response),
                        error -> new FeaturedTitlesErrorHandler(this).invoke(error)));
    }

    /**
     * Loads the recommended content of the current hot zone (featured titles and documents) into
     * recommendedState and hands the new state to callback. Only an Idle state starts a load.
     */
    public final void loadRecommended(
            kotlin.jvm.functions.Function1<? super Resource<List<FeaturedContent>>, kotlin.Unit> callback) {
        Service service = getFeaturedService();
        if (!(recommendedState instanceof Resource.Idle) || service == null) {
            return;
        }
        recommendedState = Resource.loadingOf$default(recommendedState, null, false, 3, null);
        disposables.add(io.reactivex.Single.fromCallable(new FeaturedHotspotCall(this, service))
                .map(json -> {
                    com.google.gson.JsonElement items = com.google.gson.JsonParser.parseString(json)
                            .getAsJsonObject().get("items");
                    List<FeaturedContent> content = new java.util.ArrayList<>();
                    if (items != null && items.isJsonArray()) {
                        for (com.google.gson.JsonElement item : items.getAsJsonArray()) {
                            content.add(gson.fromJson(item, FeaturedContent.class));
                        }
                    }
                    return content;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(content -> new FeaturedContentUpdater(this, callback).invoke(content),
                        error -> new FeaturedErrorHandler(this, callback).invoke(error)));
    }

    /**
     * Only the two states return to Idle. featuredDocuments and the geo subscription are kept.
     */
    public final void reset() {
        this.featuredState = new Resource.Idle<>();
        this.recommendedState = new Resource.Idle<>();
    }
}
