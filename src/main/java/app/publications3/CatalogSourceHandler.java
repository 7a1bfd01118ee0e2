package app.publications3;

import app.events.CatalogItems;

/**
 * Switches catalog item events to the books repository's data.
 */
public final class CatalogSourceHandler extends tr.l implements sr.l {
    public final PublicationsHubViewModel viewModel;

    public CatalogSourceHandler(PublicationsHubViewModel viewModel) {
        this.viewModel = viewModel;
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        tr.j_2.f((CatalogItems) o, "it");
        // The event's content is not used. Each event maps to the result of booksRepository.load()
        // instead.
        return this.viewModel.booksRepository.load();
    }
}
