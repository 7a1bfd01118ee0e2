/*
 * Implements one RxJava Consumer whose int kind chooses both the target type and what to do with
 * the emitted value. It can show a network error dialog for a LibraryServicePresenter, resume
 * pending downloads when connectivity is reported, hide comment upload progress after an error,
 * route collection events to the edit dialog, or clear a loader's cached collections JSON. A
 * target or value of another type than the kind expects throws ClassCastException.
 */
package app.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.reading.nativeflow.comments.AddCommentView;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import app.events.CollectionEvent;
import app.collections3.CollectionEditDialog;
import app.collection.load.CollectionLoader;
import app.issue2.LibraryItemDownloader;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import timber.log.Timber;

public final class DialogCallback implements Consumer {
    public final int kind;
    public final Object target;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    // obj is ignored here. The dialog's fixed title and message report the network
                    // error.
                    LibraryServicePresenter presenter = (LibraryServicePresenter) this.target;
                    AlertDialog.Builder builder = new AlertDialog.Builder(presenter.getActivity());
                    builder.setTitle(R.string.error_dialog_title);
                    builder.setMessage(R.string.error_network_error);
                    // Cancel only dismisses (DialogClickListener kind 0). Any dismissal, by that
                    // button or otherwise, then reaches RetryOnDismissListener, which closes the
                    // presenter.
                    builder.setNegativeButton(R.string.btn_cancel, new DialogClickListener(presenter, 0));
                    RetryOnDismissListener dismissListener = new RetryOnDismissListener(presenter);
                    builder.setOnDismissListener(dismissListener);
                    builder.show();
                    return;
                }
            case 1:
                {
                    LibraryItemDownloader downloader = (LibraryItemDownloader) this.target;
                    Boolean connected = (Boolean) obj;
                    // connected is unboxed, so a null value throws NullPointerException. Items
                    // resume only when it is true and auto-download is enabled.
                    if (connected && downloader.settings.isAutoDownloadEnabled()) {
                        // The double cast only changes the static element type. Each pending item
                        // is resumed in list order.
                        for (LibraryItemDownloader.DownloadItem item : (ArrayList<LibraryItemDownloader.DownloadItem>) (ArrayList) downloader.getPendingItems()) {
                            item.resume();
                        }
                    }
                    return;
                }
            case 2:
                {
                    AddCommentView view = (AddCommentView) this.target;
                    Throwable error = (Throwable) obj;
                    // The error is logged before the upload progress view is hidden.
                    Timber.Forest.e(error);
                    view.uploadProgress.setVisibility(View.GONE);
                    return;
                }
            case 3:
                {
                    CollectionEditDialog dialog = (CollectionEditDialog) this.target;
                    CollectionEvent event = (CollectionEvent) obj;
                    // Type 0 asks to delete the collection, 1 only hides progress, 3 loads it
                    // into the form, and 5 closes. Other types are ignored.
                    int type = event.type;
                    if (type != 0) {
                        if (type != 1) {
                            if (type != 3) {
                                if (type == 5) {
                                    dialog.close();
                                }
                            } else {
                                // A type 3 event whose collection is null throws
                                // NullPointerException on collection.type below.
                                Collection collection = event.collection;
                                dialog.hideProgress();
                                // The delete button is visible (0) only for collection type 2.
                                // Otherwise it is GONE (8).
                                dialog.deleteLabelButton.setVisibility(collection.type == 2 ? View.VISIBLE : View.GONE);
                                dialog.labelNameInput.getEditText().setText(collection.name);
                                // Clears any validation error shown for earlier input.
                                dialog.labelNameInput.setError(null);
                                dialog.publicCheckBox.setChecked(collection.isPublic);
                                // Records which collection the form now edits, after all the
                                // fields are filled.
                                dialog.selectedCollection = collection;
                            }
                        } else {
                            dialog.hideProgress();
                        }
                    } else {
                        // The delete receives the event's collection, with null and false for the
                        // remaining arguments.
                        dialog.deleteCollection(event.collection, null, false);
                    }
                    return;
                }
            default:
                {
                    CollectionLoader loader = (CollectionLoader) this.target;
                    // Only drops the loader's cached collections JSON, so its next load fetches
                    // them again. obj is ignored.
                    loader.cachedJson = null;
                    return;
                }
        }
    }

    public DialogCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
