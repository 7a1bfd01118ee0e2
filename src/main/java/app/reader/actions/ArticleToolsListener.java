/*
 * Forwards the taps of an article's tool block to the reader presenter or a sharing helper, always
 * for the one article fixed at construction. To trace what a button does, follow the call each
 * callback makes rather than its name.
 */
package app.reader.actions;

import android.view.View;

import app.issue.Article;
import app.sharing.SharingHelper;

import com.evsanor.dravino.android.reading.nativeflow.ArticlePopupPresenter;
import com.evsanor.dravino.android.reading.nativeflow.ArticlePresenter;
import com.evsanor.dravino.android.reading.nativeflow.views.ArticleToolsBlock;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class ArticleToolsListener implements ArticleToolsBlock.ArticleToolsListener {
    public final ArticlePresenter reader;

    public final Article article;

    public ArticleToolsListener(ArticlePresenter reader, Article article) {
        this.reader = reader;
        this.article = article;
    }

    @Override
    public final void onBookmark() {
        this.reader.showPopupOrNavigate(this.article);
    }

    @Override
    public final void onListen() {
        ArticlePresenter a1 = this.reader;
        Article b = this.article;
        ArticlePopupPresenter popupPresenter = a1.popupPresenter;
        // The popup presenter may be null; then this tap does nothing.
        if (popupPresenter != null) {
            popupPresenter.shareArticle(b);
        }
    }

    @Override
    public final void onShare() {
        SharingHelper.bookmarkArticle(this.reader.fragment.getActivity(), this.reader.service, this.article);
    }

    @Override
    public final void onComment() {
        this.reader.refreshArticle(this.article);
    }

    @Override
    public final void onMore(View anchor) {
        // The Kotlin check throws if anchor is null.
        Intrinsics.checkNotNullParameter(anchor, "anchor");
        // The anchor's X and Y, relative to its parent, are rounded to whole pixels, for example
        // 12.5 to 13 and 12.4 to 12.
        this.reader.openArticleAt(this.article,
            MathKt.roundToInt(anchor.getX()),
            MathKt.roundToInt(anchor.getY()),
            anchor);
    }
}
