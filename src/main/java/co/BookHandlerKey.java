package co;

import androidx.lifecycle.ViewModel;

import bo.CatalogSource;

/**
 * A view model of the settings component, bound under its class in the component's map: it keeps
 * the content repository (the issue storage the user picked).
 */
public final class BookHandlerKey extends ViewModel {
    public final CatalogSource contentRepository;

    public BookHandlerKey(CatalogSource contentRepository) {
        this.contentRepository = contentRepository;
    }
}
