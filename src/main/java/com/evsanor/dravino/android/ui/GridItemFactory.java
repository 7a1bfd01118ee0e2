/*
 * Supplies the grid cells for the order screen's publication list by extending HubItemAdapter with
 * the order fragment and a showTitle flag. Each cell's selector is an ItemSelectHandler that hands
 * its publication to that fragment when bound. Each thumbnail view shows the date instead of the
 * title when showTitle is false.
 */
package com.evsanor.dravino.android.ui;

import android.graphics.Point;
import android.view.ViewGroup;

import app.catalog5.NewspaperSummary;
import app.publications.ui.HubItemAdapter;
import app.thumbnails.RoundedThumbnail;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.v2.thumbnail.view.ThumbnailView;

import io.reactivex.disposables.CompositeDisposable;

public final class GridItemFactory extends HubItemAdapter {

    public final String key;
    public final Point size;
    public final NewspaperFilter.FilterMode mode;
    public final PublicationOrderFragment fragment;
    public final boolean showTitle;

    public GridItemFactory(String key, Point size, NewspaperFilter.FilterMode mode, PublicationOrderFragment fragment, boolean showTitle, boolean showCover, CompositeDisposable subscription) {
        super(key, size, showCover, subscription, mode, null, 0);
        this.key = key;
        this.size = size;
        this.mode = mode;
        this.fragment = fragment;
        this.showTitle = showTitle;
    }

    @Override
    public final RoundedThumbnail createItemSelector(Publication2 newspaper) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newspaper, "newspaper");
        // haveIssues and showCover are read from the adapter when this runs, so values assigned
        // after construction (as SubItemsGrid does) reach the handler as its dayPrefix and
        // releaseTimeSuffix. The image width and height come from size.x and size.y.
        return new ItemSelectHandler(key, mode, fragment, newspaper, new NewspaperSummary(newspaper), subscription, size.x, size.y, haveIssues, showCover);
    }

    @Override
    public final ThumbnailView createThumbnailView(ViewGroup parent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        ThumbnailView view = super.createThumbnailView(parent);
        // Only the false case changes the view; when showTitle is true the base view is returned
        // as built.
        if (!showTitle) {
            view.setReplaceTitleWithDate(true);
        }
        return view;
    }
}
