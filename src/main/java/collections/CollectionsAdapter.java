package collections;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

/**
 * Rows of collections to open. A tapped row hands its collection to the adapter's listener; with
 * no listener set the tap does nothing.
 */
public final class CollectionsAdapter {
    public OnCollectionClickListener listener;

    public interface OnCollectionClickListener {
        void onCollectionClick(Collection collection);
    }

    /** One collection row of a CollectionsAdapter. */
    public static final class CollectionViewHolder extends RecyclerView.ViewHolder {
        public final CollectionsAdapter adapter;

        public CollectionViewHolder(View itemView, CollectionsAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
        }

        public final void openCollection(Collection collection) {
            OnCollectionClickListener listener = adapter.listener;
            if (listener != null) {
                listener.onCollectionClick(collection);
            }
        }
    }
}
