/*
 * Token-paged feed of one social profile. fetchItems requests the profile's feed with the page
 * token from TokenFeedSource and maps the response through ProfileFeedFunction. prepareItems adds
 * ProfileFeedMapper so page images are attached while online.
 */
package app.homefeed2;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.schedulers.Schedulers;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.ApiRequest;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.article.views.ArticleLayoutHelper;
import app.di.AppContainer;
import app.di.Injector;
import app.feedapi.ProfileFeedFunction;
import app.profile2.Profile;
import app.session.AppSession;
import app.util.StringBuilders;
import feed.items.FeedItem;

public final class SocialProfileFeed extends TokenFeedSource {

    public Profile profile;
    /**
     * Set to true by the only constructor and copied onto each request.
     */
    public final boolean useProxy;

    public ArticleLayoutHelper layoutManager;

    public SocialProfileFeed(Service service, Profile profile) {
        super(service);
        this.profile = profile;
        useProxy = true;

        Objects.requireNonNull(AppContainer.getExistingInstance());
        // The app container must already exist; requireNonNull fails before injection otherwise.
        Injector.component.inject(this);
    }

    @Override
    public final Observable<List<FeedItem>> fetchItems() {
        String profileId = profile.profileId;
        boolean useProxy = this.useProxy;
        // Each request asks for 20 entries in direction 1 with the current pageToken, and
        // bookmarkId is added with a null value.
        String token = this.pageToken;
        ApiRequest request = new ApiRequest(AppSession.getService(),
                StringBuilders.create("social/profiles/").append(URLEncoder.encode(profileId)).append("/feed").toString());
        request.addParam("direction", "1");
        request.addParam("token", token);
        request.addParam("pageSize", String.valueOf(20));
        request.addParam("bookmarkId", null);
        request.useProxy = useProxy;
        // Observed on the computation scheduler, so ProfileFeedFunction runs off the main thread.
        Single response = request.execute().onTerminateDetach().observeOn(Schedulers.computation());
        ProfileFeedFunction function = new ProfileFeedFunction(this, 3);
        return new SingleFlatMap<>(response, function).toObservable();
    }

    @Override
    public final HashMap<String, String> createParams() {
        // The anonymous HashMap subclass reads profile.profileId when createParams is called, so a
        // changed profile is picked up.
        return new HashMap<String, String>() {{
            put("socialProfileId", profile.profileId);
        }};
    }

    @Override
    public final String getFeedName() {
        return "profile";
    }

    @Override
    public final Observable<List<FeedItem>> prepareItems(List<FeedItem> feedItems) {
        return super.prepareItems(feedItems).flatMap(new ProfileFeedMapper(this, feedItems));
    }
}
