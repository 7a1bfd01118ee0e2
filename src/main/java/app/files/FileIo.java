package app.files;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File helpers for the issue and thumbnail caches. */
public final class FileIo {
    private FileIo() {
    }

    /** Closes the closeable if there is one; a failure to close is ignored. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // Nothing useful can be done when closing fails.
        }
    }

    /** Deletes a file, or a directory with everything in it. Returns whether it is gone. */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        return file.delete() || !file.exists();
    }

    /**
     * Moves from to to: a rename when possible, else a copy followed by deleting from. An existing
     * target is replaced only when overwrite is true; otherwise the move is skipped and false
     * returned.
     */
    public static boolean moveFile(File from, File to, boolean overwrite) throws IOException {
        if (to.exists()) {
            if (!overwrite) {
                return false;
            }
            deleteRecursively(to);
        }
        if (from.renameTo(to)) {
            return true;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return from.delete();
    }
}
