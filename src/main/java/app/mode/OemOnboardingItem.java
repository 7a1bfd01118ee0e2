package app.mode;

import com.evsanor.dravino.android.core.catalog.Publication2;

import java.util.Objects;

/**
 * One row of the onboarding grid: a text header (view type 2, spans the whole row) or a
 * publication cell (view type 1). T is the item the row shows.
 */
public abstract class OemOnboardingItem<T> {

    /** Header sizes: Top opens the screen, Big starts a section (with a divider), Normal follows. */
    public enum HeaderType {
        Top,
        Big,
        Normal
    }

    public abstract T getItem();

    public abstract int getViewType();

    /** True when the other row shows the same content, so the adapter need not rebind it. */
    public boolean isSameAs(OemOnboardingItem<?> other) {
        return equals(other);
    }

    /** A section header with a title and an optional subtitle (empty hides it). */
    public static final class TextHeaderItem extends OemOnboardingItem<String> {
        public final String text;
        public final String subtitle;
        public final HeaderType headerType;

        public TextHeaderItem(String text, String subtitle, HeaderType headerType) {
            this.text = text;
            this.subtitle = subtitle;
            this.headerType = headerType;
        }

        public String getText() {
            return text;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public HeaderType getHeaderType() {
            return headerType;
        }

        @Override
        public String getItem() {
            return text;
        }

        @Override
        public int getViewType() {
            return 2;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TextHeaderItem)) {
                return false;
            }
            TextHeaderItem other = (TextHeaderItem) o;
            return Objects.equals(text, other.text) && Objects.equals(subtitle, other.subtitle) && headerType == other.headerType;
        }

        @Override
        public int hashCode() {
            return Objects.hash(text, subtitle, headerType);
        }
    }

    /** A publication cell. */
    public static final class NewspaperItem extends OemOnboardingItem<Publication2> {
        public final Publication2 item;

        public NewspaperItem(Publication2 item) {
            this.item = item;
        }

        @Override
        public Publication2 getItem() {
            return item;
        }

        @Override
        public int getViewType() {
            return 1;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof NewspaperItem && Objects.equals(item, ((NewspaperItem) o).item);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(item);
        }
    }
}
