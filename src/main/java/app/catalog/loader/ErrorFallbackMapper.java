/*
 * Turns an error into an empty value so a stream can continue: kind 0 yields the shared empty
 * list, and every other kind yields a new HashMap.
 */
package app.catalog.loader;

import java.util.HashMap;

import kotlin.collections.EmptyList;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps an error to an empty fallback value; {@link #kind} selects which one.
 */
public final class ErrorFallbackMapper implements Function {
    /**
     * With kind 0, every error maps to the same EmptyList instance.
     */
    public static final ErrorFallbackMapper UNIT_FALLBACK = new ErrorFallbackMapper(0);
    public static final ErrorFallbackMapper MAP_FALLBACK = new ErrorFallbackMapper(1);
    public static final ErrorFallbackMapper EMPTY_MAP_FALLBACK = new ErrorFallbackMapper(2);

    public ErrorFallbackMapper(int kind) {
        this.kind = kind;
    }

    public final int kind;

    @Override
    public final Object apply(Object obj) {
        // Kinds 1 and 2 both return a fresh mutable HashMap on each call; only kind 2, like kind
        // 0, first requires the error to be non-null.
        switch (kind) {
            case 0: {
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(error, "it");
                return EmptyList.INSTANCE;
            }
            case 1: {
                Throwable error = (Throwable) obj;
                return new HashMap<>();
            }
            default: {
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(error, "it");
                return new HashMap<>();
            }
        }
    }
}
