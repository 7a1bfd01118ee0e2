/*
 * Deletes the old data folder at the external storage root, if it exists, after blocking the
 * running thread for delayMillis. The folder is the one named StorageUtils.dataDirName.
 */
package com.evsanor.dravino.android.core;

import android.os.Environment;

import java.io.File;

import files.FileIo;

public final class DelayedDataDirDeleteTask extends AppExecutor.CancellableTask {
    public final long delayMillis;

    public DelayedDataDirDeleteTask() {
        super();
        // Fixed at 10000 ms; a value of zero or less would skip the wait.
        this.delayMillis = 10000L;
    }

    @Override
    public final void run() {
        File android_sd_card_dir = Environment.getExternalStorageDirectory();
        if (android_sd_card_dir != null) {
            File old_data_dir = new File(android_sd_card_dir, StorageUtils.dataDirName);
            if (old_data_dir.exists()) {
                if (this.delayMillis > 0) {
                    try {
                        Thread.sleep(this.delayMillis);
                    } catch (InterruptedException e) {
                        timber.log.Timber.Forest.e(e);
                        return;
                    }
                }
                FileIo.deleteRecursively(old_data_dir);
            }
        }
    }
}
