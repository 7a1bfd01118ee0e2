package app.issue;

import entries.EnumEntryFactory;
import enums.EnumEntryList;

public enum LinkRelation {
    Continuation("continuation"),
    /**
     * Unknown carries a null value, so getValue can return null.
     */
    Unknown(null);

    private static final EnumEntryList $ENTRIES = EnumEntryFactory.create(values());
    private final String value;

    LinkRelation(String value) {
        this.value = value;
    }

    public static EnumEntryList<LinkRelation> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}
