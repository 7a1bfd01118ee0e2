package support;

/**
 * Holds the flag set the app registered; it starts at -1, the value used while no version is known.
 */
public final class FlagRegistry {
    public static volatile FlagSet instance = new FlagSet(-1L);

    private FlagRegistry() {
    }
}
