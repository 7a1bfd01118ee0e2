/*
 * When a dialog is cancelled, sets the owning presenter's progress dialog field to null; the
 * dialog object itself is not touched.
 */
package app.reader.actions;

import android.content.DialogInterface;

import com.evsanor.dravino.android.reading.nativeflow.ArticlePopupPresenter;

public final class ClearPopupOnCancelListener implements DialogInterface.OnCancelListener {
    public final ArticlePopupPresenter owner;

    public ClearPopupOnCancelListener(ArticlePopupPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        owner.progressDialog = null;
    }
}
