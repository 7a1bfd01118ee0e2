/*
 * Pages through the similar stories of one article, using the current app session's service. Each
 * fetch asks the articles/<id>/similars endpoint for up to 20 items starting at offset.
 * ItemsResponseMapper then turns the response into feed items on the computation scheduler.
 * Article fetches made through the base class send profile as the feed name.
 */
package app.homefeed2;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.schedulers.Schedulers;

import app.catalog4.ItemsResponseMapper;
import app.catalog6.HomeFeedApi;
import app.di.AppContainer;
import app.issue.Article;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.ApiRequest;
import app.session.AppSession;
import feed.items.FeedItem;

import java.util.List;

public final class SimilarStoriesFeed extends TokenFeedSource implements Cloneable {
    /**
     * Start index of the next page; fetchItems reads it but never advances it.
     */
    public int offset;
    public Article article;

    public SimilarStoriesFeed(Article article) {
        super(AppSession.current());
        this.article = article;
    }

    public final String getSimilarCountLabel() {
        // With a null article, the label shows a count of 0.
        int count = article != null? article.similarsCount : 0;
        return AppContainer
                .getExistingInstance()
                .appContext
                .getString(R.string.similar_stories, count);
    }

    @Override
    public final Observable<List<FeedItem>> fetchItems() {
        Service service = this.service;
        int offset = this.offset;
        // Unlike getSimilarCountLabel, this path needs a non-null article.
        String articleId = article.getDisplayTitle();
        String path = String.format("articles/%s/similars", articleId);
        ApiRequest request = new ApiRequest(service, path);
        request.addParam("limit", String.valueOf(20));
        request.addParam("offset", String.valueOf(offset));
        // onTerminateDetach releases the references between upstream and downstream once the
        // request ends.
        Single response = request.execute().onTerminateDetach().observeOn(Schedulers.computation());
        return new SingleFlatMap<>(response, new ItemsResponseMapper(this, 4)).toObservable();
    }

    @Override
    public final String getFeedName() {
        return "profile";
    }
}
