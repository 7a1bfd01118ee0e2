/*
 * Displays a publication thumbnail in an order list. Binding draws the cover, feeds the download
 * progress view from the model's menu, hides the control panel and sets a click listener built
 * from the model and this view. refresh repeats that binding for the model the base thumbnail view
 * already holds.
 */
package com.evsanor.dravino.android.oem.publications.thumbnail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.v2.thumbnail.view.DownloadProgressView;
import com.evsanor.dravino.android.v2.thumbnail.view.ThumbnailView;

import app.channels.ThumbnailClickListener;

import kotlin.jvm.internal.Intrinsics;

import app.download.NewspaperItem;

public final class OrderThumbnailView extends ThumbnailView {
    public OrderThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void bindModel(NewspaperItem model) {
        Intrinsics.checkNotNullParameter(model, "model");
        bindThumbnail(model);
        DownloadProgressView downloadProgressView = (DownloadProgressView) findViewById(R.id.download_progress);
        downloadProgressView.bind(model.createMenu());
        View controlPanel = findViewById(R.id.control_panel);
        // 8 is View.GONE, so the control panel takes no space in this variant.
        controlPanel.setVisibility(8);
        setOnClickListener(new ThumbnailClickListener(model, this, 2));
    }

    /** Binds the current model again, so the cover and download state show anew; no model, nothing. */
    public final void refresh() {
        if (model != null) {
            bindModel(model);
        }
        // Invalidation runs even when no model is bound, so the view is still redrawn.
        invalidate();
    }
}
