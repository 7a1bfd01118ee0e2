/*
 * Value that pairs a button label with the Runnable to run for it. Equality and hashing use both
 * fields; a null callback hashes as 0, but name must be non-null for hashCode.
 */
package app.access;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorAction {

    public final String name;
    public final Runnable callback;

    public ErrorAction(String name, Runnable callback) {
        this.name = name;
        this.callback = callback;
    }

    @Override
    public int hashCode() {
        // Example: a name with hash h and a null callback gives 31*h.
        int result = name.hashCode() * 31;
        Runnable callback = this.callback;
        return result + (callback == null ? 0 : callback.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ErrorAction)) return false;
        ErrorAction that = (ErrorAction) other;

        // areEqual counts two nulls as equal, so two actions with the same name and no callbacks
        // are equal.
        if (!Intrinsics.areEqual(this.name, that.name)) return false;
        if (!Intrinsics.areEqual(this.callback, that.callback)) return false;

        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ErrorAction(");
        sb.append("name=").append(this.name).append(", ");
        sb.append("callback=").append(this.callback);
        sb.append(')');
        return sb.toString();
    }
}
