package storage;

/**
 * The tracker's settings store as held by EventTracker. Values are written through the store's
 * coroutine-backed counterpart; this handle carries no state of its own.
 */
public final class SettingsStore {
}
