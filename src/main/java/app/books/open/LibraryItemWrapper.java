/*
 * Holds one library Issue and supports a shallow clone that shares the same Issue. If cloning
 * fails, the error is logged and clone returns null.
 */
package app.books.open;

import app.issue2.Issue;

public final class LibraryItemWrapper implements Cloneable {
    public final Issue item;

    public LibraryItemWrapper(Issue issue) {
        this.item = issue;
    }

    @Override // java.lang.Object
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            timber.log.Timber.Forest.e(e);
            return null;
        }
    }
}
