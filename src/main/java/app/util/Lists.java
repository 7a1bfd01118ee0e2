package app.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** List helpers in the manner of Kotlin's collection builders. */
public final class Lists {
    private Lists() {
    }

    /** A new mutable list holding the given elements in order; later additions are allowed. */
    public static <T> List<T> mutableListOf(T[] elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }
}
