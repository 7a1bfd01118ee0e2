/*
 * Callback for the followed-publications load: each result it receives is stored as the view
 * model's issuesState, and then the item list is rebuilt.
 */
package channels.ui;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import app.access.Resource;

public final class ResultUpdateCallback extends Lambda implements Function1 {
    public final CatalogViewModel viewModel;

    @Override // Function1
    public final Object invoke(Object obj) {
        Resource it = (Resource) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        CatalogViewModel catalogViewModel = this.viewModel;
        // Must come before rebuildItems, which reads issuesState; the other order would build from
        // the previous result.
        catalogViewModel.issuesState = it;
        CatalogViewModel.rebuildItems(catalogViewModel);
        return Unit.INSTANCE;
    }

    public ResultUpdateCallback(CatalogViewModel catalogViewModel) {
        super(1);
        this.viewModel = catalogViewModel;
    }
}
