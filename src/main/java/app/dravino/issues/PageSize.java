package app.dravino.issues;

public abstract class PageSize extends t1.u_2 {

    public String baseUrl = "";
    public int pageWidth;
    public int pageHeight;
    public final hq.a_2 subscription = new hq.a_2();

    /**
     * Disposes every subscription that subclasses added to the shared container.
     */
    @Override
    public void e() {
        subscription.d();
    }
}
