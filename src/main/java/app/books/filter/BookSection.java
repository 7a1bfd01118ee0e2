package app.books.filter;

import a0.b_2;

public enum BookSection
{
    featured,
    newreleases,
    justadded;

    /**
     * Built once from values(), so getEntries returns the same object on every call.
     */
    private static final mr.a_2 $ENTRIES = b_2.g(values());

    public static mr.a_2<BookSection> getEntries()
    {
        return $ENTRIES;
    }
}
