/*
 * Error callback for an article load. It logs the throwable, closes the progress indicator and
 * falls back to the regular article popup at the captured anchor and coordinates. It pairs with
 * the success consumer, which shows the restricted article instead, and both dismiss progress
 * before showing a popup.
 */
package app.reader.actions;

import android.view.View;

import app.issue.Article;

import com.evsanor.dravino.android.reading.nativeflow.ArticlePopupPresenter;

import java.util.Objects;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class ArticleLoadErrorConsumer implements Consumer {
    public final ArticlePopupPresenter owner;

    public final Article article;

    public final View anchor;

    public final int x;

    public final int y;

    public final boolean animated;

    public ArticleLoadErrorConsumer(ArticlePopupPresenter owner, Article article, View anchor, int x, int y, boolean animated) {
        this.owner = owner;
        this.article = article;
        this.anchor = anchor;
        this.x = x;
        this.y = y;
        this.animated = animated;
    }

    @Override
    public final void accept(Object throwable) {
        ArticlePopupPresenter owner = this.owner;
        Article article = this.article;
        View anchor = this.anchor;
        int x = this.x;
        int y = this.y;
        boolean animated = this.animated;
        // The emitted value must be a Throwable, or this cast throws.
        Throwable t = (Throwable) throwable;
        Objects.requireNonNull(owner);
        Timber.Forest.e(t);
        // Progress is dismissed before the fallback popup is shown, the same order as on the
        // success path.
        owner.dismissProgress();
        owner.showArticlePopup(article, anchor, x, y, animated);
    }
}
