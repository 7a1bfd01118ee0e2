package app.ui.util;

import androidx.viewpager.widget.ViewPager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final Function1<Integer, Unit> callback;

    public PageChangeListener(Function1<? super Integer, Unit> callback) {
        this.callback = (Function1<Integer, Unit>) callback;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageSelected(int i) {
        // Only a selected page reaches the callback, with its int boxed. Scroll state changes
        // and scrolling have no effect.
        this.callback.invoke(Integer.valueOf(i));
    }

    @Override
    public final void onPageScrolled(int i, float f, int offsetPixels) {
    }
}
