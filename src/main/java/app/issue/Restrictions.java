/*
 * Value holder for a single commentsDisabled flag, false by default. equals, hashCode and toString
 * depend on that flag alone, and toString prints, for example,
 * Restrictions(commentsDisabled=false).
 */
package app.issue;

import strings.StringBuilders;

public final class Restrictions {
    public boolean commentsDisabled = false;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Restrictions)) {
            // The class is final, so only Restrictions objects pass this instanceof check.
            return false;
        }
        return this.commentsDisabled == ((Restrictions) obj).commentsDisabled;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.commentsDisabled);
    }

    public final String toString() {
        boolean disabled = this.commentsDisabled;
        StringBuilder builder = StringBuilders.create("Restrictions(commentsDisabled=");
        return builder.append(disabled).append(')').toString();
    }
}
