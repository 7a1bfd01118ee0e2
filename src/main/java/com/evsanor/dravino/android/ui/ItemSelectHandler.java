package com.evsanor.dravino.android.ui;

import android.content.Context;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.binding.IssueViewHolder;
import app.catalog5.NewspaperSummary;
import app.thumbnails.RoundedThumbnail;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.Publication2;

import subscriptions.Subscription;

/**
 * Thumbnail binder for one publication on the order screen. Binding it makes that publication the
 * fragment's current choice, whatever isSelected says.
 */
public final class ItemSelectHandler extends RoundedThumbnail {

    public final PublicationOrderFragment fragment;
    public final Publication2 publication;

    public ItemSelectHandler(String auth, NewspaperFilter.FilterMode mode, PublicationOrderFragment fragment, Publication2 publication, NewspaperSummary summary, Subscription subscription, int imageWidth, int imageHeight, boolean dayPrefix, boolean releaseTimeSuffix) {
        // The seventh constructor argument is fixed to false for every item built here.
        super(summary, subscription, auth, imageWidth, imageHeight, dayPrefix, false, releaseTimeSuffix, mode);
        this.fragment = fragment;
        this.publication = publication;
    }

    @Override
    public final void bindView(Context ctx, View view, boolean isSelected) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // Cleared before the dispatch, so the fragment has already left ordering state when
        // OnSetNewspaper is handed over.
        fragment.isOrdering = false;
        fragment.dispatchAction(new NewOrderAction.OnSetNewspaper(publication));
        IssueViewHolder viewHolder = fragment.getBinding();
        NestedScrollView descriptionContainer = viewHolder.descriptionContainer;
        // Either scroll container may be absent from the binding, so each one is reset to the top
        // on its own.
        if (descriptionContainer != null) {
            descriptionContainer.scrollTo(0, 0);
        }

        NestedScrollView footer = viewHolder.footer;
        if (footer != null) {
            footer.scrollTo(0, 0);
        }
    }
}
