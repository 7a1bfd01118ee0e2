/*
 * Compact slider item that inflates its own layout and takes its width from page bounds decoded at
 * the compact image height instead of the default one.
 */
package com.evsanor.dravino.android.pageslider;

import android.content.Context;
import android.util.AttributeSet;

import app.di.AppContainer;

import com.evsanor.eldoradonewstimes.android.R;

import imaging.BitmapDecoder;

public class PageSliderCompactPageView extends PageSliderPageView {
    /**
     * Read once when the class loads, so AppContainer must already exist by then;
     * PageSliderCompact's adapter measures pages with the same value.
     */
    public static int compactImageHeight = AppContainer.getExistingInstance().appContext.getResources().getDimensionPixelOffset(R.dimen.slider_compact_item_image_height);

    static {
        // result is not kept
        AppContainer.getExistingInstance().appContext.getResources().getDimensionPixelOffset(R.dimen.slider_compact_item_width);
    }

    @Override // com.evsanor.dravino.android.pageslider.PageSliderPageView
    public final int computePageWidth() {
        return BitmapDecoder.decodeBounds(this.page.layout.source, this.page.number, compactImageHeight).outWidth;
    }

    public PageSliderCompactPageView(Context anchorContext, AttributeSet attrs) {
        super(anchorContext, attrs);
    }

    @Override // com.evsanor.dravino.android.pageslider.PageSliderPageView
    public int getLayoutId() {
        return R.layout.page_slider_page_compact;
    }
}
