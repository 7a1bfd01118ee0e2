package cache;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The products the user was last found entitled to, kept in memory for when the store cannot be
 * asked. Empty (nothing owned) until the first successful check.
 */
public final class EntitlementCache {
    private volatile Set<String> productIds = Collections.emptySet();

    public Set<String> get() {
        return productIds;
    }

    public void put(Set<String> ids) {
        productIds = Collections.unmodifiableSet(new HashSet<>(ids));
    }
}
