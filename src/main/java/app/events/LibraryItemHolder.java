/*
 * Event wrapping one library issue; the constructor rejects a null issue.
 */
package app.events;

import app.issue2.Issue;

import kotlin.jvm.internal.Intrinsics;

public final class LibraryItemHolder {
    public final Issue item;

    public LibraryItemHolder(Issue issue) {
        Intrinsics.checkNotNullParameter(issue, "item");
        this.item = issue;
    }
}
