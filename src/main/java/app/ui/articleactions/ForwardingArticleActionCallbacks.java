/*
 * Passes every ArticleActionCallbacks event unchanged to one wrapped delegate. Each method is
 * final, so a subclass can add members but cannot change the forwarding. Some methods first run a
 * Kotlin non-null check on a parameter, which throws before the delegate is reached. onRefresh,
 * onDismiss, onSyncChanged, onArticleRemoved, onArticleMoved and onArticleNoteAdded forward
 * without any check.
 */
package app.ui.articleactions;

import android.view.View;

import com.evsanor.dravino.android.mylibrary.NewspaperInfo;
import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;

import app.issue.Article;
import launch.ArticleLaunch;

import social.gift.ArticleItem;
import social.gift.ArticleMenuAction;

import kotlin.jvm.internal.Intrinsics;

public class ForwardingArticleActionCallbacks implements ArticleActionCallbacks {
    /**
     * Receives every call; it is set once, in the constructor.
     */
    public final ArticleActionCallbacks delegate;

    public ForwardingArticleActionCallbacks(ArticleActionCallbacks callbacks) {
        this.delegate = callbacks;
    }

    @Override
    public final void onNewspaperSelected(NewspaperInfo newspaperInfo) {
        Intrinsics.checkNotNullParameter(newspaperInfo, "newspaperInfo");
        this.delegate.onNewspaperSelected(newspaperInfo);
    }

    @Override
    public final void onSectionMenu(ArticleItem articleItem, View view) {
        // Only the anchor view is checked; a null articleItem is passed on as is.
        Intrinsics.checkNotNullParameter(view, "anchor");
        this.delegate.onSectionMenu(articleItem, view);
    }

    @Override
    public final void onArticleShared(Article article) {
        Intrinsics.checkNotNullParameter(article, "article");
        this.delegate.onArticleShared(article);
    }

    @Override
    public final void onSyncChanged(boolean z) {
        this.delegate.onSyncChanged(z);
    }

    @Override
    public final void onArticleBookmark(Article article) {
        Intrinsics.checkNotNullParameter(article, "article");
        this.delegate.onArticleBookmark(article);
    }

    @Override
    public final void onRefresh() {
        this.delegate.onRefresh();
    }

    @Override
    public final void onArticleRemoved(Article article) {
        this.delegate.onArticleRemoved(article);
    }

    @Override
    public final void onSectionSelected(HomeFeedSection homeFeedSection) {
        Intrinsics.checkNotNullParameter(homeFeedSection, "section");
        this.delegate.onSectionSelected(homeFeedSection);
    }

    @Override
    public final void onArticleDownload(Article article) {
        Intrinsics.checkNotNullParameter(article, "article");
        this.delegate.onArticleDownload(article);
    }

    @Override
    public final void onDismiss() {
        this.delegate.onDismiss();
    }

    @Override
    public final void onArticleMenu(Article article, View view) {
        // The check names the article "mArticle" in its failure message; the view is forwarded
        // unchecked.
        Intrinsics.checkNotNullParameter(article, "mArticle");
        this.delegate.onArticleMenu(article, view);
    }

    @Override
    public final void onArticleMoved(Article article, ArticleMenuAction articleMenuAction) {
        this.delegate.onArticleMoved(article, articleMenuAction);
    }

    @Override
    public final void onArticleNoteAdded(Article article, String str) {
        this.delegate.onArticleNoteAdded(article, str);
    }

    /**
     * Because openArticle is forwarded, the delegate's own openArticle decides what happens,
     * whether its override or its default routing to its own onArticleBookmark, not this wrapper's
     * onArticleBookmark.
     */
    @Override
    public final void openArticle(Article article, ArticleLaunch.ArticleLaunchSource launchSource) {
        Intrinsics.checkNotNullParameter(article, "article");
        // launchSource is forwarded without a check.
        this.delegate.openArticle(article, launchSource);
    }
}
