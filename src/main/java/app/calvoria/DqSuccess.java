/*
 * Success variant of OfferActionHandler that carries a parsed XML node, with equality and hashing
 * delegated to that node.
 */
package app.calvoria;

import app.subscription.OfferActionHandler;

import xml.XmlNode;

import strings.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

public final class DqSuccess extends OfferActionHandler {
    public final XmlNode xml;

    public DqSuccess(XmlNode xml) {
        this.xml = xml;
    }

    @Override
    public final String toString() {
        // The label reads Success rather than the class name, matching the Error label of the
        // failure variant.
        return StringBuilders.create("Success(xml=").append(this.xml).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DqSuccess)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.xml, ((DqSuccess) other).xml)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The node is hashed directly, so xml is expected to be non-null.
        return this.xml.hashCode();
    }
}
