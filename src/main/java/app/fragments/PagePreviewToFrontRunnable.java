package app.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.evsanor.eldoradonewstimes.android.R;

/**
 * Posted by ArticleDetailsFragment after the article details view was added to root_frame_view
 * (case 1 of its R8 lambda group, the only one): brings the page preview back above the details
 * view, so it stays visible and clickable. Does nothing once the fragment's view is gone.
 */
public final class PagePreviewToFrontRunnable implements Runnable {
    public final Object owner;
    public final Object view;
    public final int kind;

    public PagePreviewToFrontRunnable(Object owner, Object view, int kind) {
        this.owner = owner;
        this.view = view;
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 1: {
                Fragment fragment = (Fragment) this.owner;
                if (fragment.getView() != this.view) {
                    return;
                }
                View preview = ((View) this.view).findViewById(R.id.page_preview);
                if (preview != null) {
                    preview.bringToFront();
                }
                return;
            }
            default:
                throw new IllegalStateException("unknown lambda kind " + this.kind);
        }
    }
}
