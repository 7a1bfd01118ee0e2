package volumes;

import java.io.File;
import java.util.Objects;

/**
 * A place issues can be stored: the data folder used, the root of its volume (where free space is
 * measured) and the title shown. Options are equal when their data folders are: the same folder is
 * the same storage whatever its title or root (the settings' list drops such repeats and marks the
 * option of the folder in use).
 */
public final class StorageOption {
    public final File dataDir;
    public final File rootDir;
    public final String title;
    /** True only for the built-in data directory. */
    public boolean isDefault;

    public StorageOption(File dataDir, File rootDir, String title) {
        this.dataDir = dataDir;
        this.rootDir = rootDir;
        this.title = title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StorageOption)) {
            return false;
        }
        StorageOption option = (StorageOption) other;
        return Objects.equals(dataDir, option.dataDir);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(dataDir);
    }
}
