/*
 * Describes one slider row: up to two pages, their measured widths and an edge gap. The row's
 * width is the sum of these plus a fixed padding.
 */
package app.pageslider;

import app.di.AppContainer;
import app.issue.Page;

import com.evsanor.eldoradonewstimes.android.R;

public final class PageSliderItem {
    /**
     * Read once when the class loads, so the app container must already exist by then.
     */
    public static final int itemPadding = AppContainer.getExistingInstance().appContext.getResources().getDimensionPixelSize(R.dimen.slider_item_padding);
    public int gap;
    public Page leftPage;
    public int leftWidth;
    public Page rightPage;
    public int rightWidth;

    public final int totalWidth() {
        return this.leftWidth + this.rightWidth + itemPadding + this.gap;
    }
}
