package app.publications;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.article.views.ArticleLayoutHelper;
import app.feed.BlockViewHolderFactory;
import app.feed.FeedViewHolder;
import app.feed.items.RssItem;
import app.homefeed.HomeFeedAdapter;
import app.homefeed2.HomeFeedBase;
import app.publications2.PublicationData;
import app.reader.actions.ReadingMode;
import app.ui.articleactions.ArticleActionCallbacks;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.home.view.PublicationsHomeView;

import feed.items.CardItem;
import feed.items.TypedItem;

import home.feed.SectionHeaderViewHolder;

import hub.HubItemWrapper;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import publications.PublicationsHomeViewHolder;

/**
 * Adapter of the home screen: the publications section (a NEWSPAPER header and the publications
 * card) on top and, when the home shows a news feed, the RSS header and the feed's rows below it.
 * Rows: 0 NEWSPAPER header, 1 publications card, 2 RSS header, feed rows from rangeStart.
 */
public class PublicationsAdapter extends HomeFeedAdapter {
    /** View type of the publications card (CardItem) and of the RSS header (RssItem). */
    public static final int TYPE_PUBLICATIONS = 16;
    public static final int TYPE_RSS_HEADER = 18;

    /** A click on a publications cell that asks for the publication filter (the calendar cell). */
    public interface ClickListener {
        void onViewClicked(View view);
    }

    /** Tablets lay the feed out in columns; phones give every feed row the whole width. */
    public final boolean tablet;
    /** The news feed (with its RSS header) is shown below the publications. */
    public final boolean showFeedHeader;
    /** Gets the clicks of the card that are not filter clicks (the choose-publications button). */
    public final PublicationsHomeView.ItemListener publicationsListener;
    /** Calendar clicks of the publications card. */
    public ClickListener itemListener;
    /** The adapter's own copy of the shown publications; PublicationsObserver copies into it. */
    public final PublicationData data = new PublicationData();
    /** Without a feed only the card changes with the data, so only its row is refreshed. */
    public final boolean singleItem;
    /** Position of the publications card. */
    public final int itemPosition = 1;
    /** Position of the publications card, whose holder is rebound when the page size changes. */
    public int position = 1;
    /** The feed shows one column (its RSS header then shows the menu icon). */
    public boolean singleColumn = true;
    /** The list has the sticky RSS header of the feed (the toolbar follows the list's scroll). */
    public final boolean decorated;
    /** First feed row; rows from here on are articles of the feed. */
    public int rangeStart;
    /** The rows (the same list as HomeFeedAdapter's items), for the observers of the adapter. */
    public final LinkedList<HubItemWrapper> items;
    /** Page size changes of the card; the same subject as pageSizeChanges. */
    public final BehaviorSubject sizeChanges;

    public PublicationsAdapter(boolean tablet, HomeFeedBase source, ArticleLayoutHelper layoutHelper,
                               ArticleActionCallbacks listener, boolean showFeedHeader,
                               PublicationsHomeView.ItemListener publicationsListener) {
        super(source, tablet ? new home.feed.RssArticleFactory() : new home.feed.RssArticleListFactory(), listener, new state.NavigationState(), layoutHelper, ReadingMode.TopNews,
                false, null, null, null);
        this.tablet = tablet;
        this.showFeedHeader = showFeedHeader;
        this.publicationsListener = publicationsListener;
        this.singleItem = !showFeedHeader;
        this.decorated = showFeedHeader;
        this.items = getItems();
        this.sizeChanges = getPageSizeChanges();
        addHeaderRows();
        if (showFeedHeader) {
            refresh();
        } else {
            // Without a feed nothing is loaded below the publications.
            setPrefetchDistance(-1);
        }
    }

    /** Adds the publications rows and, with a feed, its RSS header; sets rangeStart after them. */
    private void addHeaderRows() {
        getItems().add(new HubItemWrapper(new TypedItem(TypedItem.ItemType.NEWSPAPER)));
        getItems().add(new HubItemWrapper(new CardItem(data)));
        if (showFeedHeader) {
            getItems().add(new HubItemWrapper(new RssItem(singleColumn)));
        }
        rangeStart = getItems().size();
    }

    /** The header rows stay; only the feed's rows are dropped. */
    @Override
    public void clearItems() {
        super.clearItems();
        addHeaderRows();
    }

    /**
     * Builds the rows again after the publications changed (items were cleared): the header rows
     * and, with a feed, the feed of the new publications loaded from the start.
     */
    public void rebuild() {
        getPendingItems().clear();
        addHeaderRows();
        if (showFeedHeader) {
            source.clearItems();
            source.resetState();
            loadItems(false, false);
        }
    }

    /** Binds the holder again to the row at the position (after a size change of the card). */
    public void refreshViewHolder(int position, FeedViewHolder holder) {
        if (position >= 0 && position < getItemCount()) {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public List<HubItemWrapper> applyColumnLayout(List<? extends HubItemWrapper> result) {
        if (!tablet) {
            for (HubItemWrapper item : result) {
                item.setSpan(HubItemWrapper.FULL_SPAN);
            }
            return new ArrayList<>(result);
        }
        return super.applyColumnLayout(result);
    }

    @Override
    public FeedViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PUBLICATIONS) {
            PublicationsHomeView view = new PublicationsHomeView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setEmptyViewEnabled(true);
            view.setListener(new PublicationsHomeView.ItemListener() {
                @Override
                public void onItemClick(View clicked) {
                    // The calendar cell asks for the filter; everything else (the choose button)
                    // goes to the publications listener.
                    if (clicked != null && clicked.getId() != R.id.publications_carousel_empty_btn_choose_publications
                            && itemListener != null) {
                        itemListener.onViewClicked(clicked);
                    } else if (publicationsListener != null) {
                        publicationsListener.onItemClick(clicked);
                    }
                }

                @Override
                public void onItemLongClick(View clicked) {
                    if (publicationsListener != null) {
                        publicationsListener.onItemLongClick(clicked);
                    }
                }
            });
            return new PublicationsHomeViewHolder(view);
        }
        if (viewType == TYPE_RSS_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rss_section_header, parent, false);
            return new SectionHeaderViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }
}
