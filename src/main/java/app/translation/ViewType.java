/*
 * The two screens where translation can be offered; AutoTranslationManager keys its enable map by
 * them.
 */
package app.translation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ViewType {
    TEXT_VIEW,
    ARTICLE_DETAILS;

    public static EnumEntries<ViewType> getEntries() {
        return $ENTRIES;
    }
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
