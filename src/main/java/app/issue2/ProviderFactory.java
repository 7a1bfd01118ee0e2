package app.issue2;

import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.ServiceReachability;
import com.evsanor.dravino.android.core.net.JsonPostConnectionFactory;
import injection.InstanceFactory;
import provision.InstanceSource;

/**
 * Kind 0 builds MyLibrary from a ServiceManager source. Any other kind builds a
 * JsonPostConnectionFactory from ServiceReachability. Each get() creates a new instance.
 */
public final class ProviderFactory implements InstanceFactory {
  public final int kind;
  public final InstanceSource source;

  @Override
  public final Object get() {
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

  public ProviderFactory(InstanceSource source, int kind) {
    this.kind = kind;
    this.source = source;
  }
}
