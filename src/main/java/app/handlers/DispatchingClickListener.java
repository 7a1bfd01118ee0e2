package app.handlers;

import android.view.View;

import app.publications.thumbnail.HubThumbnailAdapter;

/**
 * Click listener shared by several call sites; kind tells them apart. Kind 2: a calendar cell of a
 * HubThumbnailAdapter, passed to the adapter's click listener (none set: the click is ignored).
 */
public final class DispatchingClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public DispatchingClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2: {
                HubThumbnailAdapter adapter = (HubThumbnailAdapter) owner;
                HubThumbnailAdapter.ViewClickListener listener = adapter.clickListener;
                if (listener != null) {
                    listener.onViewClick(view);
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown click kind " + kind);
        }
    }
}
