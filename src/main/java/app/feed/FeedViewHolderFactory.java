/*
 * Chooses holders for the main feed. Type 1 gets a section header, and every other type comes from
 * the base factory. Article types 2 and 101 to 106 are additionally styled through
 * applyArticleStyle before they are returned.
 */
package app.feed;

import android.view.ViewGroup;

public final class FeedViewHolderFactory extends BlockViewHolderFactory {
    @Override
    public final FeedViewHolder<?> createViewHolder(ViewGroup parent, int type) {
        if (type != 1) {
            FeedViewHolder<?> holder = super.createViewHolder(parent, type);
            switch (type) {
                case 2:
                case 101:
                case 102:
                case 103:
                case 104:
                case 105:
                case 106:
                    holder.applyArticleStyle();
                    break;
            }
            return holder;
        }
        return SectionHeaderHolder.INSTANCE.create(parent);
    }
}
