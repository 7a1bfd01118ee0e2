package loaders;

import java.util.concurrent.Callable;

import app.issue.IssueLayout;
import document.DocumentItem;
import document.DocumentPageList;

/**
 * Builds a document's layout off the main thread: its pages come from the document's formats.
 * The layout is kept on the item, as an issue keeps the layout it loaded.
 */
public final class DocumentPageCallable implements Callable<IssueLayout> {
    public final DocumentItem item;
    /** Which task this is; 2 loads the page list. */
    public final int kind;

    public DocumentPageCallable(DocumentItem item, int kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final IssueLayout call() {
        DocumentPageList layout = new DocumentPageList(this.item);
        layout.loadPages();
        this.item.layout = layout;
        return layout;
    }
}
