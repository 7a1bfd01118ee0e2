/*
 * Chooses the view holder for a search-results article list by view type. Type 1 gets a section
 * header. Types 2 and 101 to 106 get an article card whose layout depends on whether the device is
 * a tablet. Every other type falls through to the base factory.
 */
package app.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsanor.eldoradonewstimes.android.R;

public final class ArticleViewHolderFactory extends BlockViewHolderFactory {
    public final boolean isTablet;

    public ArticleViewHolderFactory(boolean isTablet) {
        this.isTablet = isTablet;
    }

    @Override
    public final FeedViewHolder<?> createViewHolder(ViewGroup parent, int type) {
        if (type != 1) {
            if (type != 2) {
                // Types 101 to 106 break out of the switch to share the article card path with
                // type 2; any other type returns the base holder.
                switch (type) {
                    case 101:
                    case 102:
                    case 103:
                    case 104:
                    case 105:
                    case 106:
                        break;
                    default:
                        return super.createViewHolder(parent, type);
                }
            }
            if (this.isTablet) {
                TabletSearchArticleViewHolder.Factory factory = TabletSearchArticleViewHolder.TYPE;
                View viewInflate = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.search_tablet_article, parent, false);
                return new TabletSearchArticleViewHolder(viewInflate);
            }
            ArticlePreviewHolder.Companion factory2 = ArticlePreviewHolder.Companion;
            View viewInflate2 = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.search_phone_article, parent, false);
            return new ArticlePreviewHolder(viewInflate2);
        }
        return SectionHeaderHolder.INSTANCE.create(parent);
    }
}
