/*
 * Dagger factory that builds a new object from one injected provider on each get. Kind 0 wraps a
 * ServiceManager in a MyLibrary. Any other kind wraps a ServiceReachability in a
 * JsonPostConnectionFactory.
 */
package app.issue2;

import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.ServiceReachability;
import com.evsanor.dravino.android.core.net.JsonPostConnectionFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProviderFactory implements Factory<Object> {
  public final int kind;
  public final Provider source;

  @Override
  public final Object get() {
    // The provider must supply the type its kind expects, or the cast throws ClassCastException.
    switch (this.kind) {
      case 0:
        {
          ServiceManager serviceManager = (ServiceManager) this.source.get();
          return new MyLibrary(serviceManager);
        }
      default:
        {
          ServiceReachability reachability = (ServiceReachability) this.source.get();
          return new JsonPostConnectionFactory(reachability);
        }
    }
  }

  public ProviderFactory(Provider source, int kind) {
    this.kind = kind;
    this.source = source;
  }
}
