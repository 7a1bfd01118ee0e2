/*
 * Runs one download as a cancellable task. run tries the urls in order; download streams one URL
 * into a .part file next to the target and renames it into place; run then counts a failure in
 * attempts and reports the outcome through callback. The shared static downloadCount is raised for
 * the length of each run. Cancellation is checked before starting, between URLs and after each
 * buffer read.
 */
package app.notification;

import app.issue2.Issue;

import com.evsanor.dravino.android.core.AppExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Downloads one file of a library item (a thumbnail, a masthead, a page file) from the first of
 * its URLs that answers, through a temporary file, so the target file only appears complete.
 * The callback hears true once the file is stored and false after a failed attempt, when the
 * owner may queue the task again; after MAX_ATTEMPTS failures the task cancels itself first.
 */
public final class DownloadTask extends AppExecutor.CancellableTask {
    /**
     * The first two failures leave attempts at 1 and 2. The third brings it to 3, so the task
     * cancels itself before the callback hears false.
     */
    public static final int MAX_ATTEMPTS = 3;
    // Downloads running right now, over all tasks.
    public static volatile int downloadCount;

    public interface Callback {
        void onCacheFileChanged(boolean finished, File file);
    }

    public interface ProgressListener {
        void onProgress(long downloaded, long total);
    }

    public final int priority;
    public final ArrayList<String> urls;
    public final File file;
    public final Issue item;
    public final AtomicReference<Callback> callback = new AtomicReference<>();
    public final AtomicReference<ProgressListener> progressListener = new AtomicReference<>();
    /**
     * Counts runs that ended without a stored file, including runs stopped by cancellation.
     * Nothing in this class resets it.
     */
    public int attempts;

    public DownloadTask(int priority, ArrayList<String> urls, File file, Issue item) {
        this.priority = priority;
        this.urls = urls;
        this.file = file;
        this.item = item;
    }

    @Override
    public void run() {
        if (isCancelled()) {
            return;
        }
        boolean finished = false;
        downloadCount++;
        try {
            // The first URL that stores the file ends the loop. An IOException from one URL is
            // logged and the next URL is tried. An empty list leaves finished false.
            for (String url : urls) {
                if (isCancelled()) {
                    break;
                }
                try {
                    download(url);
                    finished = true;
                    break;
                } catch (IOException e) {
                    logging.Log2.logException(e);
                }
            }
        } finally {
            if (downloadCount > 0) {
                downloadCount--;
            }
        }
        if (!finished && ++attempts >= MAX_ATTEMPTS) {
            cancel();
        }
        Callback listener = callback.get();
        if (listener != null) {
            listener.onCacheFileChanged(finished, file);
        }
    }

    private void download(String url) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        File temp = new File(file.getPath() + ".part");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // 30000 ms is 30 seconds for the connection and for each read. A timeout is an
            // IOException, so run moves on to the next URL.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            // getContentLength gives -1 when the server sends no length, and the progress listener
            // then receives a total of -1.
            long total = connection.getContentLength();
            long downloaded = 0;
            byte[] buffer = new byte[8192];
            try (InputStream input = connection.getInputStream(); OutputStream output = new FileOutputStream(temp)) {
                int read;
                while ((read = input.read(buffer)) != -1) {
                    if (isCancelled()) {
                        // Cancelling mid-stream surfaces as an IOException. run catches it, and
                        // its next isCancelled check ends the URL loop.
                        throw new IOException("cancelled");
                    }
                    output.write(buffer, 0, read);
                    downloaded += read;
                    ProgressListener listener = progressListener.get();
                    if (listener != null) {
                        listener.onProgress(downloaded, total);
                    }
                }
            }
            // This reads as (exists and delete failed) or rename failed. Any old target is removed
            // first, and either failure throws.
            if (file.exists() && !file.delete() || !temp.renameTo(file)) {
                throw new IOException("cannot store " + file);
            }
        } finally {
            connection.disconnect();
            // After a successful rename, temp no longer exists, so this only clears a partial file
            // left by a failure.
            if (temp.exists()) {
                temp.delete();
            }
        }
    }
}
