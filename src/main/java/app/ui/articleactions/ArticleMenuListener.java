package app.ui.articleactions;

import android.view.View;

import java.util.Date;

import feed.items.TypedItem;

/**
 * Adds view-anchored item info and item option callbacks to the article action callbacks.
 */
public interface ArticleMenuListener extends ArticleActionCallbacks {
    void showItemInfo(TypedItem.ItemType itemType, View view, String str, Date date);

    void showItemOptions(TypedItem.ItemType itemType, View view);

    /**
     * Opens the manage menu of a source header (its id and type given), anchored on the header's
     * action button. Screens without a menu of their own for sources open the options of the
     * header's item type, as the header icon does.
     */
    default void showMenu(TypedItem.ItemType itemType, View view, String sourceId, String sourceType) {
        showItemOptions(itemType, view);
    }
}
