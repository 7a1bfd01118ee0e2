package support;

/**
 * Supplies one value on request; AppHelpers answers with the app's version code.
 */
public interface ValueSupplier {
    Object getVersionCode();
}
