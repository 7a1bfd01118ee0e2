package n8;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter;

/** Over-scroll adapter for a nested scroll view: at the start or end when it cannot scroll further. */
public final class NestedScrollViewOverScrollDecorAdapter implements IOverScrollDecoratorAdapter {
    public final NestedScrollView view;

    public NestedScrollViewOverScrollDecorAdapter(NestedScrollView view) {
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public boolean isInAbsoluteStart() {
        return !view.canScrollVertically(-1);
    }

    @Override
    public boolean isInAbsoluteEnd() {
        return !view.canScrollVertically(1);
    }
}
