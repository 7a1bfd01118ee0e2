package hubitems;

import feed.items.ArticleGroupItem;

import hub.ArticleGroupWrapper;

/**
 * A feed row holding a group of articles laid out as one block.
 */
public class ArticleGroupHubItem extends ArticleGroupWrapper {
    public ArticleGroupHubItem(ArticleGroupItem group) {
        super(group);
    }
}
