package ads2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import timber.log.Timber;

public final class FileDownloader {
    public static FileDownloader INSTANCE = new FileDownloader();
    public Set<String> seenUrls = Collections.synchronizedSet(new HashSet<>());

    /**
     * Downloads a file to {@code target} if it's not there yet.
     *
     * @param target File to download to.
     * @param url server url to download file from.
     * @return false if the file already exists or the url is malformed, otherwise true.
     */
    public final boolean downloadFile(final File target, final String url) {
        // Any existing file counts as done. Its content is not compared with the url.
        if (target.exists()) return false;

        URL toBeDownloaded;
        try {
            toBeDownloaded = new URL(url);
        } catch (final MalformedURLException ex) {
            Timber.e(ex);
            return false;
        }

        try (final ReadableByteChannel readableByteChannel = Channels.newChannel(toBeDownloaded.openStream());
             final FileChannel fileOutputChannel = new FileOutputStream(target).getChannel()) {
            // 1024 << 4 = 16384 bytes.
            final var buffer = ByteBuffer.allocate(1024 << 4);
            while (readableByteChannel.read(buffer) != -1) {
                // Prepare buffer for writing.
                buffer.flip();
                // Save bytes into file.
                fileOutputChannel.write(buffer);
                // Reset buffer for reading.
                buffer.clear();
            }
            buffer.flip();
        } catch (final IOException ex) {
            // IO failures are logged and the partial file is removed; the method still returns true.
            Timber.e(ex);
            if (target.exists() && !target.delete()) {
                Timber.e("Could not delete partial file %s", target);
            }
        }
        return true;
    }
}
