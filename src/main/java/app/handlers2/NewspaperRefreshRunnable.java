package app.handlers2;

import app.issue.Article;
import com.evsanor.dravino.android.NewspaperView;

/**
 * Shows an article through the render view. Without a render view, nothing happens.
 */
public final class NewspaperRefreshRunnable implements Runnable {
    public final NewspaperView view;
    public final boolean flag;
    public final Article state;

    public NewspaperRefreshRunnable(NewspaperView view, boolean flag, Article state) {
        this.view = view;
        this.flag = flag;
        this.state = state;
    }

    @Override
    public final void run() {
        NewspaperView _this = this.view;
        boolean flag = this.flag;
        Article article = this.state;
        if (_this.renderView != null) {
            // 0 is View.VISIBLE, so a visible page slider is hidden before the article is shown.
            if (_this.pageSlider.getVisibility() == 0) {
                _this.hidePageSlider();
            }
            // flag forces the article to show even when the render view is not on screen.
            if (_this.renderView.isShown() || flag) {
                _this.showArticle(article);
            }
        }
    }
}
