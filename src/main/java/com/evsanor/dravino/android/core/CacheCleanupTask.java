/*
 * Cleans the cache in four passes. It first deletes files older than seven days anywhere under the
 * cache directory. It then deletes files older than one week in the temp subdirectory, trims
 * FileCacheManager, and does the same for store_thumbnail. Each later pass has its own catch, so a
 * failure in one does not stop the others.
 */
package com.evsanor.dravino.android.core;

import app.ralritia.FileCacheManager;

import java.util.Calendar;

public final class CacheCleanupTask extends AppExecutor.CancellableTask {
    @Override
    public final void run() {
        StorageUtils.deleteExpiredFiles(StorageUtils.getCacheDirectory());
        try {
            // one week ago (field 5 = DAY_OF_MONTH)
            Calendar c = Calendar.getInstance();
            c.add(5, -7);
            FileCacheManager.deleteFilesOlderThan(StorageUtils.getCacheSubdirectory("temp"), c.getTimeInMillis());
        } catch (Error | Exception e) {
            timber.log.Timber.Forest.e(e);
        }
        try {
            FileCacheManager.trim();
        } catch (Error | Exception e) {
            timber.log.Timber.Forest.e(e);
        }
        try {
            Calendar c = Calendar.getInstance();
            c.add(5, -7);
            FileCacheManager.deleteFilesOlderThan(StorageUtils.getCacheSubdirectory("store_thumbnail"), c.getTimeInMillis());
        } catch (Error | Exception e) {
            timber.log.Timber.Forest.e(e);
        }
    }
}
