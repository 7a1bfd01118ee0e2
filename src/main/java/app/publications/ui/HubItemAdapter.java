package app.publications.ui;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.publications.adapter.HubAdapter;

import app.books.open.OpenBookHelper;
import app.thumbnails.RoundedThumbnail;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The hub's publication adapter: a HubAdapter whose cells subclasses can shape. A publication
 * cell's thumbnail comes from createItem, which asks createThumbnail, which asks
 * createItemSelector, which asks createCell; a subclass overrides the step it needs. Views come from createItemView.
 */
public class HubItemAdapter extends HubAdapter {
    /** Whether the list is a featured (carousel) row. */
    public final boolean featured;
    /** Whether the publications shown have issues (set by the view that builds the adapter). */
    public boolean haveIssues;
    /** Whether the cells show the cover (set by the view that builds the adapter). */
    public boolean showCover = true;
    /** Whether the list belongs to a linked service (set by the view that builds the adapter). */
    public boolean linkedService;

    /**
     * defaultsMask picks the arguments that take their default value: bit 0x20 drops
     * openBookHelper (null). For example, 96 builds the adapter with no book helper.
     */
    public HubItemAdapter(String baseUrl, Point pageSize, boolean featured, CompositeDisposable subscription,
                          NewspaperFilter.FilterMode mode, OpenBookHelper openBookHelper, int defaultsMask) {
        super(baseUrl, pageSize, featured, subscription, mode, (defaultsMask & 0x20) != 0 ? null : openBookHelper);
        this.featured = featured;
    }

    @Override
    public RoundedThumbnail createItem(Publication2 publication) {
        return createThumbnail(publication);
    }

    public RoundedThumbnail createThumbnail(Publication2 publication) {
        return createItemSelector(publication);
    }

    public RoundedThumbnail createItemSelector(Publication2 publication) {
        return createCell(publication);
    }

    /** The last step: the cell itself (a subclass such as the featured row shapes it here). */
    public RoundedThumbnail createCell(Publication2 publication) {
        return super.createItem(publication);
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public View createItemView(ViewGroup parent, int viewType) {
        return super.createView(parent, viewType);
    }
}
