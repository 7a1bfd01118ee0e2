package collections;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Collection helpers (R8 outlines of the Kotlin collection functions).
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The first element, as Kotlin's first(); throws NoSuchElementException when empty. */
    public static <T> T first(Iterable<? extends T> iterable) {
        if (iterable instanceof List) {
            List<? extends T> list = (List<? extends T>) iterable;
            if (list.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            return list.get(0);
        }
        Iterator<? extends T> iterator = iterable.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        return iterator.next();
    }
}
