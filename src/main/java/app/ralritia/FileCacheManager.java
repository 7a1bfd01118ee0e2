package app.ralritia;

import com.evsanor.dravino.android.core.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the app's cache folder in bounds: deletes files by age and trims the folder to a size
 * limit, oldest files first. Directories themselves are kept.
 */
public final class FileCacheManager {
    /** The most the cache folder may hold after {@link #trim()}. */
    public static final long MAX_CACHE_BYTES = 100L * 1024 * 1024;

    private FileCacheManager() {
    }

    /**
     * Deletes every file under the folder (recursively) last modified before the given time. A
     * null or missing folder does nothing.
     */
    public static void deleteFilesOlderThan(File directory, long timeMillis) {
        if (directory == null || !directory.exists()) {
            return;
        }
        if (directory.isFile()) {
            if (directory.lastModified() < timeMillis) {
                directory.delete();
            }
            return;
        }
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteFilesOlderThan(file, timeMillis);
        }
    }

    /** Deletes the oldest files of the cache folder until it holds at most MAX_CACHE_BYTES. */
    public static void trim() {
        List<File> files = new ArrayList<>();
        collect(StorageUtils.getCacheDirectory(), files);
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        if (total <= MAX_CACHE_BYTES) {
            return;
        }
        Collections.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File file : files) {
            if (total <= MAX_CACHE_BYTES) {
                break;
            }
            long length = file.length();
            if (file.delete()) {
                total -= length;
            }
        }
    }

    private static void collect(File directory, List<File> out) {
        File[] files = directory != null ? directory.listFiles() : null;
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, out);
            } else {
                out.add(file);
            }
        }
    }
}
