package app.storage;

/** Static start values of the storage entry, read by the shared click listener before it acts. */
public final class StorageItemConstants {
    public static final int FLAG = 0;

    private StorageItemConstants() {
    }
}
