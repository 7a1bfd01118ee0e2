/*
 * Stores the touched view in the slider's activeRecycler field, then returns false so the view and
 * its parents still receive and handle the event.
 */
package app.pageslider;

import android.view.MotionEvent;
import android.view.View;

import com.evsanor.dravino.android.pageslider.PageSliderView;

public final class PageSliderTouchTracker implements View.OnTouchListener {

    public final PageSliderView pageSlider;

    public PageSliderTouchTracker(PageSliderView pageSlider) {
        this.pageSlider = pageSlider;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        pageSlider.activeRecycler = view;
        return false;
    }
}
