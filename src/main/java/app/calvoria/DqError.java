/*
 * Failure variant of OfferActionHandler that carries the exception behind it, and is compared and
 * hashed by that exception.
 */
package app.calvoria;

import app.subscription.OfferActionHandler;

import strings.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

public final class DqError extends OfferActionHandler {
    public final Exception exception;

    public DqError(Exception exception) {
        this.exception = exception;
    }

    @Override
    public final String toString() {
        // The label reads Error rather than the class name.
        return StringBuilders.create("Error(exception=").append(this.exception).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DqError)) {
            return false;
        }
        // Throwable does not override equals, so unless an exception subclass does, two errors
        // match only when they wrap the same exception object.
        if (!Intrinsics.areEqual(this.exception, ((DqError) other).exception)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }
}
