/*
 * Exposes a session-creating component through a static holder whose getter throws until
 * Holder.component is assigned.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;

public interface ComponentScope {
    /**
     * Always 0; begin() runs once, when the interface is initialized.
     */
    int START = begin();

    /** A new helper that opens books over the component's books repository. */
    app.books.open.OpenBookHelper createSession();

    static int begin() {
        return 0;
    }

    final class Holder {
        public static final Holder instance = new Holder();
        public static ComponentScope component;

        public final ComponentScope getComponent() {
            ComponentScope component = Holder.component;
            // Kotlin lateinit check: a read before assignment throws
            // UninitializedPropertyAccessException instead of returning null.
            if (component == null) {
                Intrinsics.throwUninitializedPropertyAccessException("component");
            }
            return component;
        }
    }
}
