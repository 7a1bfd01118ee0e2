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
}
