/*
 * When a storage option is chosen, closes the held dialog and asks the downloads fragment's view
 * model to reload with true.
 */
package app.mylibrary;

import app.ui.ImageRequest;
import app.menu.StorageItem;
import kotlin.jvm.internal.Intrinsics;

public final class CleanupDialogCallback implements StorageItem.Callback {
    public final ImageRequest dialog;
    public final DownloadsFragment owner;

    public CleanupDialogCallback(ImageRequest imageRequest, DownloadsFragment myLibraryFragment2) {
        this.dialog = imageRequest;
        this.owner = myLibraryFragment2;
    }

    @Override // gp.StorageItem.Callback
    public final void onOptionSelected(int i) {
        ImageRequest imageRequest = this.dialog;
        DownloadsFragment myLibraryFragment2 = this.owner;
        DownloadsFragment.Companion companion = DownloadsFragment.companion;
        Intrinsics.checkNotNullParameter(myLibraryFragment2, "this$0");
        imageRequest.dismiss();
        myLibraryFragment2.requireViewModel().reload(true);
    }
}
