/*
 * Event announcing that a library issue finished downloading; two events are equal when their
 * issues are equal by Issue.equals.
 */
package app.events;

import app.issue2.Issue;

import kotlin.jvm.internal.Intrinsics;

public final class BookDownloadComplete {
    public final Issue libraryItem;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BookDownloadComplete)) {
            return false;
        }
        return Intrinsics.areEqual(this.libraryItem, ((BookDownloadComplete) obj).libraryItem);
    }

    @Override
    public final int hashCode() {
        // Delegates to the issue, so equal events hash alike; a null issue makes this throw.
        return this.libraryItem.hashCode();
    }

    @Override
    public final String toString() {
        return "BookDownloadComplete(myLibraryItem=" + this.libraryItem + ")";
    }

    public BookDownloadComplete(Issue issue) {
        this.libraryItem = issue;
    }
}
