package app.ui.util;

import androidx.viewpager.widget.ViewPager;

import kotlin.Unit;
import sr.l;

public final class PageChangeListener implements ViewPager.j_2 {
    public final l<Integer, n_2> callback;

    public PageChangeListener(l<? super Integer, n_2> callback) {
        this.callback = (l<Integer, n_2>) callback;
    }

    @Override // androidx.viewpager.widget.ViewPager.j_2
    public final void b(int i) {
    }

    @Override // androidx.viewpager.widget.ViewPager.j_2
    public final void c(int i) {
        // Only c reaches the callback, with its int boxed. Calls to b and d have no effect.
        this.callback.invoke(Integer.valueOf(i));
    }

    @Override // androidx.viewpager.widget.ViewPager.j_2
    public final void d(int i, float f) {
    }
}
