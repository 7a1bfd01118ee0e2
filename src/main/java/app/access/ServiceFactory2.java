package app.access;

import com.evsanor.dravino.android.core.DialogNotifications;

public final class ServiceFactory2 implements dagger.internal.Factory {
    public static final class Holder {
        public static final ServiceFactory2 INSTANCE = new ServiceFactory2();
    }

    @Override
    public final Object get() {
        return new DialogNotifications();
    }
}
