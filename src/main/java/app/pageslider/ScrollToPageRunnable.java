/*
 * Deferred task that asks the slider's newspaper view to show the stored page position, doing
 * nothing when the slider has no newspaperHost.
 */
package app.pageslider;

import app.handlers2.NewspaperViewRef;

import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.pageslider.PageSliderView;

public final class ScrollToPageRunnable implements Runnable {

    public final PageSliderView slider;
    public final int position;

    public ScrollToPageRunnable(PageSliderView slider, int position) {
        this.slider = slider;
        this.position = position;
    }

    @Override
    public final void run() {
        PageSliderView pageSlider = slider;
        NewspaperViewRef ref = pageSlider.newspaperHost;
        if (ref != null) {
            NewspaperView newspaperView = ref.view;
            String articleId = NewspaperView.lastArticleId;
            newspaperView.showPage(position);
        }
    }
}
