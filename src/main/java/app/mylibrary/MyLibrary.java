package app.mylibrary;

/**
 * The user's library screen. Its companion holds no state; callers read it to make sure the class
 * is initialised before they run.
 */
public final class MyLibrary {

    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    private MyLibrary() {
    }
}
