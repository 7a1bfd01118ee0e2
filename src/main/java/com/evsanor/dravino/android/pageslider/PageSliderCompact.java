/*
 * Turns the shared page slider into a compact variant. It swaps in compact layouts, hides the
 * section row, makes showPages do nothing and reports itself as a tablet. Its page adapter takes
 * item widths from page bounds decoded at the compact image height. Selecting a page sets the
 * controller's current page, makes the page list the active recycler, refreshes the adapters and
 * then schedules a label update for that page number.
 */
package com.evsanor.dravino.android.pageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.eldoradonewstimes.android.R;

import device.DeviceUtils;

import imaging.BitmapDecoder;

import app.issue.Page;

import navigation.PageController;

import app.pageslider.PageSliderAdapter;
import app.pageslider.PageTitleHolder;
import app.pageslider.PageViewHolder;

public class PageSliderCompact extends PageSliderView {
    @Override // com.evsanor.dravino.android.pageslider.PageSliderView
    public int getLayout() {
        return R.layout.page_slider_compact;
    }

    @Override // com.evsanor.dravino.android.pageslider.PageSliderView
    public int getPagesHeight() {
        // With thumbnails off the pages row takes no height; otherwise it is the compact image
        // height plus 40 dp, e.g. 80 px plus 80 px at density 2.
        if (!this.thumbnailsEnabled) {
            return 0;
        }
        return getResources().getDimensionPixelOffset(R.dimen.slider_compact_item_image_height) + ((int) (DeviceUtils.density * 40.0f));
    }

    public PageSliderCompact(Context anchorContext, AttributeSet attrs) {
        super(anchorContext, attrs);
        // 8 is View.GONE, so the section row takes no space in the compact layout.
        findViewById(R.id.sectionViewParent).setVisibility(8);
    }

    /**
     * Brings the compact slider up to date when the reader's toolbar shows it again: the current
     * page is loaded again and, once the slider has its pages, its label follows.
     */
    public final void refresh() {
        refreshCurrentPage();
        if (isReady()) {
            updateLabel();
        }
    }

    @Override // com.evsanor.dravino.android.pageslider.PageSliderView
    public final void showPages() {
    }

    @Override // com.evsanor.dravino.android.pageslider.PageSliderView
    public final RecyclerView.ItemDecoration createItemDecoration() {
        return new CompactItemSpacing();
    }

    @Override // com.evsanor.dravino.android.pageslider.PageSliderView
    public final boolean isTablet() {
        return true;
    }

    @Override // com.evsanor.dravino.android.pageslider.PageSliderView
    public final PageSliderAdapter createPageAdapter() {
        return new PageSliderAdapter(PageController.getInstance(getContext()), this.controller) {
            @Override // app.pageslider.PageSliderAdapter
            public final int measureWidth(Page page) {
                // Uses the same measure as PageSliderCompactPageView.computePageWidth, so the
                // adapter and the item view agree on each page's width.
                return BitmapDecoder.decodeBounds(page.layout.source, page.number, PageSliderCompactPageView.compactImageHeight).outWidth;
            }

            @Override // app.pageslider.PageSliderAdapter
            public final void onPageSelected(PageSliderPageView pageSliderPageView) {
                try {
                    PageSliderCompact.this.controller.setCurrentPage(pageSliderPageView.page);
                    PageSliderCompact.this.activeRecycler = PageSliderCompact.this.pageView;
                    PageSliderCompact.this.refreshAdapters(false, false);
                } finally {
                    PageSliderCompact.this.scheduleLabelUpdate(pageSliderPageView.page.number);
                }
            }

            @Override // app.pageslider.PageSliderAdapter
            public final PageViewHolder createHolder() {
                // Inflated with a null parent, so the inflater does not apply the layout_
                // attributes of the XML root.
                return new PageTitleHolder(LayoutInflater.from(PageSliderCompact.this.getContext()).inflate(R.layout.page_slider_compact_pages, null));
            }
        };
    }
}
