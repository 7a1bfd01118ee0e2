package app.bookmarks;

import android.view.View;

import app.feed.ArticleViewHolder2;

/**
 * A saved article in the bookmark list with its best image beside the text: headline, preview
 * text, image and the menu button, without label or banner.
 */
public final class BookmarkImageArticleViewHolder extends ArticleViewHolder2 {
    public static final Companion INSTANCE = new Companion();

    public BookmarkImageArticleViewHolder(View itemView) {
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

    public static final class Companion {
    }
}
