/*
 * Opens the article behind a feed article card when the card is tapped. The holder, callbacks and
 * optional launch are captured at construction. On click, the holder's current item supplies the
 * article, which is passed to openArticle together with the launch's value.
 */
package app.feed;

import android.view.View;

import feed.items.ArticleItem;
import app.issue.Article;
import launch.ArticleLaunch;
import app.ui.articleactions.ArticleActionCallbacks;

public final class ArticleClickListener implements View.OnClickListener {
    public final ArticleViewHolder2 holder;
    public final ArticleActionCallbacks listener;
    public final ArticleLaunch menuAction;

    public ArticleClickListener(ArticleViewHolder2 articleViewHolder2, ArticleActionCallbacks articleActionCallbacks, ArticleLaunch menuAction) {
        this.holder = articleViewHolder2;
        this.listener = articleActionCallbacks;
        this.menuAction = menuAction;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The item is read from the holder at tap time rather than at construction, so the
        // listener follows whatever item the holder is bound to when tapped.
        ArticleViewHolder2 articleViewHolder2 = this.holder;
        ArticleActionCallbacks articleActionCallbacks = this.listener;
        ArticleLaunch menuAction = this.menuAction;
        ArticleItem item = articleViewHolder2.item;
        // A holder with no item, or an item without an article, ignores the tap. A null launch
        // passes no launch source.
        if (item != null) {
            Article article = item.article;
            if (article != null) {
                articleActionCallbacks.openArticle(article, menuAction != null ? menuAction.value : null);
            }
        }
    }
}
