package ixnotor;

import a3.e_2;
import a3.f_2;
import a3.r_2;

import app.di.AppContainer;

import android.content.Context;

import b3.g_2;
import b3.k_2;

import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class IxnoTorScheduler {
    /**
     * Requires an existing AppContainer. Both branches act on the one unique name sync_work.
     */
    public static void scheduleSync(Context context) {
        k_2 workManager = k_2.c(context);
        if (AppContainer.getExistingInstance().getUserSettings().isIxnoTorEnabled()) {
            TimeUnit timeUnit = TimeUnit.HOURS;
            r_2 request = (r_2)new a3.r_2.a_2().b();
            e_2 policy = e_2.REPLACE;
            Objects.requireNonNull(workManager);
            // policy is always REPLACE here, so workPolicy is always f_2.REPLACE.
            f_2 workPolicy = policy == e_2.KEEP ? f_2.KEEP : f_2.REPLACE;
            // The single request replaces any earlier work queued under sync_work.
            new g_2(workManager, "sync_work", workPolicy, Collections.singletonList(request), null).c();
        } else {
            Objects.requireNonNull(workManager);
            k3.c_2 work = new k3.c_2(workManager, "sync_work", true);
            ((m3.b_2) workManager.d).a(work);
        }
    }

}
