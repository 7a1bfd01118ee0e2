/*
 * Callback handed to the title handlers: when invoked it ignores the resource it gets, apart from
 * a null check, and rebuilds the list from what the view model and repository already hold.
 */
package channels.ui;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import app.access.Resource;

public final class RefreshCallback extends Lambda implements Function1 {
    public final CatalogViewModel viewModel;

    @Override // Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Resource) obj, "it");
        CatalogViewModel.rebuildItems(this.viewModel);
        return Unit.INSTANCE;
    }

    public RefreshCallback(CatalogViewModel catalogViewModel) {
        super(1);
        this.viewModel = catalogViewModel;
    }
}
