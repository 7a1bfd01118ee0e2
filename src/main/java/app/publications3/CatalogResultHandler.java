/*
 * Casts its argument to Resource and rejects null through checkNotNullParameter, which throws. It
 * then hands the resource to updateNewspapers on the search view model and returns Unit, so the
 * caller receives no result.
 */
package app.publications3;

import app.access.Resource;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Updates the newspapers from the received resource.
 */
public final class CatalogResultHandler extends Lambda implements Function1 {
    public final SearchViewModel viewModel;

    public CatalogResultHandler(SearchViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        Resource it = (Resource) o;
        Intrinsics.checkNotNullParameter(it, "it");
        this.viewModel.updateNewspapers(it);
        return Unit.INSTANCE;
    }
}
