package app.issue2;

import java.util.concurrent.Callable;

import app.issue.IssueLayout;

/**
 * Loads the item's page layout, or hands back the one already loaded unless reload is set.
 */
public final class LayoutLoader implements Callable<IssueLayout> {
    public final Issue item;
    public final boolean reload;

    public LayoutLoader(Issue item, boolean reload) {
        this.item = item;
        this.reload = reload;
    }

    @Override
    public IssueLayout call() {
        if (this.reload || this.item.layout == null) {
            this.item.layout = IssueLayout.load(this.item);
        }
        return this.item.layout;
    }
}
