/*
 * Success case of PurchaseResult, holding a payload of any type. Equality compares the payloads
 * through areEqual, a null payload hashes as 0, and toString prints Success(data=...).
 */
package app.access;

import kotlin.jvm.internal.Intrinsics;

public final class SuccessResult<T> extends PurchaseResult {

    public final T data;

    public SuccessResult(T data) {
        this.data = data;
    }

    @Override
    public int hashCode() {
        T t = data;
        return t == null ? 0 : t.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof check cannot see the type argument, so equality rests on the data values
        // alone.
        if (!(other instanceof SuccessResult)) return false;
        SuccessResult<?> that = (SuccessResult<?>) other;

        if (!Intrinsics.areEqual(this.data, that.data)) return false;

        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Success(");
        sb.append("data=").append(this.data);
        sb.append(')');
        return sb.toString();
    }
}
