package app.publications3;

import app.catalog.filtermenu.PublicationFilterAction;

/**
 * Source of the current PublicationFilterAction, which FilterDataSource extends with filter data.
 */
public interface FilterStateProvider {
    t1.m_2<PublicationFilterAction> getFilterState();
}
