/*
 * Hub item adapter that turns each Publication2 into a FilteredPublicationItem carrying this
 * adapter's label and filter mode. The label, point and mode given to the constructor go to the
 * base class and are also kept here, and each created item takes the point's x and y along with
 * the inherited subscription and the title and badge flags.
 */
package com.evsanor.dravino.android.publications.adapter;

import android.graphics.Point;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.Publication2;

import app.thumbnails.RoundedThumbnail;

import app.publications.ui.HubItemAdapter;

public final class FilteredPublicationFactory extends HubItemAdapter {
    public final String label;
    public final Point point;
    public final NewspaperFilter.FilterMode mode;

    @Override
    public final RoundedThumbnail createItem(Publication2 publication2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(publication2, "newspaper");
        io.reactivex.disposables.CompositeDisposable subscription = this.subscription;
        Point point = this.point;
        int i = point.x;
        int i2 = point.y;
        return new FilteredPublicationItem(publication2, this.label, this.mode, subscription, i, i2, this.showTitle, this.showBadge);
    }

    public FilteredPublicationFactory(String str, Point point, NewspaperFilter.FilterMode filterMode, io.reactivex.disposables.CompositeDisposable subscription) {
        super(str, point, true, subscription, filterMode, null, 96);
        this.label = str;
        this.point = point;
        this.mode = filterMode;
    }
}
