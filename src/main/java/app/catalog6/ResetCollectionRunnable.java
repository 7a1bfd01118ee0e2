/*
 * Action run with a page set's new collection selection. It either refreshes the issue's page sets
 * or, when no issue layout is loaded, writes the selection into the page set itself.
 */
package app.catalog6;

import app.issue2.Issue;
import social.gift.ArticleItem;

import java.util.Set;

public final class ResetCollectionRunnable implements io.reactivex.functions.Action {
    public final Issue host;
    public final ArticleItem pageSet;
    public final Set newSelection;

    public ResetCollectionRunnable(Issue issue, ArticleItem articleItem, Set set) {
        this.host = issue;
        this.pageSet = articleItem;
        this.newSelection = set;
    }

    @Override
    public final void run() {
        Issue issue = this.host;
        ArticleItem articleItem = this.pageSet;
        Set set = this.newSelection;
        // Reload from the issue when it has an article list, otherwise apply the selection directly
        if (issue == null || issue.layout == null) {
            // clear followed by addAll replaces the whole collection set, so ids missing from the
            // new selection are dropped.
            articleItem.collections.clear();
            articleItem.collections.addAll(set);
        } else {
            issue.layout.fetchPageSets();
        }
    }
}
