package files;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import io.reactivex.CompletableEmitter;

/**
 * File helpers: closing, reading whole streams, copying a stream to a file, deleting and moving
 * files, size labels and extracting entries of a zip.
 */
public final class FileIo {

    private FileIo() {
    }

    /** Closes the stream, ignoring null and any failure. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    /** Reads the whole stream as UTF-8 text, lines joined with '\n'; a null stream gives "". */
    public static StringBuilder readAll(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (in == null) {
            return sb;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(line);
            }
        }
        return sb;
    }

    /** Reads the whole stream as UTF-8 text, as it stands (line ends kept), and closes it. */
    public static StringBuilder readStream(InputStream inputStream) throws IOException {
        StringBuilder text = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        try {
            char[] buffer = new char[8192];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                text.append(buffer, 0, read);
            }
        } finally {
            closeQuietly(reader);
        }
        return text;
    }

    /** Copies the whole stream into the file at path, replacing what it held. */
    public static void copyToFile(InputStream in, String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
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

    /** A size in bytes as a short label with one decimal, e.g. 1536 gives "1.5 KB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024L) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int unit = 0;
        while (size >= 1024.0 && unit < units.length - 1) {
            size /= 1024.0;
            unit++;
        }
        return String.format(Locale.getDefault(), "%.1f %s", size, units[unit]);
    }

    /**
     * Extracts the named entries of the archive into destDir, each under its own file name.
     * Entries the archive lacks are skipped. Work stops between entries once the emitter is
     * disposed.
     */
    public static void unzip(File archive, File destDir, List<String> entries, CompletableEmitter emitter) throws IOException {
        if (destDir != null && !destDir.exists()) {
            destDir.mkdirs();
        }
        ZipFile zipFile = new ZipFile(archive);
        try {
            for (String name : entries) {
                if (emitter != null && emitter.isDisposed()) {
                    return;
                }
                ZipEntry entry = zipFile.getEntry(name);
                if (entry == null || entry.isDirectory()) {
                    continue;
                }
                File target = new File(destDir, new File(name).getName());
                InputStream in = new BufferedInputStream(zipFile.getInputStream(entry));
                OutputStream out = new BufferedOutputStream(new FileOutputStream(target));
                try {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    closeQuietly(in);
                    closeQuietly(out);
                }
            }
        } finally {
            closeQuietly(zipFile);
        }
    }
}
