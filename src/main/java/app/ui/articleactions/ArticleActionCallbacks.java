package app.ui.articleactions;

import android.view.View;

import com.evsanor.dravino.android.mylibrary.NewspaperInfo;
import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;

import app.issue.Article;
import launch.ArticleLaunch;

import social.gift.ArticleItem;
import social.gift.ArticleMenuAction;

/**
 * Callbacks for article, section, newspaper and feed actions raised from menus and lists. Every
 * implementation must handle all of them but openArticle, which has a default.
 */
public interface ArticleActionCallbacks {
    void onArticleBookmark(Article article);

    void onArticleDownload(Article article);

    void onArticleMenu(Article article, View view);

    void onArticleMoved(Article article, ArticleMenuAction articleMenuAction);

    void onArticleNoteAdded(Article article, String str);

    void onArticleRemoved(Article article);

    void onArticleShared(Article article);

    void onDismiss();

    void onNewspaperSelected(NewspaperInfo newspaperInfo);

    void onRefresh();

    void onSectionMenu(ArticleItem articleItem, View view);

    void onSectionSelected(HomeFeedSection homeFeedSection);

    void onSyncChanged(boolean z);

    /**
     * Opens the article tapped in a list, with where it was opened from. Screens that hand the
     * source to the article screen override this; the others open it as onArticleBookmark does.
     */
    default void openArticle(Article article, ArticleLaunch.ArticleLaunchSource launchSource) {
        onArticleBookmark(article);
    }
}
