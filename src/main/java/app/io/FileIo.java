package app.io;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Small text file and stream helpers, and zip entries. */
public final class FileIo {
    private FileIo() {
    }

    /**
     * Reads the whole stream as UTF-8 text, lines joined with '\n'. The stream is closed. A read
     * failure surfaces as UncheckedIOException: callers declare only what opening the stream throws.
     */
    public static StringBuilder read(InputStream in) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(line);
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return sb;
    }

    /** Same as read: the whole stream as UTF-8 text, lines joined with '\n'. The stream is closed. */
    public static StringBuilder readAll(InputStream in) {
        return read(in);
    }

    /** Same as read: the whole stream as UTF-8 text. The stream is closed. */
    public static StringBuilder readStream(InputStream in) {
        return read(in);
    }

    /** Closes the closeable if there is one; a failure to close is ignored. */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // Nothing useful can be done when closing fails.
        }
    }

    /** Writes text to the file as UTF-8, replacing what it held. */
    public static void writeText(String text, File file) {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(text);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Adds one entry named name holding the rest of the stream; the stream stays open. */
    public static void addZipEntry(ZipOutputStream zip, String name, InputStream in) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            zip.write(buffer, 0, n);
        }
        zip.closeEntry();
    }
}
