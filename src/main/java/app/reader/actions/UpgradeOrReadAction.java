/*
 * A menu handler that closes the popup, then either opens the upgrade screen or reads the article.
 * The upgrade screen opens only when the article has no publication, channel feed articles are not
 * free and the user has no subscription; otherwise the presenter reads the article.
 */
package app.reader.actions;

import app.config.AppConfig;
import app.di.AppContainer;
import app.issue.Article;
import app.menu.StorageItem;

public final class UpgradeOrReadAction implements StorageItem.SelectionListener {
    public final SmartPopupWindow owner;

    public final Article article;

    public UpgradeOrReadAction(SmartPopupWindow owner, Article article) {
        this.owner = owner;
        this.article = article;
    }

    @Override
    public final void onSelected(int n) {
        SmartPopupWindow owner = this.owner;
        Article article = this.article;
        owner.dismiss();
        // True when any link from the article to its publication is null: the article, its issue
        // info or the publication.
        boolean want = (article == null || article.issueInfo == null || article
            .issueInfo.getPublication() == null);
        AppConfig appConfig = AppContainer.getExistingInstance().getAppConfiguration();
        // For example, an article that has a publication is always read, whatever the access mode
        // or subscription.
        boolean isPaid = want &&
            appConfig.readingSettings.channelFeedArticleAccessMode != AppConfig.ArticleAccessMode.Free &&
            !owner.service.hasSubscription();
        if (isPaid) {
            AppContainer.getExistingInstance().getNavigationController()
                .openUpgrade(owner.themedContext);
        } else {
            owner.presenter.readArticle();
        }
    }
}
