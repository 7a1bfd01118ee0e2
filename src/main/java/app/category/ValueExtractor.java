package app.category;

import hub.HubItemWrapper;

/**
 * Shared, stateless instance that reads value from a HubItemWrapper.
 */
public final class ValueExtractor extends tr.l implements sr.l {
    public static final ValueExtractor instance = new ValueExtractor();

    public ValueExtractor() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a HubItemWrapper, or the cast throws.
        return ((HubItemWrapper) obj).value;
    }
}
