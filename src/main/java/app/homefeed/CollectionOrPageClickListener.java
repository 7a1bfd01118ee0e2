/*
 * One click listener serves two widgets, and kind picks which one. Kind 0 treats holder as a
 * collection row holder: it refreshes that row and posts an event carrying the collection. Any
 * other kind treats holder as a page adapter and toggles the page at position in its checked set.
 * Since holder and target are plain Objects, the caller must pair each kind with matching types,
 * or the casts throw ClassCastException.
 */
package app.homefeed;

import android.view.View;

import app.events.CollectionEvent;
import app.events.EventBus;

import com.evsanor.dravino.android.reading.nativeflow.model.Collection;
import com.evsanor.dravino.android.view.PagesView;
import com.evsanor.dravino.android.view.SelectableViewPage;

public final class CollectionOrPageClickListener implements View.OnClickListener {
    public final Object holder;

    public final int position;

    public final Object target;

    /**
     * Chooses the branch in onClick: 0 for collection rows, any other value for pages.
     */
    public final int kind;

    public CollectionOrPageClickListener(Object holder, int position, Object target, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.position = position;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    CollectionsAdapter.CollectionViewHolder viewHolder0 =
                            (CollectionsAdapter.CollectionViewHolder) holder;
                    int position0 = position;
                    Collection collection = (Collection) target;
                    viewHolder0.adapter.notifyItemChanged(position0);
                    EventBus.INSTANCE.post(new CollectionEvent(3, collection));
                    return;
                }
            default:
                {
                    PagesView.PageAdapter adapter = (PagesView.PageAdapter) holder;
                    int position1 = position;
                    SelectableViewPage page = (SelectableViewPage) target;
                    // The remove call doubles as the test, since it returns true only when the
                    // position was checked. For example, if position 4 was checked, remove returns
                    // true, the page is unchecked and 4 is not added back. If it was unchecked,
                    // remove returns false, the page is checked and 4 is added.
                    boolean wasChecked = adapter.checkedPages.remove(position1);
                    page.setChecked(!wasChecked);
                    if (!wasChecked) {
                        adapter.checkedPages.add(position1);
                    }
                    PagesView.SelectionListener listener =
                            adapter.pagesView.listener;
                    // The selection listener is optional; when it is null, only the adapter's set
                    // and the page view change.
                    if (listener != null) {
                        listener.onSelectionChanged(adapter.checkedPages);
                    }
                    // Forces the page to redraw with its new checked state.
                    page.invalidate();
                    return;
                }
        }
    }
}
