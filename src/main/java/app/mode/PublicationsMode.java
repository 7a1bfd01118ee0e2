package app.mode;

public enum PublicationsMode {
    Publications(0),
    PublicationsSearch(1);

    private static final mr.a_2 $ENTRIES = a0.b_2.g(values());
    private final int value;

    /**
     * The code is stored apart from ordinal(). Keep each code unchanged if constants are
     * reordered.
     */
    PublicationsMode(int value) {
        this.value = value;
    }

    public static mr.a_2<PublicationsMode> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
