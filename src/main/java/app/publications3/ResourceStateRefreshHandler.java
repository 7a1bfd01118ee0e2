/*
 * Casts its argument to Resource and rejects null with a thrown exception, but otherwise ignores
 * the resource's state. Every non-null change then rebuilds the hub sections.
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
public final class ResourceStateRefreshHandler extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public ResourceStateRefreshHandler(PublicationsHubViewModel viewModel) {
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
