package com.evsanor.dravino.android.ui;

import android.content.Context;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.evsanor.dravino.android.publications.databinding.OrderBinding;
import app.catalog5.NewspaperSummary;
import app.thumbnails.RoundedThumbnail;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.Publication2;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Thumbnail binder for one publication on the order screen. Binding it makes that publication the
 * fragment's current choice, whatever isSelected says.
 */
public final class ItemSelectHandler extends RoundedThumbnail {

    public final PublicationOrderFragment fragment;
    public final Publication2 publication;

    public ItemSelectHandler(String auth, NewspaperFilter.FilterMode mode, PublicationOrderFragment fragment, Publication2 publication, NewspaperSummary summary, CompositeDisposable subscription, int imageWidth, int imageHeight, boolean dayPrefix, boolean releaseTimeSuffix) {
        // The seventh constructor argument is fixed to false for every item built here.
        super(summary, subscription, auth, imageWidth, imageHeight, dayPrefix, false, releaseTimeSuffix, mode);
        this.fragment = fragment;
        this.publication = publication;
    }

    @Override
    public final void bindView(Context ctx, View view, boolean isSelected) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // Cleared before the dispatch, so the fragment is not in its view-updating state when
        // SetNewspaper is handed over.
        fragment.isUpdatingViews = false;
        fragment.dispatchAction(new OrderAction.SetNewspaper(publication));
        OrderBinding viewHolder = fragment.getBinding();
        View descriptionContainer = viewHolder.orderRootScrollViewLargeLand;
        // The scroll container may be absent from the binding (large-land layout only), so it is
        // reset to the top only when present.
        if (descriptionContainer != null) {
            descriptionContainer.scrollTo(0, 0);
        }
    }
}
