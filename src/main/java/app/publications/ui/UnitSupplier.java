/*
 * Shared no-op callback for Kotlin APIs that expect a zero-argument function; INSTANCE holds one
 * instance, created when the class loads.
 */
package app.publications.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
/**
 * A zero-argument function that always returns Unit.INSTANCE.
 */
public final class UnitSupplier extends Lambda implements Function0 {
    public static final UnitSupplier INSTANCE;

    public UnitSupplier() {
        // Arity 0 matches the Function0 contract.
        super(0);
    }

    static {
        INSTANCE = new UnitSupplier();
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
