/*
 * Value type for a tag made of an id, a name and a weight, with equality, hashing and text form
 * over all three fields.
 */
package app.issue;

import kotlin.jvm.internal.Intrinsics;

public final class Tag {
    public final int tagId;
    public final String name;
    public final double weight;

    public Tag(int tagId, String name, double weight) {
        this.tagId = tagId;
        this.name = name;
        this.weight = weight;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Tag)) {
            return false;
        }
        Tag tag = (Tag) obj;
        if (this.tagId != tag.tagId) {
            return false;
        }
        // Weights compare with Double.compare, so NaN equals NaN and 0.0 differs from -0.0, which
        // matches Double.hashCode below.
        return Intrinsics.areEqual(this.name, tag.name) && Double.compare(this.weight, tag.weight) == 0;
    }

    public int hashCode() {
        // Each field's hash is folded in with multiplier 31, keeping equal tags at equal hashes.
        return (((Integer.hashCode(this.tagId) * 31 + this.name.hashCode()) * 31) + Double.hashCode(this.weight));
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Tag(id=").append(this.tagId).append(", name=").append(this.name).append(", weight=").append(this.weight).append(')');
        return builder.toString();
    }
}
