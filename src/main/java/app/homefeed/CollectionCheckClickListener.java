/*
 * Keeps an adapter's two selection sets in step with a row's checkbox: each click adds the row's
 * collection to both sets or removes it from both, according to the checkbox state, then posts a
 * collection event.
 */
package app.homefeed;

import android.view.View;

import app.events.CollectionEvent;
import app.events.EventBus;

import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

public final class CollectionCheckClickListener implements View.OnClickListener {
    public final CollectionsAdapter.CollectionViewHolder holder;

    public final Collection collection;

    public CollectionCheckClickListener(
            CollectionsAdapter.CollectionViewHolder holder,
            Collection collection) {
        this.holder = holder;
        this.collection = collection;
    }

    @Override
    public final void onClick(View view) {
        CollectionsAdapter.CollectionViewHolder holder = this.holder;
        Collection collection = this.collection;
        // The add and remove calls mirror each other, so both sets gain or lose this collection
        // together.
        if (holder.checkBox.isChecked()) {
            holder.adapter.selectedCollections.add(collection);
            holder.adapter.checkedCollections.add(collection);
        } else {
            holder.adapter.selectedCollections.remove(collection);
            holder.adapter.checkedCollections.remove(collection);
        }
        // The event is posted on both branches, and only after the sets have changed.
        EventBus.INSTANCE.post(new CollectionEvent(5));
    }
}
