/*
 * One class serves several callers as both an RxJava Function and a Consumer; each caller picks
 * the behaviour with the kind code and passes an owner of the matching type. apply transforms
 * values: it fetches catalog issues, attaches tags to feed items, or turns offline articles into a
 * sectioned feed list. accept reacts to events: it finishes an idle-timeout activity, applies a
 * pending order, or shows a home-feed load error. The same kind number means different things in
 * apply and in accept.
 */
package app.handlers2;

import android.text.TextUtils;
import android.widget.Toast;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.CatalogUpdater;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.access.OrderHelper;
import app.publications.FontSizeControls;
import app.di.AppContainer;
import app.homefeed.HomeFeedAdapter;
import app.issue.Article;
import app.issue.Page;
import feed.items.ArticleItem;
import feed.items.TitledItem;
import logging.Log2;
import io.reactivex.Observable;
import app.homefeed2.OfflineArticleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class CallbackHandler implements Consumer, Function {
    public final int kind;
    public final Object owner;

    @Override
    public Object apply(Object value) {
        switch (this.kind) {
            case 0:
                return ((CatalogUpdater) this.owner).fetchLatestIssues((List) value);
            case 1: {
                // Each item's tags are replaced by the map entry for its id, so an id that is
                // absent from the map leaves that item with null tags.
                List<social.gift.ArticleItem> feedItems = (List) this.owner;
                HashMap articlesTags = (HashMap) value;
                for (social.gift.ArticleItem item : feedItems) {
                    item.tags = (Set) articlesTags.get(item.id);
                }
                return feedItems;
            }
            default: {
                OfflineArticleSource source = (OfflineArticleSource) this.owner;
                List<Article> articles = (List) value;
                source.loaded = true;
                LinkedList linkedList = new LinkedList();
                HashSet hashSet = new HashSet();
                String sections = null;
                // Adds a header for each run of equal section names and drops repeated headlines
                // within a run. Example: News/X, News/X, Sport/X gives header News, X, header
                // Sport, X. Because the tracker starts at null and TextUtils.equals treats two
                // nulls as equal, a leading run with a null section name gets no header.
                for (Article a : articles) {
                    Page page = a.page;
                    if (!TextUtils.equals(sections, page.sectionName)) {
                        sections = page.sectionName;
                        linkedList.add(new TitledItem(sections, page.number));
                        // Clearing the set limits duplicate removal to the current section run, so
                        // the same headline can appear again under a later section.
                        hashSet.clear();
                    }
                    String headlineTitle = a.getHeadline();
                    if (!hashSet.contains(headlineTitle)) {
                        ArticleItem articleItem = new ArticleItem(a);
                        linkedList.add(articleItem);
                        hashSet.add(headlineTitle);
                    }
                }
                return Observable.just(linkedList);
            }
        }
    }

    @Override
    public void accept(Object value) {
        switch (this.kind) {
            case 0: {
                IdleTimeoutActivity activity = (IdleTimeoutActivity) this.owner;
                IdleTimeoutActivity.ActivityEvent event = (IdleTimeoutActivity.ActivityEvent) value;
                // The event's contents are not read; any ActivityEvent finishes the activity, and
                // the isFinishing check prevents a second finish.
                if (!activity.isFinishing()) {
                    activity.finish();
                }
                return;
            }
            case 1: {
                OrderHelper helper = (OrderHelper) this.owner;
                OrderHelper.PendingOrder priceInfo = (OrderHelper.PendingOrder) value;
                // The helper's observer and order state are read and updated while holding the
                // helper's monitor.
                synchronized (helper) {
                    if (helper.observer != null) {
                        Service service = priceInfo.service;
                        if (!service.equals(helper.orderState.service)) {
                            // The observer must be a FontSizeControls whose target is an
                            // ArticleDetailsView. That view is switched to the pending order's
                            // service only when the service differs from the current order's.
                            FontSizeControls fontSize = (FontSizeControls) helper.observer;
                            ((ArticleDetailsView) fontSize.target).service = service;
                        }
                    }
                    // The callback fires only when the pending order's issue cid matches the
                    // current order's.
                    if (helper.orderState.issuePrefix.equals(priceInfo.issueId)) {
                        helper.notifyCallback(true);
                    }
                }
                return;
            }
            default: {
                HomeFeedAdapter adapter = (HomeFeedAdapter) this.owner;
                Throwable error = (Throwable) value;
                Objects.requireNonNull(adapter);
                Log2.error(error);
                Toast.makeText(AppContainer.getExistingInstance().appContext, AppContainer.getExistingInstance().appContext.getString(com.evsanor.eldoradonewstimes.android.R.string.error_network_error), 0).show();
                // inErrorState is true only while hideLoading runs, and it is false again before
                // the footer is added.
                adapter.inErrorState = true;
                adapter.hideLoading();
                adapter.inErrorState = false;
                adapter.addFooter();
                adapter.inErrorState = false;
                // The start action is cleared before it runs, so it fires only once; the end
                // action is kept and runs on every error.
                Runnable runnable = adapter.loadStartAction;
                if (runnable != null) {
                    adapter.loadStartAction = null;
                    runnable.run();
                }
                Runnable runnable2 = adapter.loadEndAction;
                if (runnable2 != null) {
                    runnable2.run();
                    return;
                }
                return;
            }
        }
    }

    public CallbackHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
