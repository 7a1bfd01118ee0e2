/*
 * Section header for a feed source. Bind first sets up the header for the item's type. For dated
 * items it also fills the title, shows the label only when the source is not read-only, and wires
 * the label to open the source menu.
 */
package app.feed;

import android.view.View;

import com.evsanor.dravino.android.core.Service;

import app.article.views.ArticleLayoutHelper;
import feed.items.DatedItem;
import feed.items.FeedItem;
import feed.items.TypedItem;
import app.reader.actions.ReadingMode;
import app.ui.articleactions.ArticleActionCallbacks;
import theme.FeedTheme;

public final class SourceViewHolder extends SectionHeaderHolder {
    public final View view;
    public static final Factory FACTORY = new Factory();

    public SourceViewHolder(View view) {
        super(view);
        this.view = view;
    }

    @Override
    public final void bind(Service service, TypedItem typedItem, ArticleActionCallbacks articlePagerListener, ArticleLayoutHelper articlePreviewLayoutManager, ReadingMode mode) {
        bindType(typedItem.type, articlePagerListener);
        // Items that are not DatedItem get only the type binding; their title, label visibility
        // and label listener keep what was set before.
        if (typedItem instanceof DatedItem) {
            this.getTitleView().setText(((DatedItem) typedItem).title);
            // 0 = View.VISIBLE, 8 = View.GONE
            this.getLabelView().setVisibility(!((DatedItem) typedItem).readOnly ? View.VISIBLE : View.GONE);
            getLabelView().setOnClickListener(new ManageClickListener(articlePagerListener, typedItem, this));
        }
    }

    @Override
    public final void bind(Service service, FeedItem feedItem, ArticleActionCallbacks articlePagerListener, FeedTheme theme, ArticleLayoutHelper articlePreviewLayoutManager, ReadingMode mode) {
        // The generic feed bind delegates here, so any feed item given to this holder must be a
        // TypedItem or the cast throws.
        bind(service, (TypedItem) feedItem, articlePagerListener, articlePreviewLayoutManager, mode);
    }

    public static final class Factory {
    }
}
