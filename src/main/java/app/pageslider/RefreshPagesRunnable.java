/*
 * Refreshes images for a list of pages on the slider. For each page with a visible holder, it
 * reloads the left or right image only if one was already requested, then tells the adapter
 * everything changed. Does nothing when the owner is not ready.
 */
package app.pageslider;

import app.issue.Page;

import com.evsanor.dravino.android.pageslider.PageSliderView;

import java.util.List;

public final class RefreshPagesRunnable implements Runnable {

    public final List pages;
    public final PageSliderView.SliderController listener;

    public RefreshPagesRunnable(PageSliderView.SliderController listener, List pages) {
        this.listener = listener;
        this.pages = pages;
    }

    @Override
    public final void run() {
        PageSliderView.SliderController l = listener;
        List p = pages;
        int offset = PageSliderView.NO_OFFSET;
        if (!l.owner.isReady()) {
            return;
        }

        PageSliderAdapter adapter = (PageSliderAdapter) l.owner.pageView.getAdapter();

        for (Page p2 : (List<Page>) p) {
            int index = adapter.indexOf(p2);
            // -1 means the adapter has no such page; a null holder means the row is not currently
            // laid out, so only the notify at the end covers it.
            if (index != -1) {
                PageViewHolder h = (PageViewHolder) l.owner.pageView.findViewHolderForAdapterPosition(index);
                if (h != null) {
                    if (p2.equals(h.item.leftPage) && h.pageLeft.imageRequested) {
                        h.pageLeft.updateImage(true);
                    }
                    if (p2.equals(h.item.rightPage) && h.pageRight.imageRequested) {
                        h.pageRight.updateImage(true);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
