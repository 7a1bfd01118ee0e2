package app.ui.articleactions;

import android.view.View;

import com.evsanor.dravino.android.mylibrary.NewspaperInfo;
import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;

import app.issue.Article;

import social.gift.ArticleItem;
import social.gift.ArticleMenuAction;

/**
 * Callbacks for article, section, newspaper and feed actions raised from menus and lists. Every
 * implementation must handle all of them.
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
}
