/*
 * Pages through the items of one bookmark collection of a user profile. fetchItems requests a page
 * starting at startToken, and ItemsResponseMapper stores the next token and sets exhausted once an
 * empty page arrives; isLoaded reports that flag. prepareItems chains BookmarksFlowMapper so
 * layout thumbnails are attached while online, and resetState sets the token back to empty.
 */
package app.homefeed2;

import io.reactivex.internal.operators.mixed.SingleFlatMapObservable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.ApiRequest;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.article.views.ArticleLayoutHelper;
import app.di.AppContainer;
import app.di.Injector;
import app.session.AppSession;
import app.util.StringBuilders;
import feed.items.FeedItem;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public class BookmarksFeed extends HomeFeedBase {

    public final String profileId;
    public final Collection collection;
    public final boolean useProxy;
    public final boolean allowRetry;
    /**
     * Set by ItemsResponseMapper when a page comes back empty.
     */
    public boolean exhausted;
    public final boolean enabled;
    /**
     * Starts empty and resetState sets it back to empty; ItemsResponseMapper replaces it with the
     * response's LastToken after each page.
     */
    public String startToken;

    /**
     * LayoutThumbnailLoader reads it to pick a page image region for each article that has none.
     */
    public ArticleLayoutHelper layoutManager;
    public BookmarksFeed(Service service, String profileId, Collection collection) {
        // Defaults to useProxy true and allowRetry false, so TypeFilter keeps every item.
        this(service, profileId, collection, true, false);
    }

    @Override
    public final Observable<List<FeedItem>> fetchItems() {
        String collectionId = collection != null ? collection.id : null;
        // Both ids are URL-encoded into the path; for profile p1 and collection c2 the path is
        // users/p1/collections/c2/items.
        ApiRequest request = new ApiRequest(AppSession.getService(),
                StringBuilders.create("users/").append(URLEncoder.encode(String.valueOf(profileId))).append("/collections/")
                        .append(URLEncoder.encode(collectionId)).append("/items").toString());
        request.addParam("useContentProxy", "true");
        request.addParam("startToken", startToken);
        request.addParam("limit", "18");
        request.useProxy = useProxy;
        // Observed on the computation scheduler, so ItemsResponseMapper's parsing runs off the
        // main thread.
        Single response = request.execute().onTerminateDetach().observeOn(Schedulers.computation());
        ItemsResponseMapper mapper = new ItemsResponseMapper(this);
        Function function = mapper::invoke;
        return new SingleFlatMapObservable<>(response, function);
    }

    @Override
    public final HashMap<String, String> createParams() {
        return MapsKt.hashMapOf(
                new Pair<>("socialProfileId", this.profileId)
        );
    }

    public BookmarksFeed(Service service, String profileId, Collection collection, boolean useProxy, boolean allowRetry) {
        super(service);
        this.profileId = profileId;
        this.collection = collection;
        this.useProxy = useProxy;
        this.allowRetry = allowRetry;
        this.startToken = "";
        this.enabled = true;

        // The app container must already exist; requireNonNull fails here before injection is
        // attempted.
        Objects.requireNonNull(AppContainer.getExistingInstance());
        Injector.component.inject(this);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final String getFeedName() {
        return "bookmarks";
    }

    @Override
    public final boolean isLoaded() {
        return exhausted;
    }

    @Override
    public final Observable<List<FeedItem>> prepareItems(List<FeedItem> result) {

        // The parent's preparation runs first; the mapper receives its output as flow blocks and
        // re-emits them after thumbnails are set.
        Observable observable = super.prepareItems(result);
        BookmarksFlowMapper mapper = new BookmarksFlowMapper(result, this);
        return observable.flatMap(mapper::invoke);
    }

    @Override
    public final void resetState() {
        startToken = "";
    }
}
