/*
 * Adapts the shared hub item adapter for a bundle's payment options list, where thumbnails are
 * built without their control panel and publication cells ignore taps. Both overrides call the
 * superclass first and then change its result, so loading and binding stay in the base adapter.
 */
package com.evsanor.dravino.android.oem.paymentoptions.view;

import android.graphics.Point;
import android.view.ViewGroup;

import app.ui.NoOpClickListener;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.publications.adapter.HubAdapter;
import com.evsanor.dravino.android.publications.model.HubItemView;
import com.evsanor.dravino.android.v2.thumbnail.view.ThumbnailView;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

import app.publications.ui.HubItemAdapter;

public final class BundlePaymentOptionsPublicationsAdapter extends HubItemAdapter {
    public BundlePaymentOptionsPublicationsAdapter(String baseUrl, Point pageSize, NewspaperFilter.FilterMode mode, CompositeDisposable subscription) {
        super(baseUrl, pageSize, true, subscription, mode, null, 96);
    }

    @Override
    public final ThumbnailView createThumbnailView(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ThumbnailView view = super.createThumbnailView(parent);
        view.setShowControlPanel(false);
        return view;
    }

    @Override
    public final void onBindViewHolder(HubAdapter.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The base binding runs first and may set its own click listener. Replacing that listener
        // afterwards makes publication cells inert, while other item kinds keep the listener the
        // base set.
        super.onBindViewHolder(holder, position);
        HubItemView item = getItem(position);
        if (item instanceof HubItemView.Publication) {
            holder.itemView.setOnClickListener(NoOpClickListener.INSTANCE);
        }
    }
}
