package app.issue;

import strings.StringBuilders;

import java.util.Objects;

/**
 * A run of pages that share a section name, from startPage to endPage inclusive. selected marks
 * the section that holds the page being read.
 */
public final class Section {
    public final Page startPage;
    public Page endPage;
    public boolean selected;

    public Section(Page startPage) {
        this.startPage = startPage;
        // A new section covers only its start page until endPage is moved.
        this.endPage = startPage;
        this.selected = false;
    }

    public final String toString() {
        StringBuilder builder = StringBuilders.create("Section(startPage=");
        builder.append(this.startPage);
        builder.append(", endPage=");
        builder.append(this.endPage);
        builder.append(", isSelected=");
        return builder.append(this.selected).append(')').toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Section)) {
            return false;
        }
        Section that = (Section) obj;
        return Objects.equals(this.startPage, that.startPage) && Objects.equals(this.endPage, that.endPage) && this.selected == that.selected;
    }

    public final int hashCode() {
        // startPage and endPage must be non-null here, although equals accepts nulls. Page hashing
        // is content-based, so sections hash by their pages' fields.
        return Boolean.hashCode(this.selected) + ((this.endPage.hashCode() + (this.startPage.hashCode() * 31)) * 31);
    }
}
