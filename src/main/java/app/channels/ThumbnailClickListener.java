package app.channels;

import android.content.Context;
import android.view.View;

import com.evsanor.dravino.android.v2.thumbnail.view.ThumbnailView;

import app.download.NewspaperItem;

/**
 * Click listener of thumbnails, chosen by kind. Kind 2 (the order thumbnail): the item binds the
 * clicked view, as a plain thumbnail's click does (ClickHandler); the context comes from the
 * thumbnail. Other kinds are unknown and throw.
 */
public final class ThumbnailClickListener implements View.OnClickListener {
    public final Object model;
    public final Object owner;
    public final int kind;

    public ThumbnailClickListener(Object model, Object owner, int kind) {
        this.model = model;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2: {
                NewspaperItem item = (NewspaperItem) this.model;
                Context context = ((ThumbnailView) this.owner).getContext();
                item.bindView(context, view, false);
                return;
            }
            default:
                throw new IllegalStateException("unknown listener kind " + this.kind);
        }
    }
}
