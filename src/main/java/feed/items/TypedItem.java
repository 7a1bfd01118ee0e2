/*
 * A base feed item tagged with an ItemType. Every subclass has a null key and an identity-hash id,
 * since both methods are final. getType defaults to 1 and may be overridden.
 */
package feed.items;

import kotlin.jvm.internal.Intrinsics;

public class TypedItem implements FeedItem {
    public final ItemType type;

    public TypedItem(ItemType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
    }

    @Override
    public final String getKey() {
        return null;
    }

    @Override
    public final long getItemId() {
        return hashCode();
    }

    @Override
    public int getType() {
        return 1;
    }

    public enum ItemType {
        NEWSPAPER,
        RSS,
        DOWNLOADED,
        BOOKMARKS,
        HEADER,
        INTERESTS,
        SEARCH_PUBLICATIONS,
        SEARCH_INTERESTS,
        SEARCH_STORIES,
        SEARCH_BOOKS;

        /**
         * Built once from values(), so getEntries returns the same list on every call.
         */
        private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

        public static kotlin.enums.EnumEntries<ItemType> getEntries() {
            return $ENTRIES;
        }
    }
}
