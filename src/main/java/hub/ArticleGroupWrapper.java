package hub;

import feed.items.ArticleGroupItem;

/** A row that holds a group of articles laid out together by one layout rule. */
public class ArticleGroupWrapper extends HubItemWrapper {
    public final ArticleGroupItem group;

    public ArticleGroupWrapper(ArticleGroupItem group) {
        super(group);
        this.group = group;
    }
}
