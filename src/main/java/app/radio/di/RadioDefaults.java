/*
 * Constant DEFAULT_ID, set to 0 at interface initialization, plus an empty companion carrying one
 * mutable static instance slot.
 */
package app.radio.di;

public interface RadioDefaults {
    int DEFAULT_ID = initialDefaultId();

    static int initialDefaultId() {
        return 0;
    }

    final class Companion {
        public static RadioDefaults instance;
        public static final Companion INSTANCE = new Companion();
    }
}
