package feed.items;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

/**
 * The type is checked by TypedItem's constructor first; isPinned is always false.
 */
public final class DatedItem extends TypedItem {
    public final String title, subtitle;
    public final Date date;
    public final boolean isPinned;
    /** A read-only source has no manage button; its id and type go to the manage menu. */
    public boolean readOnly;
    public String sourceId;
    public String sourceType;

    public DatedItem(ItemType type, String title, String subtitle, Date date) {
        super(type);
        Intrinsics.checkNotNullParameter(type, "type");

        this.title = title;
        this.subtitle = subtitle;
        this.date = date;
        this.isPinned = false;
    }

    @Override
    public int getType() {
        return 15;
    }
}
