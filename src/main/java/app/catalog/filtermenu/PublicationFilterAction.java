package app.catalog.filtermenu;

/**
 * A filter menu the publications screen is asked to open, posted through the view models' filter
 * state. Each subclass carries the filter, the choices and the anchor view its menu needs.
 */
public abstract class PublicationFilterAction {
    public PublicationFilterAction() {
    }
}
