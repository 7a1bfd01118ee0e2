/*
 * Receives search state updates for one ArticlesSearchList and turns each successful result into
 * the next page of that list's pending fetch. Only Resource.Success is handled, so other states
 * leave pendingResult open.
 */
package app.publications.ui;

import io.reactivex.subjects.BehaviorSubject;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import com.evsanor.dravino.android.publications.model.ArticlesSearchResult;

import java.util.ArrayList;
import java.util.List;

import feed.items.FeedItem;
import app.access.Resource;

public final class ArticlesSearchObserver implements Observer {

    public final ArticlesSearchList owner;

    public ArticlesSearchObserver(ArticlesSearchList articlesSearchList) {
        this.owner = articlesSearchList;
    }

    @Override
    public final void onChanged(final Object object) {
        ArticlesSearchList articlesSearchList = this.owner;
        Resource resource = (Resource) object;
        Intrinsics.checkNotNullParameter(articlesSearchList, "this$0");
        Intrinsics.checkNotNullParameter(resource, "it");
        if (resource instanceof Resource.Success) {
            Resource.Success success = (Resource.Success) resource;
            List<FeedItem> items = ((ArticlesSearchResult) success.data).getItems();
            // A missing item list is treated as empty, which then counts as the end of the feed.
            if (items == null) {
                items = new ArrayList<>();
            }
            // Only the items after the start offset are new
            final List<FeedItem> list = items.subList(((ArticlesSearchResult) success.data).getStartOffset(), items.size());
            if (list.isEmpty()) {
                // An empty page marks the end of the feed; pendingResult gets the empty page
                // and completes.
                articlesSearchList.endReached = true;
                BehaviorSubject<List<FeedItem>> emptySubject = articlesSearchList.pendingResult;
                if (emptySubject != null) {
                    emptySubject.onNext(list);
                    emptySubject.onComplete();
                }
                return;
            }
            // A non-empty page is emitted and completed the same way, but endReached stays false,
            // so later fetches continue.
            BehaviorSubject<List<FeedItem>> statusSubject = articlesSearchList.pendingResult;
            if (statusSubject != null) {
                statusSubject.onNext(list);
            }
            BehaviorSubject<List<FeedItem>> statusSubject2 = articlesSearchList.pendingResult;
            if (statusSubject2 != null) {
                statusSubject2.onComplete();
            }
        }
    }
}
