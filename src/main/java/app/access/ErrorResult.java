/*
 * Failure case of PurchaseResult, holding an error value of any type. Two results are equal when
 * their errors are equal, a null error hashes as 0, and toString prints Error(error=...).
 */
package app.access;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorResult<T> extends PurchaseResult {

    public final T error;

    public ErrorResult(T error) {
        this.error = error;
    }

    @Override
    public int hashCode() {
        T t = error;
        return t == null ? 0 : t.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Type arguments are erased at runtime, so only the held error values decide equality.
        if (!(other instanceof ErrorResult)) return false;
        ErrorResult<?> that = (ErrorResult<?>) other;

        if (!Intrinsics.areEqual(this.error, that.error)) return false;

        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Error(");
        sb.append("error=").append(this.error);
        sb.append(')');
        return sb.toString();
    }
}
