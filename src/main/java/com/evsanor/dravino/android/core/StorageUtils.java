/*
 * Picks and maintains the app's storage locations. The cache directory is the external cache when
 * it exists, otherwise the internal one, and subdirectories are created under it. The data
 * directory is a folder named dataDirName under external or internal storage, chosen by the
 * storage flags and the user settings. refreshStorageState sets externalReadable and
 * externalWritable from the external storage state and notifies the listeners, and
 * getDataDirectory reads those flags. appContext and dataDirName are static and must be set before
 * the directory methods run.
 */
package com.evsanor.dravino.android.core;

import app.access.ServiceStartReceiver;
import app.di.AppContainer;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;

public final class StorageUtils {
    /**
     * Compared exactly against Build.MODEL in getFallbackDirectory, so case matters.
     */
    public static final String[] excludedDeviceModels = {"NookColor", "NOOKColor", "LogicPD Zoom2"};
    public static Context appContext;
    public static boolean externalReadable;
    public static boolean externalWritable;
    /**
     * Raw list of StorageStateListener objects, which refreshStorageState calls in insertion
     * order.
     */
    public static final LinkedList storageListeners;
    public static ServiceStartReceiver settingsStore;
    public static String dataDirName;

    static {
        externalReadable = false;
        externalWritable = false;
        storageListeners = new LinkedList();
    }

    public static void deleteExpiredFiles(File directory) {

        // A null or missing path does nothing, and a plain file is checked directly.
        if (directory != null && directory.exists()) {
            if (directory.isFile()) {
                StorageUtils.deleteIfExpired(directory);
                return;
            }

            // listFiles returns null on an I/O error, which ends that branch without deleting
            // anything.
            File[] files = directory.listFiles();
            if (files == null || files.length <= 0) {
                return;
            }

            // Walks the tree depth-first and deletes only old files; directories are never
            // removed, even once they are empty.
            for (File file : files) {
                if (file.isDirectory()) {
                    StorageUtils.deleteExpiredFiles(file);
                } else {
                    StorageUtils.deleteIfExpired(file);
                }
            }
        }
    }

    public static void deleteIfExpired(File file) {
        // older than 7 days
        if (file.isFile() && Math.abs(System.currentTimeMillis() - file.lastModified()) > 604800000) {
            file.delete();
        }
    }

    public static File getCacheDirectory() {
        try {
            // getExternalCacheDir can return null when external storage is unavailable. In that
            // case, or on any error, the internal cache directory is used.
            File dir = StorageUtils.appContext.getExternalCacheDir();
            if (dir != null && dir.exists()) {
                return dir;
            }
        } catch (Throwable e) {
            timber.log.Timber.Forest.e(e);
        }

        return StorageUtils.appContext.getCacheDir();
    }

    public static File getCacheSubdirectory(String path) {
        if (path != null && path.length() != 0) {
            File file = new File(StorageUtils.getCacheDirectory(), path);
            // The result of mkdirs is ignored, so the returned directory may not exist. A null or
            // empty path returns the cache root itself.
            file.mkdirs();
            return file;
        }

        return StorageUtils.getCacheDirectory();
    }

    /**
     * External storage is used when the flag for the requested mode is set and internal memory is
     * not chosen. The old folder at the external root is kept only while check_old_data_dir is
     * true (default) and that folder exists. Otherwise the app's external files directory is used,
     * or the root if that is null.
     */
    public static File getDataDirectory(boolean writable) {
        File dir = null;
        // Defaults to true when the preference was never stored.
        boolean checkOldDataDir = AppContainer.getExistingInstance().getUserSettings().mainPrefs.getBoolean("check_old_data_dir", true);


        // Example: writable=true with externalWritable=true, internal memory off,
        // check_old_data_dir true and no <root>/<dataDirName> folder. That gives <external files
        // dir>/<dataDirName>.
        if ((writable && StorageUtils.externalWritable || !writable && StorageUtils.externalReadable) && !AppContainer.getExistingInstance().getUserSettings().isInternalMemory()) {
            dir = Environment.getExternalStorageDirectory();
            if (checkOldDataDir) {
                if (!new File(dir, StorageUtils.dataDirName).exists()) {
                    dir = StorageUtils.appContext.getExternalFilesDir(null);
                }
            } else {
                dir = StorageUtils.appContext.getExternalFilesDir(null);
            }

            // getExternalFilesDir can return null, and then the external root is used after all.
            if (dir == null) {
                dir = Environment.getExternalStorageDirectory();
            }
        } else {
            dir = StorageUtils.getFallbackDirectory(StorageUtils.appContext);
        }

        File file = new File(dir, StorageUtils.dataDirName);
        // Only writable requests create the folder; read requests may get back a path that does
        // not exist.
        if (writable && !file.exists()) {
            file.mkdirs();
        }

        return file;
    }

    public static File getFallbackDirectory(Context context) {
        // Listed models get the media folder under the system root directory; every other device
        // uses the app's internal files directory.
        return Arrays.asList(StorageUtils.excludedDeviceModels).contains(Build.MODEL) ? new File(Environment.getRootDirectory(), "media") : context.getFilesDir();
    }

    public static long getStorageBytes(boolean total, File directory) {
        if (!directory.exists()) {
            return 0;
        }

        try {
            StatFs statFs = new StatFs(directory.getPath());
            // Total or free bytes as block count times block size. For example, 1000 available
            // blocks of 4096 bytes gives 4096000. Returns 0 when the directory is missing or
            // StatFs rejects the path.
            return (total ? statFs.getBlockCountLong() : statFs.getAvailableBlocksLong()) * statFs.getBlockSizeLong();
        } catch (IllegalArgumentException e) {
            timber.log.Timber.Forest.e(e);
        }

        return 0;
    }

    public static void refreshStorageState() {
        String state = Environment.getExternalStorageState();
        // "mounted" sets both flags, "mounted_ro" sets only readable, and any other state clears
        // both.
        if ("mounted".equals(state)) {
            StorageUtils.externalWritable = true;
            StorageUtils.externalReadable = true;
        } else if ("mounted_ro".equals(state)) {
            StorageUtils.externalReadable = true;
            StorageUtils.externalWritable = false;
        } else {
            StorageUtils.externalWritable = false;
            StorageUtils.externalReadable = false;
        }

        // Listeners run on the calling thread after every refresh, even when the flags did not
        // change.
        Iterator storageListener = StorageUtils.storageListeners.iterator();
        while (storageListener.hasNext()) {
            ((StorageStateListener) storageListener.next()).onStorageStateChanged();
        }
    }

    public interface StorageStateListener {
        void onStorageStateChanged();
    }
}
