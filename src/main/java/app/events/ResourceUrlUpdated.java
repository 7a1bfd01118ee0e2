/*
 * Event naming a service whose resource URL was updated. Events with the same name are equal and
 * hash alike through the string's own equals and hashCode, and a null name is rejected at
 * construction.
 */
package app.events;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceUrlUpdated {
    public final String serviceName;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResourceUrlUpdated)) {
            return false;
        }
        return Intrinsics.areEqual(this.serviceName, ((ResourceUrlUpdated) obj).serviceName);
    }

    @Override
    public final int hashCode() {
        return this.serviceName.hashCode();
    }

    @Override
    public final String toString() {
        return "ResourceUrlUpdated(serviceName=" + this.serviceName + ")";
    }

    public ResourceUrlUpdated(String serviceName) {
        Intrinsics.checkNotNullParameter(serviceName, "serviceName");
        this.serviceName = serviceName;
    }
}
