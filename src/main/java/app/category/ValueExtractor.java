/*
 * Kotlin one-argument function that unwraps a HubItemWrapper to its item; it holds no state, so
 * callers share the single instance.
 */
package app.category;

import hub.HubItemWrapper;

public final class ValueExtractor extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ValueExtractor instance = new ValueExtractor();
    /** The same instance, under the name Kotlin-style callers use. */
    public static final ValueExtractor INSTANCE = instance;

    public ValueExtractor() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((HubItemWrapper) obj).item;
    }
}
