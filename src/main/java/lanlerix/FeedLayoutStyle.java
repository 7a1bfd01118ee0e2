package lanlerix;

/**
 * Action a feed list runs when a page load starts. DEFAULT is the plain list's: it shows no
 * extra progress of its own, since the list adds its loading row itself.
 */
public enum FeedLayoutStyle implements Runnable {
    DEFAULT;

    @Override
    public void run() {
    }
}
