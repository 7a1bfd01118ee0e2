package fileio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** File helpers: text files, whole-stream reads and zip entries. */
public final class FileIo {

    private FileIo() {
    }

    /** Writes text to the file as UTF-8, replacing what it held. */
    public static void writeText(String text, File file) throws IOException {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            writer.write(text);
        }
    }

    /** Reads the whole stream as UTF-8 text, lines joined with '\n'. The stream is closed. */
    public static StringBuilder readAll(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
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
