/*
 * Maps a catalog items event to whatever the books repository's load returns. The event is only
 * null-checked, and a null event throws. The load result is returned as the mapped value instead
 * of Unit.
 */
package app.publications3;

import app.events.CatalogItems;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Switches catalog item events to the books repository's data.
 */
public final class CatalogSourceHandler extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public CatalogSourceHandler(PublicationsHubViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((CatalogItems) o, "it");
        return this.viewModel.booksRepository.load();
    }
}
