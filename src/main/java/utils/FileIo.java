/*
 * Reads a stream to its end as UTF-8 text, decoding through a reader in chunks of 4096 characters.
 */
package utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/** Reads a whole stream as UTF-8 text. */
public final class FileIo {
    private FileIo() {
    }

    public static StringBuilder readText(InputStream in) throws IOException {
        StringBuilder text = new StringBuilder();
        Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
        char[] buffer = new char[4096];
        int count;
        while ((count = reader.read(buffer)) != -1) {
            // A read may fill only part of the buffer, so only the first count characters are
            // appended.
            text.append(buffer, 0, count);
        }
        return text;
    }
}
