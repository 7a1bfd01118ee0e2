package storageui;

import volumes.StorageOption;

/**
 * One row of the storage location dialog.
 */
public final class StorageItem {
    public StorageOption option;
    /** True for the location in use. */
    public boolean selected;
    public String title;
    /** Free and total space, or null when unknown. */
    public String description;
    /** False for a location that cannot be chosen (too little space, or not readable/writable). */
    public boolean enabled = true;
}
