/*
 * Opens the section menu for a source header when its label is tapped, anchored on the holder's
 * label view. The captured item must be a DatedItem, since its source id and source type are read
 * by cast. The callbacks must be an ArticleMenuListener, and the item's type is passed along.
 */
package app.feed;

import android.view.View;

import feed.items.DatedItem;
import feed.items.TypedItem;
import app.ui.articleactions.ArticleActionCallbacks;
import app.ui.articleactions.ArticleMenuListener;

public final class ManageClickListener implements View.OnClickListener {
    public final ArticleActionCallbacks listener;
    public final TypedItem model;
    public final SourceViewHolder holder;

    public ManageClickListener(ArticleActionCallbacks articleActionCallbacks, TypedItem typedItem, SourceViewHolder sourceViewHolder) {
        this.listener = articleActionCallbacks;
        this.model = typedItem;
        this.holder = sourceViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ArticleActionCallbacks articleActionCallbacks = this.listener;
        TypedItem typedItem = this.model;
        SectionHeaderHolder sourceViewHolder = this.holder;
        ((ArticleMenuListener) articleActionCallbacks).showMenu(typedItem.type, sourceViewHolder.getLabelView(), ((DatedItem) typedItem).sourceId, ((DatedItem) typedItem).sourceType);
    }
}
