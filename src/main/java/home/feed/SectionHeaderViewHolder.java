/*
 * Section header row for RSS feeds. It binds the item's type through the base header holder, and
 * for RssItem values it picks the header image from the item's enabled flag. The FeedItem overload
 * casts to TypedItem and delegates to the typed bind.
 */
package home.feed;

import android.view.View;

import app.article.views.ArticleLayoutHelper;
import app.feed.SectionHeaderHolder;
import app.feed.items.RssItem;
import app.reader.actions.ReadingMode;
import app.ui.articleactions.ArticleActionCallbacks;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;

import theme.FeedTheme;

import feed.items.FeedItem;
import feed.items.TypedItem;

public final class SectionHeaderViewHolder extends SectionHeaderHolder {
    public static final SectionHeaderFactory factory = new SectionHeaderFactory();
    public final View headerView;

    @Override
    public final void bind(
            Service service,
            TypedItem item,
            ArticleActionCallbacks listener,
            ArticleLayoutHelper articlePreviewLayoutManager,
            ReadingMode mode) {
        bindType(item.type, listener);
        if (item instanceof RssItem) {
            setBookmarkIcon(((RssItem) item).enabled);
        }
    }

    public final void setBookmarkIcon(Boolean enabled) {
        // Only an exact TRUE passes 0 to setImage; false or null shows ic_menu_24dp.
        setImage(Boolean.TRUE.equals(enabled) ? 0 : R.drawable.ic_menu_24dp);
    }

    public SectionHeaderViewHolder(View headerView) {
        super(headerView);
        this.headerView = headerView;
    }

    @Override
    public final void bind(
            Service service,
            FeedItem item,
            ArticleActionCallbacks listener,
            FeedTheme extras,
            ArticleLayoutHelper articlePreviewLayoutManager,
            ReadingMode mode) {
        // Any item bound to this row must be a TypedItem, or the cast throws ClassCastException;
        // the theme argument is dropped.
        bind(service, (TypedItem) item, listener, articlePreviewLayoutManager, mode);
    }

    public static final class SectionHeaderFactory {}
}
