package publications;

import android.os.Parcelable;

import app.article.views.ArticleLayoutHelper;
import app.feed.FeedViewHolder;
import app.publications2.PublicationData;
import app.reader.actions.ReadingMode;
import app.ui.articleactions.ArticleActionCallbacks;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.home.view.PublicationsHomeView;
import com.evsanor.dravino.android.publications.model.HubItem;
import com.evsanor.dravino.android.publications.model.HubItemView;

import feed.items.CardItem;

import java.util.ArrayList;
import java.util.List;

import theme.FeedTheme;

/**
 * Home-feed row (view type 16) that shows a publications card in a PublicationsHomeView. The
 * view's saved scroll state is kept across rebinds, so rebinding the same card restores it while
 * a different card starts fresh.
 */
public final class PublicationsHomeViewHolder extends FeedViewHolder<CardItem> {
    public final PublicationsHomeView publicationsView;
    private int savedHash;
    private Parcelable savedState;

    public PublicationsHomeViewHolder(PublicationsHomeView view) {
        super(view);
        this.publicationsView = view;
    }

    @Override
    public final void bind(
            Service service,
            CardItem item,
            ArticleActionCallbacks listener,
            FeedTheme extras,
            ArticleLayoutHelper articlePreviewLayoutManager,
            ReadingMode mode) {
        PublicationData card = item.card;
        publicationsView.setSingleTitle(card.isSingleTitle);
        publicationsView.setIdObject(card.filter);
        int cardHash = card.hashCode();
        // The saved state is reused only when the card hashes the same as the last one bound.
        if (cardHash != savedHash) {
            savedState = null;
        }
        // Issues are shown when there are any; an empty issue list falls back to the newspapers.
        List<HubItem.Newspaper> data = card.issues != null && !card.issues.isEmpty() ? card.issues : card.newspapers;
        List<HubItemView<?>> views = new ArrayList<>();
        if (data != null) {
            for (HubItem.Newspaper newspaper : data) {
                views.add(new HubItemView.Publication(newspaper));
            }
        }
        publicationsView.displayNewspapers(views, card.thumbnailUrl != null ? card.thumbnailUrl : "", savedState,
                NewspaperFilter.FilterMode.All);
        // Stored after display, so the next bind compares against this card.
        savedHash = cardHash;
    }

    @Override
    public final void recycle() {
        // The scroll position is kept for a rebind of the same card.
        savedState = publicationsView.getRecyclerState();
    }
}
