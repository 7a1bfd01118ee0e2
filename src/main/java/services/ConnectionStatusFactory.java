package services;

import com.evsanor.dravino.android.core.ConnectionStatus;
import dagger.internal.Factory;

/** Builds a new ConnectionStatus on each get(); the one factory is shared through InstanceHolder. */
public final class ConnectionStatusFactory implements Factory<ConnectionStatus> {
    public static final class InstanceHolder {
        public static final ConnectionStatusFactory INSTANCE = new ConnectionStatusFactory();
    }

    @Override
    public ConnectionStatus get() {
        return new ConnectionStatus();
    }
}
