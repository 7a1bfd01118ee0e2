package app.webview;

/**
 * An endpoint opened in the web view relay's script side. Holding one tells the relay that a
 * destroyEndpoint call is due when it is released (see app.ui.actions.DispatchRunnable).
 */
public final class RelayEndpoint {
    /** The id the script side gave the endpoint; destroyEndpoint names it. */
    public final String id;

    public RelayEndpoint(String id) {
        this.id = id;
    }
}
