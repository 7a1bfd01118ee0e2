package app.handlers2;

import app.handlers.EventHelpers;
import strings.StringBuilders;

/**
 * Value holder for an issue date, slug and page number. None may be null, and all three take part
 * in equality, hashing and toString.
 */
public final class RichMediaVideoData {

    public final String issueDate;
    public final String issueSlug;
    public final String pageNumber;

    public RichMediaVideoData(String issueDate, String issueSlug, String pageNumber) {
        tr.j_2.f(issueDate, "issueDate");
        tr.j_2.f(issueSlug, "issueSlug");
        tr.j_2.f(pageNumber, "pageNumber");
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
        if (!tr.j_2.a(this.issueDate, other.issueDate)) {
            return false;
        }
        if (!tr.j_2.a(this.issueSlug, other.issueSlug)) {
            return false;
        }
        if (!tr.j_2.a(this.pageNumber, other.pageNumber)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash must stay consistent with equals, so all three compared fields feed into it.
        return this.pageNumber.hashCode() + androidx.recyclerview.widget.s.a(this.issueSlug, this.issueDate.hashCode() * 31, 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("RichMediaVideoData(issueDate=");
        builder.append(this.issueDate);
        builder.append(", issueSlug=");
        builder.append(this.issueSlug);
        builder.append(", pageNumber=");
        return EventHelpers.appendSeparated(builder, this.pageNumber, ')');
    }
}
