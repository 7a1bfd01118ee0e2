package app.bookmarks;

import android.view.View;

import app.feed.ArticleViewHolder2;

/**
 * A saved article in the bookmark list: headline, preview text and the menu button, without an
 * image, label or banner; rows are parted by their divider.
 */
public final class BookmarkArticleViewHolder extends ArticleViewHolder2 {
    public static final Companion INSTANCE = new Companion();

    public BookmarkArticleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public boolean showsLabel() {
        return false;
    }

    @Override
    public boolean showsBanner() {
        return false;
    }

    /** Bookmark rows are text only. */
    @Override
    public boolean hasNoBestImage() {
        return true;
    }

    public static final class Companion {
    }
}
