package initializer;

/**
 * One-time set-up of the event reader. initialize turns on its log output; calling it again does
 * nothing more.
 */
public final class Initializer {

    public static volatile boolean loggingEnabled;

    private Initializer() {
    }

    public static void initialize() {
        loggingEnabled = true;
    }
}
