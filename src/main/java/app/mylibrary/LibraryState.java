package app.mylibrary;

/**
 * Display state of the user's library: whether it lists every item or only the downloaded ones.
 * MODE is the mode a new library screen starts in.
 */
public final class LibraryState {

    public enum Mode {
        All, Downloaded
    }

    public static final Mode MODE = Mode.All;

    private LibraryState() {
    }
}
