package app.collections;

import java.util.Collections;
import java.util.List;

/** The shared empty, unmodifiable list (R8 kept it apart from the Kotlin empty list). */
public final class EmptyListHolder {
    public static final List INSTANCE = Collections.emptyList();

    private EmptyListHolder() {
    }
}
