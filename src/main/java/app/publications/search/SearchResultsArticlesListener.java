/*
 * Answers the article popup on behalf of the article search results view. It reports search
 * reading mode and no shared object, and refreshes an article's row by its headline. When info is
 * asked for, it requests the article's issue; for translation, it shows a downloader whose
 * completion opens the article through SearchResultsActionCallback.
 */
package app.publications.search;

import search.SearchQuery;
import android.view.View;

import com.evsanor.dravino.android.mylibrary.NewspaperInfo;
import com.evsanor.dravino.android.publications.adapter.SearchResultsArticlesAdapter;
import com.evsanor.dravino.android.publications.view.SearchResultsArticlesView;
import com.evsanor.dravino.android.reading.nativeflow.ArticlePopupPresenter;

import java.util.Iterator;
import java.util.List;

import app.handlers2.IdleTimeoutActivity;
import app.issue.Article;
import app.issue.Issue;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import hubitems.ArticleHubItem;
import hub.HubItemWrapper;
import app.reader.actions.ReadingMode;
import navigation.PageController;
import app.books.open.OpenNewspaperHelper;
import app.books.open.IssueOpenController;
import app.download.Downloader;
import kotlin.jvm.internal.Intrinsics;

public final class SearchResultsArticlesListener implements ArticlePopupPresenter.PopupListener {
    public final SearchResultsArticlesView resultsView;

    public SearchResultsArticlesListener(SearchResultsArticlesView searchResultsArticlesView) {
        this.resultsView = searchResultsArticlesView;
    }

    @Override // com.evsanor.dravino.android.reading.nativeflow.ArticlePopupPresenter.PopupListener
    public final void onArticleHidden(Article article) {
    }

    @Override // com.evsanor.dravino.android.reading.nativeflow.ArticlePopupPresenter.PopupListener
    public final void onEvent(SearchQuery searchQuery) {
    }

    @Override // com.evsanor.dravino.android.reading.nativeflow.ArticlePopupPresenter.PopupListener
    public final ReadingMode getMode() {
        return ReadingMode.Search;
    }

    @Override // com.evsanor.dravino.android.reading.nativeflow.ArticlePopupPresenter.PopupListener
    public final Object getSharedObject() {
        return null;
    }

    @Override // com.evsanor.dravino.android.reading.nativeflow.ArticlePopupPresenter.PopupListener
    public final void reloadView(String str) {
        if (str != null) {
            SearchResultsArticlesAdapter searchResultsArticlesAdapter = this.resultsView.adapter;
            if (searchResultsArticlesAdapter != null) {
                List<HubItemWrapper> list = searchResultsArticlesAdapter.mData;
                Intrinsics.checkNotNullExpressionValue(list, "mData");
                Iterator<HubItemWrapper> it = list.iterator();
                int i2 = 0;
                // find the position of the article whose headline matches
                while (true) {
                    // Running out of items without a match gives -1.
                    if (!it.hasNext()) {
                        i2 = -1;
                        break;
                    }
                    HubItemWrapper next = it.next();
                    FeedItem feedItem = next.item;
                    // An item matches only when the wrapper is an article hub item, its feed item
                    // is an article item, and the article's headline equals the given text.
                    if (next instanceof ArticleHubItem && feedItem instanceof ArticleItem && Intrinsics.areEqual(((ArticleItem) feedItem).article.getHeadline(), str)) {
                        break;
                    }
                    i2++;
                }
                // The range check also screens out the -1 returned when no headline matches.
                if (i2 >= 0 && i2 < searchResultsArticlesAdapter.mData.size()) {
                    searchResultsArticlesAdapter.notifyItemChanged(i2);
                }
            }
        }
    }

    @Override // com.evsanor.dravino.android.reading.nativeflow.ArticlePopupPresenter.PopupListener
    public final void onShowInfo(Article article) {
        if (article != null) {
            Issue issue = article.issueInfo;
            // An article with no issue info passes null to NewspaperInfo.create; the resulting
            // info takes the article's display title.
            NewspaperInfo newspaperInfo = NewspaperInfo.create(issue != null ? issue.getIssueId() : null);
            newspaperInfo.title = article.getDisplayTitle();
            // The page found for the view's context is cast to IdleTimeoutActivity, so the cast
            // throws if that page is some other type.
            IdleTimeoutActivity activity = (IdleTimeoutActivity) PageController.instance.get(this.resultsView.getContext());
            IssueOpenController.OpenOptions builder = new IssueOpenController.OpenOptions(newspaperInfo);
            // The request is made with both a forced refresh and download-only set on the options.
            builder.forceRefresh = true;
            builder.downloadOnly = true;
            OpenNewspaperHelper.openNewspaperRequest(activity, builder, null);
        }
    }

    @Override // com.evsanor.dravino.android.reading.nativeflow.ArticlePopupPresenter.PopupListener
    public final void onTranslate(Article article, View view) {
        // A new downloader is built for each translate request, and its listener opens the article
        // once a language finishes downloading.
        Downloader actionsPopup = new Downloader(this.resultsView.getContext(), null);
        actionsPopup.article = article;
        actionsPopup.mode = ReadingMode.Search;
        actionsPopup.listener = new SearchResultsActionCallback(article, this.resultsView);
        actionsPopup.show();
    }
}
