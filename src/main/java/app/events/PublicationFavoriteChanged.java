/*
 * Event announcing that a publication's favorite status changed; the publication must be non-null.
 */
package app.events;

import com.evsanor.dravino.android.core.catalog.Publication2;

import kotlin.jvm.internal.Intrinsics;

public final class PublicationFavoriteChanged {
    public final Publication2 newspaper;

    public PublicationFavoriteChanged(Publication2 publication2) {
        Intrinsics.checkNotNullParameter(publication2, "newspaper");
        this.newspaper = publication2;
    }

    @Override
    public final String toString() {
        return "PublicationFavoriteChanged(newspaper=" + this.newspaper + ")";
    }

    /**
     * Equal when both events hold publications that are equal by Publication2.equals; any other
     * type, including null, is not equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PublicationFavoriteChanged)) {
            return false;
        }
        return Intrinsics.areEqual(this.newspaper, ((PublicationFavoriteChanged) obj).newspaper);
    }

    @Override
    public final int hashCode() {
        // Delegates to the publication, so equal events hash alike.
        return this.newspaper.hashCode();
    }
}
