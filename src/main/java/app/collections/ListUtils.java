package app.collections;

import java.util.List;
import java.util.NoSuchElementException;

/** Outlined list helpers (R8 outline of the Kotlin collection functions). */
public final class ListUtils {
    private ListUtils() {
    }

    /** The first element; throws NoSuchElementException for an empty list. */
    public static <T> T first(List<T> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }
}
