package files;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import io.reactivex.CompletableEmitter;

/** File helpers: closing, reading whole streams, size labels and extracting entries of a zip. */
public final class FileIo {

    private FileIo() {
    }

    /** Closes the stream, ignoring null and any failure. */
    public static void closeQuietly(Closeable closeable) {
        fileutil.FileIo.closeQuietly(closeable);
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    /** Reads the whole stream as UTF-8 text, lines joined with '\n'. */
    public static StringBuilder readAll(InputStream in) throws IOException {
        return fileutil.FileIo.readAll(in);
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
