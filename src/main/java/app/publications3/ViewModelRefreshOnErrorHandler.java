/*
 * Casts its argument to Resource and throws on null. It rebuilds the hub sections for any non-null
 * resource, whether it carries an error or any other state.
 */
package app.publications3;

import app.access.Resource;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Rebuilds the hub sections when the observed resource changes.
 */
public final class ViewModelRefreshOnErrorHandler extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public ViewModelRefreshOnErrorHandler(PublicationsHubViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((Resource) o, "it");
        this.viewModel.buildHubSections();
        return Unit.INSTANCE;
    }
}
