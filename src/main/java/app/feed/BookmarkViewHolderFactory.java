/*
 * Chooses the view holder for the bookmarks list by view type. Type 1 is a section header and type
 * 8 a bookmarked page set. Article types 2, 101 to 103, 105 and 106 share one bookmark article
 * layout, type 104 uses a separate one-image layout, and anything else goes to the base factory.
 */
package app.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsanor.eldoradonewstimes.android.R;

import app.bookmarks.BookmarkArticleViewHolder;
import app.bookmarks.BookmarkImageArticleViewHolder;
import feed.items.ArticleItem;

public final class BookmarkViewHolderFactory extends BlockViewHolderFactory {
    @Override
    public final FeedViewHolder<?> createViewHolder(ViewGroup parent, int type) {
        if (type == 1) {
            return SectionHeaderHolder.INSTANCE.create(parent);
        }
        if (type == 8) {
            BookmarkPageSetViewHolder.Companion companion = BookmarkPageSetViewHolder.INSTANCE;
            View viewInflate = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_flow_bookmarks_page_set_item_view, parent, false);
            return new BookmarkPageSetViewHolder(viewInflate);
        }
        FeedViewHolder<ArticleItem> holder;
        if (type != 2) {
            switch (type) {
                case 101:
                case 102:
                case 103:
                case 105:
                case 106:
                    break;
                // Type 104 is the only article type with its own layout; it returns here so it
                // does not fall through to the shared article holder below.
                case 104: {
                    BookmarkImageArticleViewHolder.Companion companion = BookmarkImageArticleViewHolder.INSTANCE;
                    View viewInflate = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_native_bookmarks_one_image_item_view, parent, false);
                    holder = new BookmarkImageArticleViewHolder(viewInflate);
                    holder.applyArticleStyle();
                    return holder;
                }
                default:
                    return super.createViewHolder(parent, type);
            }
        }
        BookmarkArticleViewHolder.Companion companion = BookmarkArticleViewHolder.INSTANCE;
        View viewInflate = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_native_bookmarks_item_view, parent, false);
        holder = new BookmarkArticleViewHolder(viewInflate);
        // Both article holders get applyArticleStyle before being returned; the header and page
        // set holders do not.
        holder.applyArticleStyle();
        return holder;
    }
}
