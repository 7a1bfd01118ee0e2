package app.channels.model;

import com.evsanor.dravino.android.core.catalog.Publication2;

import java.util.Objects;

/**
 * One row of the channels list. The view type picks the cell: 1 is a newspaper cell, 2 a section
 * header. The key identifies a row across list updates.
 */
public abstract class ChannelItem {
    public static final int TYPE_NEWSPAPER = 1;
    public static final int TYPE_HEADER = 2;

    public final int viewType;

    protected ChannelItem(int viewType) {
        this.viewType = viewType;
    }

    public abstract String getKey();

    /**
     * A newspaper (channel) cell; its key is the publication's cid.
     */
    public static final class Newspaper extends ChannelItem {
        public final Publication2 publication;

        public Newspaper(Publication2 publication) {
            super(TYPE_NEWSPAPER);
            this.publication = publication;
        }

        @Override
        public String getKey() {
            return publication != null ? publication.cid : null;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Newspaper)) {
                return false;
            }
            return Objects.equals(publication, ((Newspaper) other).publication);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(publication);
        }
    }

    /**
     * A section header; its key is the title.
     */
    public static final class Header extends ChannelItem {
        public final String title;

        public Header(String title) {
            super(TYPE_HEADER);
            this.title = title;
        }

        @Override
        public String getKey() {
            return title;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Header)) {
                return false;
            }
            return Objects.equals(title, ((Header) other).title);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(title);
        }
    }
}
