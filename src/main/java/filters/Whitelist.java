package filters;

import java.util.LinkedHashSet;

/**
 * Fully qualified class names that are let through; filled by whoever registers them.
 */
public final class Whitelist {
    public static final Whitelist INSTANCE = new Whitelist();
    public static final LinkedHashSet<String> names = new LinkedHashSet<>();

    private Whitelist() {
    }
}
