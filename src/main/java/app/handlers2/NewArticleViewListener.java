/*
 * Menu handler that switches the reader between its two article views. It stores the negation of
 * isSmartFlowView under new_article_view and picks an article to reopen. It saves that article's
 * display title in NewspaperView.lastArticleId, then recreates the reader so the new setting takes
 * effect.
 */
package app.handlers2;

import com.evsanor.dravino.android.NewspaperView;

import java.util.List;

import app.config.AppSettings;
import app.issue.Article;
import app.issue.Page;
import app.issue2.Issue;
import menus.MenuAction;
import prefs.PreferencesUtil;
import app.ui.ImageRequest;

public final class NewArticleViewListener implements MenuAction.OnSelectedListener {
    public final NewspaperView newspaperView;
    public final ImageRequest issueArticles;

    @Override
    public final void onSelected(int position) {
        boolean smartFlowView;
        NewspaperView newspaperView = this.newspaperView;
        ImageRequest list = this.issueArticles;
        String articleId = NewspaperView.lastArticleId;
        newspaperView.dismissMenu(list);
        AppSettings appSettings = newspaperView.settings;
        if (!appSettings.isSmartFlowView()) {
            smartFlowView = true;
        } else {
            smartFlowView = false;
        }

        PreferencesUtil.putBoolean(appSettings.mainPrefs, "new_article_view", smartFlowView);
        Article article = newspaperView.flowRouter.getReadingState().getLastViewedArticle();
        Page page;
        // The last viewed article is kept only if its page number equals issue.scale, the page
        // being shown; otherwise the first article of that page is used.
        if (article == null || (page = article.page) == null || page.number != newspaperView.issue.scale) {
            article = null;
        }
        if (article == null) {
            Issue issue = newspaperView.issue;
            List<Article> articles = issue.layout.getPage(issue.scale).articles;
            if (articles != null && !articles.isEmpty()) {
                article = articles.get(0);
            }
        }
        // A page with no articles leaves lastArticleId as it was.
        if (article != null) {
            NewspaperView.lastArticleId = article.getDisplayTitle();
        }
        newspaperView.recreate();
    }

    public NewArticleViewListener(NewspaperView newspaperView, ImageRequest issueArticles) {
        this.newspaperView = newspaperView;
        this.issueArticles = issueArticles;
    }
}
