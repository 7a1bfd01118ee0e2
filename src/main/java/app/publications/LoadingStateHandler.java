/*
 * Mirrors a loading flag onto the hub's pull-to-refresh indicator and, once loading ends, hands
 * the fragment's arguments to the view model together with the localized magazines and newspapers
 * labels for filter processing.
 */
package app.publications;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evsanor.eldoradonewstimes.android.R;

import app.publications3.PublicationsHubViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoadingStateHandler extends Lambda implements Function1 {
    public final PublicationsHubFragment owner;

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        SwipeRefreshLayout swipeRefreshLayout = this.owner.swipeRefreshLayout;
        // Without a refresh layout the indicator step is skipped and only the filter step below
        // can run.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(bool.booleanValue());
        }
        // areEqual matches only an explicit false; while true, the filters are left as they are
        // until loading finishes.
        if (Intrinsics.areEqual(bool, Boolean.FALSE)) {
            PublicationsHubFragment publicationsHubFragment = this.owner;
            PublicationsHubViewModel viewModel = publicationsHubFragment.viewModel;
            if (viewModel != null) {
                Bundle args = publicationsHubFragment.getArgs();
                // Both labels come from string resources via the owner's context, so the filter
                // names follow the current locale.
                String string = this.owner.getSafeContext().getString(R.string.magazines);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String string2 = this.owner.getSafeContext().getString(R.string.newspapers);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                viewModel.processFilterArgs(args, string, string2);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }

    public LoadingStateHandler(PublicationsHubFragment publicationsHubFragment) {
        super(1);
        this.owner = publicationsHubFragment;
    }
}
