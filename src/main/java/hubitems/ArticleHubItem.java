package hubitems;

import feed.items.ArticleItem;

import hub.HubItemWrapper;

/**
 * A feed row holding one article; the column layout may pair two of them side by side.
 */
public class ArticleHubItem extends HubItemWrapper {
    public final ArticleItem article;
    /**
     * Layout variant of the row; 0 is the plain article row. HomeFeedAdapter sets 101 for an
     * article widened to full span right after a header row.
     */
    public int variant;

    public ArticleHubItem(ArticleItem article) {
        super(article);
        this.article = article;
    }
}
