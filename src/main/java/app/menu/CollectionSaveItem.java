package app.menu;

import app.common.Triple;

/**
 * The "save to collection" entry of the reader's popup. It is shown checked while the article is
 * in a collection, and its subtitle names those collections.
 */
public class CollectionSaveItem extends StorageItem {
    public CollectionSaveItem(String text, String subtitle, Triple tripleAction) {
        super(0, text, tripleAction);
        this.subtitle = subtitle;
    }
}
