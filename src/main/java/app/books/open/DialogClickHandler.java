package app.books.open;

import android.content.DialogInterface;
import com.evsanor.dravino.android.core.RouterFragment;
import app.di.AppContainer;
import app.mylibrary.DownloadsFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Type 0 expects a RouterFragment target; any other type expects an s4.CleanupOptions holding the cleanup
 * periods.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final Object target;
    public final int type;

    public DialogClickHandler(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                RouterFragment routerFragment = (RouterFragment) this.target;
                dialogInterface.dismiss();
                AppContainer.getExistingInstance().getNavigationController().navigate(routerFragment, null);
                break;
            default:
                s4.CleanupOptions periods = (s4.CleanupOptions) this.target;
                DownloadsFragment.Companion companion = DownloadsFragment.companion;
                Intrinsics.checkNotNullParameter(periods, "$autoCleanUpPeriods");
                dialogInterface.dismiss();
                // Entry 0 maps to -1, and entry i maps to periods.values[i - 1]; for example, i = 2
                // picks periods.values[1]. Cleanup runs at once with the new period.
                AppContainer.getExistingInstance().getUserSettings().setAutoCleanUpPeriod(i != 0 ? periods.values[i - 1] : -1);
                AppContainer.getExistingInstance().getStoreService().runAutoCleanUp();
                break;
        }
    }
}
