package com.evsanor.dravino.android.publications.adapter;

import android.view.ViewGroup;

import app.thumbnails.RoundedThumbnail;

import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.publications.model.HubItemView;
import com.evsanor.dravino.android.v2.thumbnail.view.ThumbnailView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the publication cells of another hub adapter in a plain row or list: its settings and
 * thumbnails are kept, while rows that only make sense in a grid (headers, loaders, banners) are
 * left out.
 */
public final class FilteredAdapterWrapper extends HubAdapter {
    public final HubAdapter source;

    public FilteredAdapterWrapper(HubAdapter source) {
        super(source.baseUrl, source.pageSize, source.carousel, source.subscription, source.mode, source.openBookHelper);
        this.source = source;
        this.showTitle = source.showTitle;
        this.showBadge = source.showBadge;
        setItems(source.getCurrentList());
    }

    @Override
    public void setItems(List<? extends HubItemView<?>> items) {
        ArrayList<HubItemView<?>> cells = new ArrayList<>();
        for (HubItemView<?> item : items) {
            if (item instanceof HubItemView.Publication) {
                cells.add(item);
            }
        }
        super.setItems(cells);
    }

    @Override
    public RoundedThumbnail createItem(Publication2 publication) {
        return source.createItem(publication);
    }

    @Override
    public ThumbnailView createThumbnailView(ViewGroup parent) {
        return source.createThumbnailView(parent);
    }
}
