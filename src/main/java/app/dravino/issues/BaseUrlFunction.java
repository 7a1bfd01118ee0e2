package app.dravino.issues;

public final class BaseUrlFunction extends tr.l implements sr.l {

    public final IssueItemViewModel owner;

    public BaseUrlFunction(IssueItemViewModel owner) {
        super(1);
        this.owner = owner;
    }

    /**
     * Stores each emitted string as the baseUrl that createRequest later passes on.
     */
    @Override
    public final Object invoke(Object o) {
        String url = (String) o;
        IssueItemViewModel owner = this.owner;
        tr.j_2.c(url);
        owner.baseUrl = url;
        return fr.n_2.a;
    }
}
