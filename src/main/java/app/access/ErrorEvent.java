/*
 * An error to present with a title, a message and actions for the positive and negative buttons.
 * It extends ScopeGuard, and getContentIfNotHandled casts the result of the inherited claim back
 * to ErrorEvent. equals, hashCode and toString all cover the four fields.
 */
package app.access;

import app.di.ScopeGuard;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorEvent extends ScopeGuard {

    public final String title;
    public final String message;
    public final ErrorAction positiveAction;
    public final ErrorAction negativeAction;

    public ErrorEvent(String title, String message, ErrorAction positiveAction, ErrorAction negativeAction) {
        this.title = title;
        this.message = message;
        this.positiveAction = positiveAction;
        this.negativeAction = negativeAction;
    }

    /** Returns this event the first time it is asked for, and null once it has been handled. */
    public ErrorEvent getContentIfNotHandled() {
        return (ErrorEvent) claim();
    }

    @Override
    public int hashCode() {
        // Each field is dereferenced, so all four must be non-null here, while equals accepts
        // nulls through areEqual. Fields fold in declaration order with multiplier 31.
        return (((((this.title.hashCode() * 31) + this.message.hashCode()) * 31) + this.positiveAction.hashCode()) * 31) + this.negativeAction.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ErrorEvent(");
        sb.append("title=").append(this.title).append(", ");
        sb.append("message=").append(this.message).append(", ");
        // Actions print through ErrorAction.toString, so the output nests as ErrorAction(name=...,
        // callback=...).
        sb.append("positiveAction=").append(this.positiveAction).append(", ");
        sb.append("negativeAction=").append(this.negativeAction);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ErrorEvent)) return false;
        ErrorEvent that = (ErrorEvent) other;

        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.title, that.title)) return false;
        if (!Intrinsics.areEqual(this.message, that.message)) return false;
        if (!Intrinsics.areEqual(this.positiveAction, that.positiveAction)) return false;
        if (!Intrinsics.areEqual(this.negativeAction, that.negativeAction)) return false;

        return true;
    }
}
