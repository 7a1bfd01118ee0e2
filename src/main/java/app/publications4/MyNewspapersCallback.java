package app.publications4;

import app.access.Resource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Rebuilds the sections when the newspapers of the current service have loaded. The resource is
 * ignored but must be non-null.
 */
public final class MyNewspapersCallback extends Lambda implements Function1 {
    public final PublicationsViewModel viewModel;

    public MyNewspapersCallback(PublicationsViewModel publicationsViewModel) {
        super(1);
        this.viewModel = publicationsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Resource it = (Resource) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        this.viewModel.loadSections();
        return Unit.INSTANCE;
    }
}
