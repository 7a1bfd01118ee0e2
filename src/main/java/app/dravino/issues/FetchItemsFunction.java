package app.dravino.issues;

public final class FetchItemsFunction extends tr.l implements sr.l {

    public final HubFragment owner;

    public FetchItemsFunction(HubFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument is only checked; each call starts a new fetch.
        tr.j_2.f((fr.n_2) o, "it");
        return this.owner.fetchItems();
    }
}
