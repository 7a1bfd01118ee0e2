/*
 * Forwards ViewPager2 page selections to the view model as position updates, skipping a position
 * equal to currentIndex so re-selecting the current page sends no event.
 */
package feed;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final ArticleFragment fragment;

    public PageChangeListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        if (position == this.fragment.getViewModel().currentIndex) {
            return;
        }

        this.fragment.getViewModel().handleEvent(new PositionEvent.PositionUpdate(position));
    }
}
