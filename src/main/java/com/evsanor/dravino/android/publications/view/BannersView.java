/*
 * A horizontally scrolling RecyclerView for promo banners. Its constructor sets a horizontal
 * linear layout, takes edge and vertical padding from dimension resources, and adds equal spacing
 * between cells. The view only stores a BannerListener that callers set and read.
 */
package com.evsanor.dravino.android.publications.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.handlers2.SpacingItemDecoration;

import com.evsanor.eldoradonewstimes.android.R;

public final class BannersView extends RecyclerView {
    public BannerListener listener;

    public BannersView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so banners scroll sideways.
        layoutManager.setOrientation(0);
        setLayoutManager(layoutManager);

        int padding = getResources().getDimensionPixelOffset(R.dimen.publications_edge_padding);
        int cellSpacing = getResources().getDimensionPixelOffset(R.dimen.publications_promo_banner_cell_spacing);
        int verticalPadding = getResources().getDimensionPixelOffset(R.dimen.publications_promo_banner_top_spacing);
        setPadding(padding, verticalPadding, padding, verticalPadding);
        // With clipping off, the first and last banners start inset by the padding, but cells can
        // still scroll through the padded edges.
        setClipToPadding(false);
        addItemDecoration(new SpacingItemDecoration(cellSpacing));
    }

    public final BannerListener getListener() {
        return listener;
    }

    public final void setListener(final BannerListener listener) {
        this.listener = listener;
    }

    public interface BannerListener {
        void onBannerClicked(String url, String referrer);
        void onBannersDismissed();
    }

}
