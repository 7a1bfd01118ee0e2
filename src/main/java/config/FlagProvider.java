package config;

import support.FlagRegistry;
import support.FlagSet;

/**
 * Hands out the flag set currently held by FlagRegistry.
 */
public final class FlagProvider {
    public static final FlagProvider INSTANCE = new FlagProvider();

    private FlagProvider() {
    }

    public FlagSet get() {
        return FlagRegistry.instance;
    }
}
