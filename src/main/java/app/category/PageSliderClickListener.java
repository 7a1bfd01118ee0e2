/*
 * Click listener with two behaviours chosen by classId. With 0, a click posts two events to the
 * shared EventBus in order: a set-current-page toolbar event, then a page-slider event carrying
 * the clicked view. Any other value does nothing on click, and the shared instance is built with
 * classId 1, so it takes that branch.
 */
package app.category;

import android.view.View;

import bus.EventBus;

import app.events.ToolbarItem;

import app.fragments.PopupFragment;

public final class PageSliderClickListener implements View.OnClickListener {
    public static final PageSliderClickListener instance;

    static {
        PageSliderClickListener pageSliderClickListener = new PageSliderClickListener(1);
        instance = pageSliderClickListener;
    }

    public final int classId;

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                int i = PageNavigationFragment.CLASS_INIT;
                EventBus.INSTANCE.post(new ToolbarItem(ToolbarItem.ReaderToolbarButton.SetCurrentPage));
                EventBus.INSTANCE.post(new ToolbarItem(ToolbarItem.ReaderToolbarButton.PageSlider, view));
                return;
            default:
                int i2 = PopupFragment.CLASS_INIT;
                return;
        }
    }

    public PageSliderClickListener(int i) {
        this.classId = i;
    }
}
