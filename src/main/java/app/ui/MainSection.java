/*
 * Top-level sections of the app, each paired with a string value that getValue returns, for
 * example "library" for LIBRARY.
 */
package app.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MainSection {
    HOME("home"),
    EXPLORE("explore"),
    LIBRARY("library"),
    ORDER("order"),
    PAGE_0("page0"),
    PAGE_N1("pageN"),
    NONE("");
    
    /**
     * Cached list of all entries, built once from values() so getEntries does not allocate a new
     * array on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    MainSection(String str) {
        this.value = str;
    }

    public static EnumEntries<MainSection> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
