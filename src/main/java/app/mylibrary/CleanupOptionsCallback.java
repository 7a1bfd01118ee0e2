/*
 * When a storage option is chosen, closes the held dialog. If the fragment is still attached to an
 * activity, it then opens a single-choice alert listing cleanup periods, with the saved period
 * preselected. A DialogClickHandler built from the same CleanupOptions instance handles the
 * selection, so the list and its handler share one set of labels and values.
 */
package app.mylibrary;

import app.di.AppContainerKt;
import androidx.appcompat.app.AlertDialog;

import app.ui.ImageRequest;
import com.evsanor.eldoradonewstimes.android.R;
import app.menu.StorageItem;
import androidx.fragment.app.FragmentActivity;
import app.books.open.DialogClickHandler;
import app.books.open.DialogDismissHandler;
import s4.CleanupOptions;
import kotlin.jvm.internal.Intrinsics;

public final class CleanupOptionsCallback implements StorageItem.Callback {
    public final ImageRequest dialog;
    public final DownloadsFragment fragment;

    public CleanupOptionsCallback(ImageRequest imageRequest, DownloadsFragment fragment2) {
        this.dialog = imageRequest;
        this.fragment = fragment2;
    }

    @Override // gp.StorageItem.Callback
    public final void onOptionSelected(int i) {
        ImageRequest imageRequest = this.dialog;
        DownloadsFragment fragment2 = this.fragment;
        DownloadsFragment.Companion companion = DownloadsFragment.companion;
        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        imageRequest.dismiss();
        FragmentActivity activity = fragment2.getActivity();
        // A detached fragment has no activity; then only the dismissal happens and no alert is
        // shown.
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Theme_Dravino_Dark_Dialog_Alert);
            builder.setTitle(R.string.pref_cleanup);
            CleanupOptions cleanupOptions = new CleanupOptions();
            CharSequence[] labels = cleanupOptions.labels;
            // The saved cleanup period from user settings, compared below against each option
            // value.
            int current = AppContainerKt.getAppContainer().getUserSettings().getCleanupPeriod();
            int[] values = cleanupOptions.values;
            // Checked item is one past the matching value's position, 0 when nothing matches.
            int selectedIndex = 0;
            // Counting starts at 1. With values [7, 14, 30] and a saved period of 14, the loop
            // stops at position 2, so selectedIndex is 2. A saved period of 5 matches nothing and
            // leaves it at 0.
            int position = 1;
            for (int value : values) {
                if (value == current) {
                    selectedIndex = position;
                    break;
                }
                position++;
            }
            // The click handler gets the same options object plus kind 1, which selects its
            // cleanup-period behaviour.
            builder.setSingleChoiceItems(labels, selectedIndex, new DialogClickHandler(cleanupOptions, 1));
            builder.setNegativeButton(R.string.btn_cancel, DialogDismissHandler.DISMISS_AND_LOG);
            builder.show();
        }
    }
}
