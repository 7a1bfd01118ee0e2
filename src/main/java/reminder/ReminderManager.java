package reminder;

import android.content.Context;

/**
 * The app's reminder manager, made once at startup (AppBootstrap) and kept in
 * AppContainer.reminderManager. It holds the application context only.
 */
public final class ReminderManager {
    public final Context context;

    public ReminderManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
