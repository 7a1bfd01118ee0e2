package refresh;

/**
 * Something whose content can be loaded again on request; its Listener forwards a refresh request
 * (for example a pull-to-refresh) to it.
 */
public abstract class ContentRefresher {

    /** Loads the content again. */
    public abstract void refresh();

    public interface Listener {
        void onRefreshRequested();
    }
}
