package app.collections;

/** Outlined presizing helper (R8 outline of the Kotlin collection-size default). */
public final class CollectionSizes {
    private CollectionSizes() {
    }

    /** The size of a collection, or 10 for any other iterable, to presize a list built from it. */
    public static int sizeOrDefault(Iterable<?> iterable) {
        return iterable instanceof java.util.Collection ? ((java.util.Collection<?>) iterable).size() : 10;
    }
}
