/*
 * Supplies the RecyclerView rows of a page slider, one row for each item in the controller's
 * pendingPages list. Each row holds a left page and a right page. The constructor measures every
 * page's width and sums the row widths into totalWidth, so the list must be filled before the
 * adapter is built. Binding draws both pages through their page views. It then picks, for each
 * side, whether a section marker or a divider shows, and whether the two side titles merge into
 * one shared title. Subclasses decide what happens when a page is selected.
 */
package app.pageslider;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers2.CancelEditClickListener;
import app.issue.Page;
import app.ui.RecyclableViewAdapter;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.pageslider.PageSliderController;
import com.evsanor.dravino.android.pageslider.PageSliderPageView;

import imaging.BitmapDecoder;

public abstract class PageSliderAdapter extends RecyclableViewAdapter {
    public final Context context;
    /**
     * One listener instance handles clicks on both page views of every row.
     */
    public final CancelEditClickListener clickListener = new CancelEditClickListener(this, 9);
    public final PageSliderController slider;
    /**
     * Within the code shown, totalWidth is computed only once, in the constructor.
     */
    public int totalWidth;

    public PageSliderAdapter(Context context, PageSliderController pageSliderController) {
        this.context = context;
        this.slider = pageSliderController;
        // The first pass fills each item's side widths and gap. The second loop sums totalWidth()
        // and depends on those values, so it must run after this pass.
        for (int i = 0; i < pageSliderController.pendingPages.size(); i++) {
            PageSliderItem item = pageSliderController.pendingPages.get(i);
            Page leftPage = item.leftPage;
            item.leftWidth = leftPage != null ? measureWidth(leftPage) : 0;
            Page rightPage = item.rightPage;
            item.rightWidth = rightPage != null ? measureWidth(rightPage) : 0;
            // Only the first and last items get a gap, equal to half the item padding cut to an
            // int; padding 15 gives 7. Inner items get 0. A list of one item counts that item as
            // both first and last.
            item.gap = !(i == 0 || i == pageSliderController.pendingPages.size() - 1) ? 0 : (int) (PageSliderItem.itemPadding / 2.0f);
        }
        for (PageSliderItem item : pageSliderController.pendingPages) {
            this.totalWidth += item.totalWidth();
        }
        // The position serves as the ID (see getItemId).
        setHasStableIds(true);
    }

    /**
     * Asks BitmapDecoder for the page's bounds at the default image height and returns the width.
     * A missing side is given width 0 before this is called.
     */
    public int measureWidth(Page page) {
        int i = PageSliderPageView.defaultImageHeight;
        return BitmapDecoder.decodeBounds(page.layout.source, page.number, i).outWidth;
    }

    public abstract void onPageSelected(PageSliderPageView pageSliderPageView);

    public final PageSliderItem getItem(int i) {
        return this.slider.pendingPages.get(i);
    }

    /**
     * Returns the position of the first item whose left or right page equals the given page. It
     * returns -1 for null or when nothing matches. The search is a linear scan.
     */
    public final int indexOf(Page page) {
        if (page == null) {
            return -1;
        }
        for (int i = 0; i < this.slider.pendingPages.size(); i++) {
            PageSliderItem pageSliderItem = this.slider.pendingPages.get(i);
            if (page.equals(pageSliderItem.leftPage) || page.equals(pageSliderItem.rightPage)) {
                return i;
            }
        }
        return -1;
    }

    @Override // app.ui.RecyclableViewAdapter
    public final int getItemCount() {
        return this.slider.pendingPages.size();
    }

