/*
 * View click listener whose kind code decides the target and payload types. Kind 0 passes a feed
 * article to the section listener's feed listener. Kind 1 turns an interest tag into a home-feed
 * section for the carousel's callbacks. Any other kind builds a NewspaperInfo from the catalog
 * publication at the holder's current position. Each path does nothing when its callback is unset.
 */
package ui.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.dravino.android.mylibrary.NewspaperInfo;
import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;
import com.evsanor.dravino.android.reading.nativeflow.views.NewspaperListView;

import catalog.CatalogViewHolder;

import app.issue.Tag;

import items.FeedArticle;

import app.ui.articleactions.ArticleActionCallbacks;

import app.feed.InterestsCarouselViewHolder;

public final class ClickHandler  implements View.OnClickListener {

    public ClickHandler(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case (0): {
                SectionListener sectionListener = (SectionListener) this.target;
                FeedArticle item = (FeedArticle) this.payload;

                FeedAdapter.FeedListener feedListener = sectionListener.feedListener;
                // The listener is read at click time, so one set after the row was bound is still
                // used.
                if (feedListener != null) {
                    feedListener.onItemClick(item);
                    return;
                }
                return;
            }
            case (1): {
                InterestsCarouselViewHolder carouselHolder = (InterestsCarouselViewHolder) this.target;
                Tag tag = (Tag) this.payload;

                ArticleActionCallbacks it = carouselHolder.listener;
                if (it != null) {
                    it.onSectionSelected(new HomeFeedSection(tag));
                    return;
                }
                return;
            }
            default:
                NewspaperListView.NewspaperAdapter adapter = (NewspaperListView.NewspaperAdapter) this.target;
                RecyclerView.ViewHolder viewHolder = (CatalogViewHolder) this.payload;
                NewspaperInfo item =
                        new NewspaperInfo();
                // The position is read at click time, not bind time. A holder no longer bound
                // reports -1, and the click is ignored.
                int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Looks up the adapter's current publication list with the click-time position;
                // for example, a click on the third row reads index 2.
                com.evsanor.dravino.android.core.catalog.Publication2 catalogItem =adapter.publications.get(position);

                // Only the cid and issue date are copied, and every other NewspaperInfo field
                // keeps its default.
                item.cid = catalogItem.cid;
                item.issueDate = catalogItem.issueDate;
                ArticleActionCallbacks articleCallbacks = adapter.listView.articleCallbacks;
                if (articleCallbacks != null) {
                    articleCallbacks.onNewspaperSelected(item);
                    return;
                }
                return;
        }
    }

    /**
     * Selects the onClick branch and so how target and payload are cast. Values 0 and 1 have their
     * own branches, and every other value takes the newspaper branch.
     */
    public final int kind;

    public final Object target;

    public final Object payload;

}
