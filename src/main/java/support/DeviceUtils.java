package support;

/**
 * A module of the radio graph. Its provider methods live in the factories that take it, so it
 * carries no state.
 */
public final class DeviceUtils {
}
