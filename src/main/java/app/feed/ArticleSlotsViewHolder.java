package app.feed;

import android.view.View;
import android.view.ViewGroup;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;

import app.article.views.ArticleLayoutHelper;
import app.reader.actions.ReadingMode;
import app.ui.articleactions.ArticleActionCallbacks;
import feed.items.ArticleGroupItem;
import feed.items.FeedItem;
import theme.FeedTheme;

/**
 * Binds the articles of an ArticleGroupItem into the slots article1 to articleN of a composite
 * block layout, all with the plain binder. A slot missing from the layout is skipped; a slot past
 * the end of the group's list is hidden. Block holders differ only in their layout and slot count.
 */
public abstract class ArticleSlotsViewHolder extends FeedViewHolder {
    private static final int[] SLOT_IDS = {R.id.article1, R.id.article2, R.id.article3, R.id.article4,
            R.id.article5, R.id.article6, R.id.article7, R.id.article8};

    public final int slotCount;

    protected ArticleSlotsViewHolder(View view, int slotCount) {
        super(view);
        this.slotCount = slotCount;
    }

    @Override
    public void bind(Service service, FeedItem feedItem, ArticleActionCallbacks listener, FeedTheme theme, ArticleLayoutHelper layoutHelper, ReadingMode mode) {
        // Any other FeedItem type throws ClassCastException here.
        ArticleGroupItem group = (ArticleGroupItem) feedItem;
        for (int i = 0; i < slotCount && i < SLOT_IDS.length; i++) {
            ViewGroup slot = (ViewGroup) this.itemView.findViewById(SLOT_IDS[i]);
            if (slot == null) {
                continue;
            }
            if (i < group.articles.size()) {
                slot.setVisibility(View.VISIBLE);
                ArticlePreviewBinder.INSTANCE.bindArticle(listener, slot, group.articles.get(i).article, group.articles.get(i).config);
            } else {
                slot.setVisibility(View.GONE);
            }
        }
    }

    /** No per-bind state is kept, so there is nothing to reset. */
    @Override
    public void recycle() {
    }
}
