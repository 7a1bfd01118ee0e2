/*
 * Sections a book search can be limited to, with their entries kept in a list built once.
 */
package app.books.filter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BookSection
{
    featured,
    newreleases,
    justadded;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<BookSection> getEntries()
    {
        return $ENTRIES;
    }
}
