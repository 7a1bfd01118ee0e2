/*
 * Enumerates link relations with their string value. Unknown has a null value, and getEntries
 * returns a Kotlin EnumEntries list built once from values().
 */
package app.issue;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LinkRelation {
    Continuation("continuation"),
    Unknown(null);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    LinkRelation(String value) {
        this.value = value;
    }

    public static EnumEntries<LinkRelation> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}
