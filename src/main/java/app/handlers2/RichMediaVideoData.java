/*
 * Immutable value holding an issue's date, slug and page number. Equality, hashing and the text
 * form are all built from these three fields in that order.
 */
package app.handlers2;

import app.handlers.EventHelpers;
import strings.StringBuilders;

public final class RichMediaVideoData {

    public final String issueDate;
    public final String issueSlug;
    public final String pageNumber;

    public RichMediaVideoData(String issueDate, String issueSlug, String pageNumber) {
        // Each field must be non-null; a null argument throws before anything is stored, so
        // hashCode can call each field without checks.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(issueDate, "issueDate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(issueSlug, "issueSlug");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageNumber, "pageNumber");
        this.issueDate = issueDate;
        this.issueSlug = issueSlug;
        this.pageNumber = pageNumber;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RichMediaVideoData)) {
            return false;
        }
        RichMediaVideoData other = (RichMediaVideoData) obj;
        // Fields are compared in order, and the first mismatch returns false.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.issueDate, other.issueDate)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.issueSlug, other.issueSlug)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.pageNumber, other.pageNumber)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Equals the usual 31-based chain (date * 31 + slug) * 31 + page, so values that are equal
        // always hash equally.
        return this.pageNumber.hashCode() + (this.issueDate.hashCode() * 31 + this.issueSlug.hashCode()) * 31;
    }

    @Override
    public String toString() {
        // Builds text such as RichMediaVideoData(issueDate=..., issueSlug=..., pageNumber=...).
        // The page number and ')' are passed to EventHelpers.appendSeparated, which returns the
        // final string.
        StringBuilder builder = StringBuilders.create("RichMediaVideoData(issueDate=");
        builder.append(this.issueDate);
        builder.append(", issueSlug=");
        builder.append(this.issueSlug);
        builder.append(", pageNumber=");
        return EventHelpers.appendSeparated(builder, this.pageNumber, ')');
    }
}
