package app.feed;

import android.view.View;

import com.evsanor.dravino.android.core.Service;

import app.article.views.ArticleLayoutHelper;
import feed.items.DatedItem;
import feed.items.FeedItem;
import feed.items.TypedItem;
import app.reader.actions.ReadingMode;
import app.ui.articleactions.ArticleActionCallbacks;
import ui.feed.ClickHandler;

public final class SourceViewHolder extends SectionHeaderHolder {
    public final View view;
    public static final Factory FACTORY = new Factory();

    public SourceViewHolder(View view) {
        super(view);
        this.view = view;
    }

    @Override
    public final void bindItem(Service service, TypedItem typedItem, ArticleActionCallbacks articlePagerListener, ArticleLayoutHelper articlePreviewLayoutManager, ReadingMode mode) {
        // The header is set up for every item type. Title and action button are set only for
        // DatedItem, so other types keep what an earlier bind left.
        setupHeader(typedItem.type, articlePagerListener);
        if (typedItem instanceof DatedItem) {
            this.title.setText(((DatedItem) typedItem).title);
            // 0 = View.VISIBLE, 8 = View.GONE
            this.actionButton.setVisibility(!((DatedItem) typedItem).readOnly ? 0 : 8);
            // The listener is reattached on each bind so it refers to the current model, even
            // while the button is hidden.
            actionButton.setOnClickListener(new ManageClickListener(articlePagerListener, typedItem, this));
        }
    }

    @Override
    public final void bind(Service service, FeedItem feedItem, ArticleActionCallbacks articlePagerListener, ClickHandler clickHandler, ArticleLayoutHelper articlePreviewLayoutManager, ReadingMode mode) {
        bindItem(service, (TypedItem) feedItem, articlePagerListener, articlePreviewLayoutManager, mode);
    }

    public static final class Factory {
    }
}
