/*
 * Event reporting something that happened to a library issue; both the issue and the type must be
 * non-null.
 */
package app.events;

import app.issue2.Issue;

import kotlin.jvm.internal.Intrinsics;

public final class LibraryItemEvent {
    public final Issue item;
    public final ItemEventType type;

    public LibraryItemEvent(Issue item, ItemEventType itemEventType) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(itemEventType, "type");
        this.item = item;
        this.type = itemEventType;
    }

    /**
     * What happened: the issue was opened, its PDF became ready, or its sample was removed.
     */
    public enum ItemEventType {
        IS_OPENED,
        PDF_READY,
        SAMPLE_REMOVED
    }
}
