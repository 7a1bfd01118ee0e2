/*
 * Immutable value type for one saved auto-translation pair, a source language code and a target
 * language code. Equality and hashing use both codes, so sets of pairs treat the same from and to
 * as one entry. toString gives the "from-to" form that AutoTranslationManager writes to
 * preferences.
 */
package app.translation;

import kotlin.jvm.internal.Intrinsics;

public final class LanguagePair {

    public final String from;

    public final String to;

    public LanguagePair(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "from");
        Intrinsics.checkNotNullParameter(str2, "to");
        this.from = str;
        this.to = str2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LanguagePair)) {
            return false;
        }
        LanguagePair languagePair = (LanguagePair) obj;
        if (!Intrinsics.areEqual(this.from, languagePair.from)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.to, languagePair.to)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines the two codes as 31 times the source hash plus the target hash, which stays
        // consistent with equals over both fields.
        return this.to.hashCode() + (this.from.hashCode() * 31);
    }

    public final String toString() {
        // For example, from "en" and to "de" gives "en-de".
        return this.from + "-" + this.to;
    }
}
