package listeners;

/**
 * Host of the custom-profile analytics listeners. Its companion holds no state; reading it only
 * loads the class.
 */
public final class ListenerHost {
    public static final Companion Companion = new Companion();

    private ListenerHost() {
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
