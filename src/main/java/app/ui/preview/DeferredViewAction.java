/*
 * Runnable that makes one call on a host view group, chosen by type. Type 0 refreshes a
 * RadioPagePreview, and any other value hides a SearchView's keyboard. Being a Runnable, it can be
 * posted and run later.
 */
package app.ui.preview;

import android.view.ViewGroup;

import com.evsanor.dravino.android.radio.ui.widget.RadioPagePreview;
import com.evsanor.dravino.android.view.SearchView;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredViewAction implements Runnable {
    public final ViewGroup host;
    public final int type;

    public DeferredViewAction(ViewGroup host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                // host must be of the type its branch casts to, or run throws ClassCastException.
                RadioPagePreview this$0 = (RadioPagePreview) host;
                int defaultType = RadioPagePreview.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.updatePreview();
                return;
            }
            default: {
                SearchView this$02 = (SearchView) host;
                int defaultType2 = SearchView.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.hideKeyboard();
                return;
            }
        }
    }
}
