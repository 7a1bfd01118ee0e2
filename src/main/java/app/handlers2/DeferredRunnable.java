/*
 * Bundles several deferred UI actions into one Runnable type. The id given at construction picks
 * the action, and the payload is cast to the type that action needs, so a mismatched pair fails
 * with ClassCastException when run. The actions show a storage error dialog, put a text fragment
 * into an error state, refresh a page slider label, finish a radio fragment, or close a text
 * dialog and navigate back.
 */
package app.handlers2;

import android.app.Dialog;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.pageslider.PageSliderView;

import app.access.Resource;
import app.category.RalraRoTextViewFragment;
import app.di.AppContainer;
import app.player.RadioFragment;
import app.textview.TextViewDialog;

public final class DeferredRunnable implements Runnable {

    public final int $id$;
    public final Object payload;

    public DeferredRunnable(Object obj, int i) {
        this.$id$ = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        switch ($id$) {
            case 0:
                NewspaperView.StorageListener storageListener = (NewspaperView.StorageListener) this.payload;
                // The dialog is built once and cached on the activity; later runs show the cached
                // instance again instead of stacking new dialogs.
                Dialog dialog = storageListener.outer.storageErrorDialog;
                if (dialog == null) {
                    NewspaperView outer = storageListener.outer;
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(outer);
                    builder.setTitle(R.string.error_dialog_title);
                    builder.setMessage(R.string.error_storage_not_available);
                    builder.setCancelable(true);
                    // Cancelling this dialog finishes the activity through CancelListener.
                    builder.setOnCancelListener(new CancelListener(storageListener));
                    outer.storageErrorDialog = builder.show();
                    return;
                }
                dialog.show();
                return;
            case 1:
                RalraRoTextViewFragment ralraRoTextViewFragment = (RalraRoTextViewFragment) this.payload;
                int i = RalraRoTextViewFragment.CLASS_INIT;
                ralraRoTextViewFragment.applyLoadingState(new Resource.Error<>("", false, null, false, 28), null);
                return;
            case 2:
                PageSliderView pageSliderView = (PageSliderView) this.payload;
                int i2 = PageSliderView.NO_OFFSET;
                pageSliderView.updateLabel();
                return;
            case 3:
                RadioFragment radioFragment = (RadioFragment) this.payload;
                RadioFragment.Companion companion = RadioFragment.Companion;
                radioFragment.finish();
                return;
            // Every id other than 0 to 3 lands here, so the payload must then be a
            // TextViewDialog.JsBridge.
            default:
                TextViewDialog.JsBridge jsBridge = (TextViewDialog.JsBridge) this.payload;
                jsBridge.dialog.destroy();
                // The router fragment is read after the dialog is destroyed and handed to the
                // navigation controller, which navigates back from it.
                RouterFragment navTarget = jsBridge.getRouterFragment();
                AppContainer.getExistingInstance().getNavigationController().navigateBack(navTarget);
                return;
        }
    }
}
