package app.reader.actions;

/**
 * Declaration order sets the order of values() and of getEntries().
 */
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
     * Built once from values() when the class loads.
     */
    private static final mr.a_2 ENTRIES = a0.b_2.g(values());

    public static mr.a_2<ReadingMode> getEntries() {
        return ENTRIES;
    }
}
