/*
 * Binds publication cells and marks them as selected. The selection comes from the listener, and
 * the listener also serves as the thumbnail loader's image callback.
 */
package app.press;

import com.evsanor.dravino.android.onboarding.PublicationCell;

import app.access.IssueInfo2;

import kotlin.jvm.internal.Intrinsics;

public class PublicationSelectionBinder {
    public ThumbnailLoader thumbnailLoader = new ThumbnailLoader();
    public Listener listener;

    public void bind(PublicationCell publicationCell, IssueInfo2 publication) {
        throw null;
    }

    /**
     * With no listener set, the cell is always marked not selected; with a listener, its
     * isSelected answer is used.
     */
    public final void updateSelection(PublicationCell publicationCell, IssueInfo2 publication) {
        boolean selected = false;
        Intrinsics.checkNotNullParameter(publication, "publication");
        Listener listener = this.listener;
        if (listener != null) {
            selected = listener.isSelected(publication);
        }
        publicationCell.setSelected(selected);
    }

    /**
     * Extends ThumbnailLoader.Callback, so one object can answer selection and clicks and also
     * load the images.
     */
    public interface Listener extends ThumbnailLoader.Callback {
        boolean isSelected(IssueInfo2 publication);

        void onPublicationClick(IssueInfo2 publication);
    }
}
