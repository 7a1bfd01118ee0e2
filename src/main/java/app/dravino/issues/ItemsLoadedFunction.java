package app.dravino.issues;

import java.util.List;

public final class ItemsLoadedFunction extends tr.l implements sr.l {

    public final HubFragment owner;

    public ItemsLoadedFunction(HubFragment owner) {
        super(1);
        this.owner = owner;
    }

    /**
     * Clears the loading flag before publishing, so observers see loading off when the items
     * arrive.
     */
    @Override
    public final Object invoke(Object o) {
        List items = (List) o;
        this.owner.loading = false;
        this.owner.loadingState.c(Boolean.FALSE);
        this.owner.items.c(items);
        return fr.n_2.a;
    }
}
