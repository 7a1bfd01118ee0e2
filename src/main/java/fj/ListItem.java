/*
 * Wraps the value of each catalogue list entry, and each subclass also keeps it in a typed field.
 * Two entries are equal only when they share the same concrete subclass and hold equal values.
 */
package fj;

import com.evsanor.dravino.android.core.catalog.Publication2;

import java.util.Objects;

/**
 * One entry of the channels catalogue list, carrying its value: a section header (its title) or a
 * publication.
 */
public abstract class ListItem<T> {
    public final T value;

    protected ListItem(T value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // getClass is compared instead of instanceof, so a Header never equals a PublicationItem.
        // A null value matches only another null value in the same subclass.
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        return Objects.equals(value, ((ListItem<?>) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    public static final class Header extends ListItem<String> {
        public final String title;

        public Header(String title) {
            super(title);
            this.title = title;
        }
    }

    public static final class PublicationItem extends ListItem<Publication2> {
        public final Publication2 publication;

        public PublicationItem(Publication2 publication) {
            super(publication);
            this.publication = publication;
        }
    }
}
