/*
 * Reader modes; other classes compare against TextView to offer translation and against Bookmarks
 * to add a delete entry.
 */
package app.reader.actions;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReadingMode {
    SmartFlow,
    Search,
    TopNews,
    Bookmarks,
    Similar,
    None,
    Category,
    TextView,
    Document;

    /**
     * Built once from values(), and getEntries returns that same instance.
     */
    private static final EnumEntries<ReadingMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ReadingMode> getEntries() {
        return ENTRIES;
    }
}
