package app.files;

import java.io.File;

/**
 * What a file looked like when it was last checked: its path, size and modification time.
 */
public final class FileInfo {
    public final String path;
    public final long length;
    public final long lastModified;

    public FileInfo(File file) {
        this.path = file.getAbsolutePath();
        this.length = file.length();
        this.lastModified = file.lastModified();
    }
}
