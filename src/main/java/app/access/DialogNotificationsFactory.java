package app.access;

import com.evsanor.dravino.android.core.DialogNotifications;

/** Makes DialogNotifications; it needs no inputs, so one factory (Holder.INSTANCE) serves all. */
public final class DialogNotificationsFactory implements dagger.internal.Factory {
    public static final class Holder {
        public static final DialogNotificationsFactory INSTANCE = new DialogNotificationsFactory();
    }

    @Override
    public final Object get() {
        return new DialogNotifications();
    }
}
