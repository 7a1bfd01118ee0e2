package app.reader.actions;

import android.content.DialogInterface;

import com.evsanor.dravino.android.reading.simple.ArticleGallery;

/**
 * Dismiss listener for an ArticleGallery dialog. Dismissal needs no work here.
 */
public final class GalleryDismissListener implements DialogInterface.OnDismissListener {

	public final ArticleGallery gallery;

	public GalleryDismissListener(ArticleGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Nothing to do when the gallery dialog is dismissed
	}

}
