package app.issue2;

import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.ServiceReachability;
import com.evsanor.dravino.android.core.net.JsonPostConnectionFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * kind selects the product: 0 makes MyLibrary from the ServiceManager provider; 1 makes the
 * JsonPostConnectionFactory from the ServiceReachability provider.
 */
public final class LibraryFactory implements Factory {
    public final Provider provider;
    public final int kind;

    public LibraryFactory(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 0) {
            return new MyLibrary((ServiceManager) provider.get());
        }
        return new JsonPostConnectionFactory((ServiceReachability) provider.get());
    }
}
