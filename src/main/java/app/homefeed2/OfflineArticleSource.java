/*
 * Loads the articles of one issue layout for a feed. With a language set, the article ids are
 * fetched in batches of 40 from the service named by the issue, and the results are joined with
 * ResultMapper. Without one, a BackgroundTask over the layout produces the result. In both cases
 * CallbackHandler turns it into items. The loaded flag is cleared by resetState, and prepareItems
 * passes lists through.
 */
package app.homefeed2;

import com.evsanor.dravino.android.core.Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.catalog6.ArticleApi;
import app.di.AppContainer;
import app.issue.IssueLayout;
import feed.items.FeedItem;
import io.reactivex.Observable;
import io.reactivex.Single;
import retry.RetryWithDelay;
import app.access.ResultMapper;
import app.handlers2.BackgroundTask;
import app.handlers2.CallbackHandler;

public final class OfflineArticleSource extends HomeFeedBase {
    public boolean loaded;
    public final IssueLayout articleList;

    public OfflineArticleSource(Service service, IssueLayout issueLayout) {
        super(service);
        this.articleList = issueLayout;
    }

    @Override
    public final Observable<List<FeedItem>> fetchItems() {
        Single singleR;
        if (this.language != null) {
            ArrayList arrayList = new ArrayList();
            // Articles are requested in batches of 40.
            for (int i11 = 0; i11 < this.articleList.getArticleIds().size(); i11 += 40) {
                // Copied into a set, so duplicate ids within a batch are sent once.
                HashSet hashSet = new HashSet(this.articleList.getIdBatch(i11));
                // The service comes from the issue's service name, not from this source's service.
                Service service = AppContainer.getExistingInstance().getServiceManager().getServiceByName(this.articleList.getIssue().getServiceName());
                String language = this.language;
                HashMap<String, String> params = new HashMap<>();
                params.put("language", language);
                // Each batch retries through RetryWithDelay before its error reaches zip.
                arrayList.add(ArticleApi.fetchArticles(service, hashSet, "text", params).retryWhen(new RetryWithDelay(3, 2000)));
            }
            // Zip waits for every batch, and a failing batch fails the whole load.
            singleR = Single.zip(arrayList, new ResultMapper(this, 1));
        } else {
            singleR = Single.fromCallable(new BackgroundTask(this.articleList, 6));
        }
        return singleR.flatMapObservable(new CallbackHandler(this, 2));
    }

    @Override
    public final String getFeedName() {
        return "";
    }

    @Override
    public final boolean isLoaded() {
        return this.loaded;
    }

    @Override
    public final Observable<List<FeedItem>> prepareItems(List<FeedItem> list) {
        // Items are emitted as they are, with no extra preparation.
        return Observable.just(list);
    }

    @Override
    public final void resetState() {
        this.loaded = false;
    }
}
