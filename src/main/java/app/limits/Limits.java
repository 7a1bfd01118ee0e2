package app.limits;

/**
 * Where the user stands against a usage limit (for example the number of books that may be
 * downloaded): the limit is either reached or there is room left.
 */
public abstract class Limits {

    private Limits() {
    }

    /** The limit is reached; nothing more may be taken. */
    public static final class Reached extends Limits {
        public static final Reached INSTANCE = new Reached();

        private Reached() {
        }
    }

    /** There is room left under the limit. */
    public static final class Available extends Limits {
        public static final Available INSTANCE = new Available();

        private Available() {
        }
    }
}
