package callbacks;

import app.article.actions.ArticleActionsView;
import app.issue.Article;

import com.evsanor.dravino.android.reading.nativeflow.ArticlePopupPresenter;

/**
 * Told when the article details opened from an actions popup are shown: the details take the
 * popup's place, so its progress dialog is dismissed and the popup closed.
 */
public final class PopupDetailsListener {
    public final ArticlePopupPresenter presenter;

    public PopupDetailsListener(ArticlePopupPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onDetailsShown(Article article) {
        presenter.dismissProgress();
        ArticleActionsView popup = presenter.popup;
        if (popup != null) {
            popup.destroy();
            presenter.popup = null;
        }
    }
}
