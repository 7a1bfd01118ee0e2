/*
 * Two publication screen modes, each carrying a fixed integer value (0 and 1). getEntries exposes
 * the constants as a Kotlin EnumEntries list that is built once from values().
 */
package app.mode;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PublicationsMode {
    Publications(0),
    PublicationsSearch(1);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    PublicationsMode(int value) {
        this.value = value;
    }

    public static EnumEntries<PublicationsMode> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
