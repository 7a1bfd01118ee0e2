/*
 * Immutable link value with href, text, relation, media type and title. equals and hashCode cover
 * all five fields, so links can be compared or used as keys, and toString prints the fields in
 * that order.
 */
package app.issue;

import app.handlers.EventHelpers;
import strings.StringBuilders;

import java.util.Objects;

public final class RelatedLink {
    public final String href;
    public final String text;
    public final LinkRelation rel;
    public final String type;
    public final String title;

    public RelatedLink(String href, String text, LinkRelation linkRelation, String type, String title) {
        this.href = href;
        this.text = text;
        this.rel = linkRelation;
        this.type = type;
        this.title = title;
    }

    public final int hashCode() {
        // hashCode dereferences href, text and rel, so those three must be non-null, while a null
        // type or title counts as 0. The mix starts from href*31 plus text, then multiplies by 31
        // before each further field.
        int hash = (this.text.hashCode() + this.href.hashCode() * 31) * 31;
        int hash2 = (this.rel.hashCode() + hash) * 31;
        String str = this.type;
        int hash3 = (hash2 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.title;
        return hash3 + (str2 != null ? str2.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder builder = StringBuilders.create("RelatedLink(href=");
        builder.append(this.href);
        builder.append(", text=");
        builder.append(this.text);
        builder.append(", rel=");
        builder.append(this.rel);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", title=");
        return EventHelpers.appendSeparated(builder, this.title, ')');
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelatedLink)) {
            return false;
        }
        RelatedLink relatedLink = (RelatedLink) obj;
        // rel is compared with == because enum constants are singletons, and the other fields use
        // null-tolerant Objects.equals.
        return Objects.equals(this.href, relatedLink.href) && Objects.equals(this.text, relatedLink.text) && this.rel == relatedLink.rel && Objects.equals(this.type, relatedLink.type) && Objects.equals(this.title, relatedLink.title);
    }
}
