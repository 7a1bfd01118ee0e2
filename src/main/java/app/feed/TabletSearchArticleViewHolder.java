package app.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsanor.eldoradonewstimes.android.R;

/**
 * Article found by a search, on tablets (search_tablet_article layout): image, title and text,
 * bound like any article row.
 */
public final class TabletSearchArticleViewHolder extends ArticleViewHolder2 {
    public static final Factory TYPE = new Factory();

    public TabletSearchArticleViewHolder(View itemView) {
        super(itemView);
    }

    /** Inflates the tablet search row into a new holder. */
    public static final class Factory {
        public final TabletSearchArticleViewHolder create(ViewGroup parent) {
            return new TabletSearchArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_tablet_article, parent, false));
        }
    }
}
