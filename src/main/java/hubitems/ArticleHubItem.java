package hubitems;

import feed.items.ArticleItem;

import hub.HubItemWrapper;

/**
 * A feed row holding one article; the column layout may pair two of them side by side.
 */
public class ArticleHubItem extends HubItemWrapper {
    public final ArticleItem article;

    public ArticleHubItem(ArticleItem article) {
        super(article);
        this.article = article;
    }
}
