package app.access;

import com.evsanor.dravino.android.core.DialogNotifications;

import dagger.internal.Factory;

/** Makes DialogNotifications; it needs no inputs, so one factory (InstanceHolder.INSTANCE) serves all. */
public final class DialogNotificationsFactory implements Factory<DialogNotifications> {

    @Override
    public DialogNotifications get() {
        return new DialogNotifications();
    }

    public static final class InstanceHolder {
        public static final DialogNotificationsFactory INSTANCE = new DialogNotificationsFactory();
    }
}
