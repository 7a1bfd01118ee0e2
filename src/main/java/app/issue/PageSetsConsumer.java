package app.issue;

import java.util.List;

import io.reactivex.functions.Consumer;
import social.gift.ArticleItem;

/**
 * Receives the page sets fetched for a layout (IssueLayout.requestPageSets): kind 0 keeps them on
 * the layout and then runs the caller's callback, if any.
 */
public final class PageSetsConsumer implements Consumer<List<ArticleItem>> {
    public final IssueLayout layout;
    public final Runnable callback;
    public final int kind;

    public PageSetsConsumer(IssueLayout layout, Runnable callback, int kind) {
        this.layout = layout;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void accept(List<ArticleItem> pageSets) {
        this.layout.pageSets = pageSets;
        if (this.callback != null) {
            this.callback.run();
        }
    }
}
