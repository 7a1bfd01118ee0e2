package handlers;

import filterbuttons.FilterButtonsAdapter;

/**
 * The selection listener a filter buttons row gives its adapter: it only carries the row (owner),
 * and the button click listener hands the tapped filter to that row's listener.
 */
public final class AuthResultHandler implements FilterButtonsAdapter.FilterSelectionListener {
    public final Object owner;

    public AuthResultHandler(Object owner) {
        this.owner = owner;
    }
}
