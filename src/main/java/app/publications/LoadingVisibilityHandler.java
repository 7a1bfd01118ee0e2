/*
 * Shows or hides a LocalStoreFragment's hub loading status view from an observed Boolean: true
 * makes it visible and false makes it gone.
 */
package app.publications;

import android.view.View;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.view.LoadingStatusView;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingVisibilityHandler extends Lambda implements Function1 {
    public final LocalStoreFragment fragment;

    public LoadingVisibilityHandler(LocalStoreFragment localStoreFragment) {
        super(1);
        this.fragment = localStoreFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        LoadingStatusView loadingStatusView;
        Boolean show = (Boolean) obj;
        View view = this.fragment.getView();
        // When the fragment has no view, or the view has no child with that id, nothing changes.
        if (view != null) {
            loadingStatusView = (LoadingStatusView) view.findViewById(R.id.hub_loading_status_view);
        } else {
            loadingStatusView = null;
        }
        if (loadingStatusView != null) {
            // A null Boolean fails here with NullPointerException instead of hiding the view.
            Intrinsics.checkNotNull(show);
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden status view also gives up its
            // layout space.
            loadingStatusView.setVisibility(show.booleanValue() ? 0 : 8);
        }
        return Unit.INSTANCE;
    }
}
