/*
 * Event that carries no data; its toString always reports a null status.
 */
package app.events;

import kotlin.jvm.internal.Intrinsics;

public final class BundlePurchased {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BundlePurchased)) {
            return false;
        }
        // Both sides are the constant null, so this test never fails and any two instances are
        // equal.
        if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        return "BundlePurchased(status=null)";
    }
}
