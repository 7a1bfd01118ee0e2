/*
 * Shows a bundle's publications as a section whose list fills its parent's height, with horizontal
 * padding and cell sizes taken from dimension resources. The base section view calls createAdapter
 * and the size getters, and this subclass supplies the payment-options adapter and its own
 * metrics.
 */
package com.evsanor.dravino.android.oem.paymentoptions.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import app.util.DeviceUtils;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.publications.view.PublicationsSectionView;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

import app.publications.ui.HubItemAdapter;

public final class BundlePaymentOptionsPublicationsView extends PublicationsSectionView {
    public BundlePaymentOptionsPublicationsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // -1 is MATCH_PARENT, so the recycler takes the full height of its parent instead of the
        // height set in its layout.
        getItemsRecycler().getLayoutParams().height = -1;
        int horizontalPadding = context.getResources().getDimensionPixelOffset(R.dimen.oem_bundle_payment_options_padding);
        View itemsRecycler = getItemsRecycler();
        int paddingTop = itemsRecycler.getPaddingTop();
        int paddingBottom = itemsRecycler.getPaddingBottom();
        // Only the left and right padding change; top and bottom keep the values from the layout.
        itemsRecycler.setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom);
    }

    @Override
    public final HubItemAdapter createAdapter(String baseUrl, Point pageSize, NewspaperFilter.FilterMode mode) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(pageSize, "pageSize");
        Intrinsics.checkNotNullParameter(mode, "mode");
        // The adapter is handed the section's existing disposable container rather than a new one,
        // so its work is kept with the view's own subscriptions.
        CompositeDisposable subscription = getSubscription();
        return new BundlePaymentOptionsPublicationsAdapter(baseUrl, pageSize, mode, subscription);
    }

    @Override
    public final int getItemHeight() {
        return getContext().getResources().getDimensionPixelOffset(R.dimen.oem_bundle_payment_options_publication_height);
    }

    @Override
    public final int getCellSpacing() {
        // Spacing is 12 dp converted to pixels and truncated; at density 2.75 that is 33 px.
        return (int) (12 * DeviceUtils.density);
    }

    @Override
    public final int getItemWidth() {
        return getContext().getResources().getDimensionPixelOffset(R.dimen.oem_bundle_payment_options_publication_width);
    }
}
