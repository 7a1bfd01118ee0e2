/*
 * Runs one of three blocking loads, chosen by mode, and returns the result to a caller such as
 * Single.fromCallable. Mode 0 attaches SAX listeners to the tracking element of a
 * get-tracking-config request, sends it, and returns the KymAnalyticsConfig those listeners
 * filled. Mode 1 sends an uncached get-titles-view request and returns its parsed tree. Any other
 * mode runs a full-text search for a SearchFeed and turns the matching articles into feed items.
 */
package app.analytics2;

import app.di.AppContainer;
import android.sax.Element;

import com.evsanor.dravino.android.core.catalog.CustomCatalog;

import app.homefeed2.SearchFeed;
import feed.items.ArticleItem;
import feed.items.DividerItem;
import feed.items.SpacerItem;
import app.issue.Article;
import app.issue.IssueLayout;
import qc.ServiceManagerAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.issue2.Issue;
import app.search2.SearchDatabase;
import y2.SearchQuery;
import app.catalog6.ServerRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.Callable;

public final class ContentLoaderCallable implements Callable {
    /**
     * Selects the branch of call: 0 loads the tracking config, 1 loads the titles view, and any
     * other value runs the search.
     */
    public final int mode;
    /**
     * Cast to the type the chosen branch expects, so a target that does not match its mode fails
     * with ClassCastException when call runs.
     */
    public final Object target;

    public ContentLoaderCallable(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                ServiceManagerAdapter serviceManagerAdapter = (ServiceManagerAdapter) this.target;
                Intrinsics.checkNotNullParameter(serviceManagerAdapter, "this$0");
                // Created before the request so that the listeners below can write each parsed
                // value into it; elements missing from the response leave the defaults set in
                // KymAnalyticsConfig.
                KymAnalyticsConfig kymAnalyticsConfig = new KymAnalyticsConfig();
                ServerRequest serverRequest = new ServerRequest("get-tracking-config", false);
                Element child = serverRequest.responseElement.getChild("tracking");
                child.getChild("url").setEndTextElementListener(new TrackingUrlListener(kymAnalyticsConfig, 0));
                child.getChild("downloadTrackEnable").setEndTextElementListener(new DownloadTrackEnabledListener(kymAnalyticsConfig, 0));
                child.getChild("readTrackEnable").setEndTextElementListener(new ReadTrackEnabledListener(kymAnalyticsConfig, 0));
                child.getChild("readTrackThreshold").setEndTextElementListener(new ReadTrackThresholdListener(kymAnalyticsConfig, 0));
                // The listeners must be attached before this send, because the config is returned
                // straight after it with whatever they have written.
                serverRequest.sendWithDefaultTimeout(serviceManagerAdapter.serviceManager.getActiveService(), null);
                return kymAnalyticsConfig;
            case 1:
                com.evsanor.dravino.android.core.catalog.CatalogUpdater customCatalog = (com.evsanor.dravino.android.core.catalog.CatalogUpdater) this.target;
                Intrinsics.checkNotNullParameter(customCatalog, "this$0");
                ServerRequest serverRequest2 = new ServerRequest("get-titles-view", true);
                // Extra XML sent with the request so that this titles view is fetched without the
                // cache.
                serverRequest2.extraXml = "<ignore-cache>true</ignore-cache>";
                serverRequest2.sendWithDefaultTimeout(customCatalog.service, null);
                return serverRequest2.parsedTree;
            default:
                SearchFeed searchFeed = (SearchFeed) this.target;
                // Set before the query, so the flag is on even if the search throws.
                searchFeed.searchStarted = true;
                SearchDatabase searchManager = AppContainer.getExistingInstance().getSearchManager();
                SearchQuery searchQuery = searchFeed.searchParams;
                // getClass is called only so that a null search manager throws
                // NullPointerException here.
                searchManager.getClass();
                // Articles are collected in row order, and rows whose issue or article cannot be
                // resolved are skipped without error.
                ArrayList arrayList = new ArrayList();
                // Quotes are doubled so the query stays inside the SQL string literal.
                Iterator it = searchManager.queryMaps("SELECT issue_id, issue_title, issue_publish_date, language_code, article_id, article_title, article_subtitle, article_annotation, article_text  from full_text_search where full_text_search MATCH '" + String.valueOf(searchQuery.getText()).replace("'", "''") + "' LIMIT 1000", 1000).iterator();
                while (it.hasNext()) {
                    HashMap hashMap = (HashMap) it.next();
                    String str = (String) hashMap.get("article_id");
                    String str2 = (String) hashMap.get("issue_id");
                    Issue e = AppContainer.getExistingInstance().getStoreService().getIssue(str2);
                    if (e != null) {
                        // The layout is built on first use and stored on the issue, so later rows
                        // from the same issue reuse it.
                        if (e.layout == null) {
                            e.layout = IssueLayout.create(e);
                        }
                        IssueLayout issueLayout = e.layout;
                        if (issueLayout != null) {
                            Article article = null;
                            // A malformed or null article_id makes UUID.fromString throw, which
                            // ends call; a valid id is looked up in its UUID.toString form,
                            // lowercase with hyphens.
                            UUID fromString = UUID.fromString(str);
                            if (fromString != null) {
                                article = issueLayout.articlesUuidMap.get(String.valueOf(fromString));
                            }
                            if (article != null) {
                                arrayList.add(article);
                            }
                        }
                    }
                }
                ArrayList arrayList2 = new ArrayList(arrayList.size());
                // No match gives a single SpacerItem. Otherwise each article gets an ArticleItem
                // and one DividerItem closes the list, so 3 matches yield 4 items.
                if (arrayList.isEmpty()) {
                    arrayList2.add(new SpacerItem());
                } else {
                    Iterator it2 = arrayList.iterator();
                    while (it2.hasNext()) {
                        arrayList2.add(new ArticleItem((Article) it2.next()));
                    }
                    arrayList2.add(new DividerItem());
                }
                return arrayList2;
        }
    }
}
