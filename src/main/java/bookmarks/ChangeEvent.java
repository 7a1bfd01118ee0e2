package bookmarks;

import social.gift.ArticleItem;

/**
 * Posted when a bookmarked item changed so that the lists showing it drop it: item is the
 * bookmark entry, known by its id.
 */
public class ChangeEvent {
    public final ArticleItem item;

    public ChangeEvent(ArticleItem item) {
        this.item = item;
    }
}
