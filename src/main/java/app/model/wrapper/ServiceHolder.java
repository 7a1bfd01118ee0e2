/*
 * Wraps one CatalogRepository, fixed at construction, exposed as the public field source.
 */
package app.model.wrapper;

import rf.CatalogRepository;

public final class ServiceHolder {
    public final CatalogRepository source;

    public ServiceHolder(CatalogRepository repository) {
        this.source = repository;
    }
}
