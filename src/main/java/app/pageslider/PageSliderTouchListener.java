/*
 * Touch listener that records the touched view as the slider's activeRecycler and returns false,
 * so the touch is not consumed and normal handling continues.
 */
package app.pageslider;

import android.view.MotionEvent;
import android.view.View;

import com.evsanor.dravino.android.pageslider.PageSliderView;

public final class PageSliderTouchListener implements View.OnTouchListener {

    public final PageSliderView pageSlider;

    public PageSliderTouchListener(PageSliderView pageSlider) {
        this.pageSlider = pageSlider;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        pageSlider.activeRecycler = view;
        return false;
    }
}
