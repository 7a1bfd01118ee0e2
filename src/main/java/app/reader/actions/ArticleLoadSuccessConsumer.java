/*
 * Success callback for loading an article's action configuration: it closes the progress indicator
 * and shows the restricted-article popup at the captured anchor and position, using the
 * ActionsConfig it receives.
 */
package app.reader.actions;

import android.view.View;

import app.article.actions.ActionsConfig;
import app.issue.Article;

import com.evsanor.dravino.android.reading.nativeflow.ArticlePopupPresenter;
import io.reactivex.functions.Consumer;

public final class ArticleLoadSuccessConsumer implements Consumer {
    public final ArticlePopupPresenter owner;

    public final Article article;

    public final View anchor;

    public final int x;

    public final int y;

    public final boolean animated;

    public ArticleLoadSuccessConsumer(ArticlePopupPresenter owner, Article article, View anchor, int x, int y) {
        this.owner = owner;
        this.article = article;
        this.anchor = anchor;
        this.x = x;
        this.y = y;
        // The constructor takes no animation flag, so this path always shows the popup unanimated,
        // unlike the error consumer, which is given one.
        this.animated = false;
    }

    @Override
    public final void accept(Object actionsConfig) {
        ArticlePopupPresenter owner = this.owner;
        Article article = this.article;
        View anchor = this.anchor;
        int x = this.x;
        int y = this.y;
        boolean animated = this.animated;
        // The emitted value must be an ActionsConfig; anything else fails this cast.
        ActionsConfig config = (ActionsConfig) actionsConfig;
        owner.dismissProgress();
        owner.showRestrictedArticle(article, anchor, x, y, config, animated);
    }
}
