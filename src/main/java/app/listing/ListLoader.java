package app.listing;

/**
 * Loads list pages; IndexedMappingConsumer's list mapping touches its companion (which holds no
 * state) before it maps a loaded list.
 */
public final class ListLoader {
    public static final Companion companion = new Companion();

    private ListLoader() {
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
