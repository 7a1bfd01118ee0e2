/*
 * HubAdapter for a publication's details that mixes two header rows, a service picker and an
 * auto-download switch, with openable publication thumbnails. Every view holder it creates is a
 * HeaderViewHolder. Binding dispatches on the item's class and wires the header rows to the shared
 * PublicationViewModel and lifecycle owner, and recycling asks the holder to drop those observers.
 * Three constructor flags shape the thumbnails it builds.
 */
package com.evsanor.dravino.android.publications.adapter;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.CompositeDisposable;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.publications.model.HubItemView;
import com.evsanor.dravino.android.v2.thumbnail.view.ThumbnailView;

import ui.ext.ViewExtensionsKt;

import app.thumbnails.OpenableThumbnail;
import app.thumbnails.RoundedThumbnail;

import app.publications3.PublicationViewModel;

public final class PublicationDetailsAdapter extends HubAdapter {
    public final LifecycleOwner lifecycleOwner;
    public final PublicationViewModel viewModel;
    public final boolean compactMode;
    public final boolean replaceTitleWithDate;
    public final boolean highlighted;

    public PublicationDetailsAdapter(
            Point point,
            CompositeDisposable subscription,
            LifecycleOwner lifecycleOwner,
            PublicationViewModel viewModel,
            boolean compactMode,
            NewspaperFilter.FilterMode mode,
            boolean replaceTitleWithDate,
            boolean highlighted) {
        // The view model's searchText goes to the base adapter as its first argument, with false
        // and a null filling the rest.
        super(viewModel.searchText, point, false, subscription, mode, null);
        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = viewModel;
        this.compactMode = compactMode;
        this.replaceTitleWithDate = replaceTitleWithDate;
        this.highlighted = highlighted;
    }

    @Override
    public final RoundedThumbnail createItem(Publication2 publication) {
        // Each thumbnail gets the compact flag, the view model and the highlight flag, besides the
        // base adapter's subscription, URL, page size, and title and badge flags.
        return new OpenableThumbnail(compactMode, viewModel,
                publication, subscription, baseUrl, pageSize.x, pageSize.y, showTitle, showBadge, highlighted);
    }

    @Override
    public final ThumbnailView createThumbnailView(ViewGroup parent) {
        ThumbnailView view = super.createThumbnailView(parent);
        view.setReplaceTitleWithDate(replaceTitleWithDate);
        return view;
    }

    // view type 15 is the service selection header, 14 the auto-download header
    @Override
    public final View createView(ViewGroup parent, int viewType) {
        if (viewType == 15) {
            return ViewExtensionsKt.getLayoutInflater(parent).inflate(R.layout.publication_details_service_selection, parent, false);
        } else if (viewType == 14) {
            return ViewExtensionsKt.getLayoutInflater(parent).inflate(R.layout.publication_details_autodownload, parent, false);
        } else {
            return super.createView(parent, viewType);
        }
    }

    @Override
    public final HubAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = createView(parent, viewType);
        // Every type, header or not, is wrapped in a HeaderViewHolder, which makes the casts in
        // the bind and recycle methods hold.
        return new HeaderViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(HubAdapter.ViewHolder holder, int position) {
        HubItemView item = (HubItemView) getItem(position);

        // Header items are told apart here by their class, while createView chose the layout by
        // view type.
        if (item instanceof HubItemView.ServiceSelectionHeader) {
            ((HeaderViewHolder) holder).bindServiceSelection(viewModel, lifecycleOwner);
        } else if (item instanceof HubItemView.AutoDownloadHeader) {
            ((HeaderViewHolder) holder).bindAutoDownload(viewModel, lifecycleOwner);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public final void onViewRecycled(HubAdapter.ViewHolder holder) {
        // unbind removes observers only for the two header view types; for thumbnail holders it
        // does nothing.
        super.onViewRecycled(holder);
        ((HeaderViewHolder) holder).unbind(viewModel, lifecycleOwner);
    }
}
