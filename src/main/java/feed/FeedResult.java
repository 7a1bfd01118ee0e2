package feed;

import java.util.List;
import java.util.Set;

import app.issue.Issue;
import social.gift.ArticleItem;

/**
 * The state a collection loader builds from its loaded collections: the collections, and for a
 * page set the issue, the selected pages and the page set itself; editable is true when the user
 * may change the collections (the page set is the user's own, or there is none).
 */
public final class FeedResult {
    public final List collections;
    public final Issue issue;
    public final Set<Integer> pages;
    public final ArticleItem pageSet;
    public final boolean editable;

    public FeedResult(List collections, Issue issue, Set<Integer> pages, ArticleItem pageSet, boolean editable) {
        this.collections = collections;
        this.issue = issue;
        this.pages = pages;
        this.pageSet = pageSet;
        this.editable = editable;
    }
}