    @Override // app.ui.RecyclableViewAdapter, androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int i) {
        // Because the ID is the position, a row's ID changes if items are inserted or removed
        // ahead of it.
        return (long) i;
    }

    @Override // app.ui.RecyclableViewAdapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PageViewHolder pageViewHolder = (PageViewHolder) viewHolder;
        PageSliderItem pageSliderItem = this.slider.pendingPages.get(i);
        Page currentPage = this.slider.getCurrentPage();
        pageViewHolder.item = pageSliderItem;
        // Alpha and the shared title text are reset because holders are reused and can still carry
        // another row's state.
        pageViewHolder.titleLeft.setAlpha(1.0f);
        pageViewHolder.titleRight.setAlpha(1.0f);
        pageViewHolder.titleDouble.setAlpha(1.0f);
        pageViewHolder.titleDouble.setText("");
        pageViewHolder.pageLeft.bind(this.slider, pageViewHolder.item.leftPage, currentPage);
        pageViewHolder.pageRight.bind(this.slider, pageViewHolder.item.rightPage, currentPage);
        // The label that covers the current page. A side's marker shows only when that side's page
        // resolves to this same label instance.
        PageLabel currentLabel = this.slider.findRendererFor(currentPage);
        // The left marker becomes VISIBLE (0) and its divider INVISIBLE (4) only under four
        // conditions. The left page must be in the current page's section and map to the current
        // label. Its right neighbour must exist and have a non-empty section name equal to the
        // current section. In every other case the marker is hidden and the divider shows.
        if (pageSliderItem.leftPage != null && currentPage != null && pageSliderItem.leftPage.sectionName.equals(currentPage.sectionName) && this.slider.findRendererFor(pageSliderItem.leftPage) == currentLabel && pageSliderItem.leftPage.getRightPage() != null && !TextUtils.isEmpty(pageSliderItem.leftPage.getRightPage().sectionName) && pageSliderItem.leftPage.getRightPage().sectionName.equals(currentPage.sectionName)) {
            pageViewHolder.sectionLeft.setVisibility(0);
            View dividerLeft = pageViewHolder.dividerLeft;
            // The divider may be absent from the inflated layout, so each use is null-checked.
            if (dividerLeft != null) {
                dividerLeft.setVisibility(4);
            }
        } else {
            pageViewHolder.sectionLeft.setVisibility(4);
            View dividerLeft = pageViewHolder.dividerLeft;
            if (dividerLeft != null) {
                dividerLeft.setVisibility(0);
            }
        }
        // Mirrors the left-side test, using the right page and its left neighbour.
        if (pageSliderItem.rightPage != null && currentPage != null && pageSliderItem.rightPage.sectionName.equals(currentPage.sectionName) && this.slider.findRendererFor(pageSliderItem.rightPage) == currentLabel && pageSliderItem.rightPage.getLeftPage() != null && !TextUtils.isEmpty(pageSliderItem.rightPage.getLeftPage().sectionName) && pageSliderItem.rightPage.getLeftPage().sectionName.equals(currentPage.sectionName)) {
            pageViewHolder.sectionRight.setVisibility(0);
            View dividerRight = pageViewHolder.dividerRight;
            if (dividerRight != null) {
                dividerRight.setVisibility(4);
            }
        } else {
            pageViewHolder.sectionRight.setVisibility(4);
            View dividerRight = pageViewHolder.dividerRight;
            if (dividerRight != null) {
                dividerRight.setVisibility(0);
            }
        }
        // Side titles are bound first, because the shared-title decision below reads their
        // resulting visibility.
        pageViewHolder.bindPage(pageViewHolder.item.leftPage, pageViewHolder.titleLeft);
        pageViewHolder.bindPage(pageViewHolder.item.rightPage, pageViewHolder.titleRight);
        PageSliderItem holderItem = pageViewHolder.item;
        // When both pages share a section name and at least one side title is visible, a single
        // title for the whole row replaces both side titles. Otherwise the shared title stays
        // hidden.
        if (holderItem.leftPage != null && holderItem.rightPage != null && holderItem.leftPage.sectionName.equals(holderItem.rightPage.sectionName) && (pageViewHolder.titleLeft.getVisibility() == 0 || pageViewHolder.titleRight.getVisibility() == 0)) {
            PageViewHolder.bindTitle(pageViewHolder.item.leftPage, pageViewHolder.titleDouble);
            pageViewHolder.titleDouble.setVisibility(0);
            pageViewHolder.titleLeft.setVisibility(4);
            pageViewHolder.titleRight.setVisibility(4);
            return;
        }
        pageViewHolder.titleDouble.setVisibility(4);
    }

    @Override // app.ui.RecyclableViewAdapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PageViewHolder holder = createHolder();
        // Both page views report clicks to the adapter's single listener.
        holder.pageLeft.setOnClickListener(this.clickListener);
        holder.pageRight.setOnClickListener(this.clickListener);
        return holder;
    }

    public PageViewHolder createHolder() {
        // Inflated with no parent view.
        return new PageViewHolder(LayoutInflater.from(this.context).inflate(R.layout.page_slider_pages, null));
    }
}
