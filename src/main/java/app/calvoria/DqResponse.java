/*
 * Wraps a single OfferActionHandler result, such as the DqSuccess or DqError variants that extend
 * it, and defines equality and hashing by that wrapped value alone.
 */
package app.calvoria;

import app.subscription.OfferActionHandler;

import strings.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

public final class DqResponse {
    public final OfferActionHandler response;

    public DqResponse(OfferActionHandler response) {
        this.response = response;
    }

    @Override
    public final String toString() {
        return StringBuilders.create("DqResponse(response=").append(this.response).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DqResponse)) {
            return false;
        }
        // Equal only when the wrapped results are equal by their own equals, or when both are
        // null.
        if (!Intrinsics.areEqual(this.response, ((DqResponse) other).response)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The wrapped result is hashed directly, so it must be non-null when this is called.
        return this.response.hashCode();
    }
}
