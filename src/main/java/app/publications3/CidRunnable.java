package app.publications3;

public final class CidRunnable implements iq.a_2 {
    public final PublicationViewModel owner;
    public final String cid;

    public CidRunnable(PublicationViewModel publicationViewModel, String str) {
        this.owner = publicationViewModel;
        this.cid = str;
    }

    @Override
    public final void run() {
        PublicationViewModel owner = this.owner;
        String cid = this.cid;
        tr.j_2.f(owner, "this$0");
        tr.j_2.f(cid, "$cid");
        // Loads the details for the cid captured at construction, at the time the runnable runs.
        owner.loadPublicationDetails(cid);
    }
}
