package app.crashlog;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

public final class CrashlyticsReporter implements ErrorReporter {
    @Override
    public final void report(Throwable e) {
        // Reporting must never throw; a missing Firebase app or component is caught and passed to
        // Timber.Forest.d.
        try {
            // requireNonNull turns an absent component into a NullPointerException with this
            // message.
            FirebaseCrashlytics crashlytics =
                (FirebaseCrashlytics)Objects.requireNonNull(
                    FirebaseApp.getInstance().get(FirebaseCrashlytics.class),
                    "FirebaseCrashlytics component is not present."
                );
            crashlytics.recordException(e);
        } catch (Throwable failure) {
            timber.log.Timber.Forest.d(failure);
        }
    }
}
