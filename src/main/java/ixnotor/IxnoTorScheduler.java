/*
 * Keeps one unique WorkManager job named sync_work in step with the user's isIxnoTor setting. When
 * the setting is on, a one-time DQSyncWorker request is enqueued; when it is off, that unique work
 * is cancelled.
 */
package ixnotor;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.di.AppContainer;

import android.content.Context;

import com.evsanor.dravino.android.core.ixnotor.manager.DQSyncWorker;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class IxnoTorScheduler {
    /** The same as scheduleSync(context), under the name the app's bootstrap calls. */
    public static void schedule(Context context) {
        scheduleSync(context);
    }

    public static void scheduleSync(Context context) {
        WorkManager workManager = WorkManager.getInstance(context);
        if (AppContainer.getExistingInstance().getUserSettings().isIxnoTor()) {
            TimeUnit timeUnit = TimeUnit.HOURS;
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DQSyncWorker.class).build();
            // REPLACE cancels any existing sync_work before enqueuing, so repeated calls leave at
            // most one request.
            ExistingWorkPolicy policy = ExistingWorkPolicy.REPLACE;
            Objects.requireNonNull(workManager);
            workManager.enqueueUniqueWork("sync_work", policy, request);
        } else {
            Objects.requireNonNull(workManager);
            workManager.cancelUniqueWork("sync_work");
        }
    }

}
