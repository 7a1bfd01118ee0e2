package app.di3;

import a.ActivityModule;
import app.di.ContextHolder;
import app.di.PremiumSkuValidator;
import app.di.ProviderModule;
import app.di.ServiceModule;
import app.di.SourcePair;
import c9.AppModule;
import c9.ClientModule;

/**
 * The modules AppBootstrap hands to the core component (CoreComponentImpl), in its constructor's order.
 * contextHolder and sourcePair must be set; the others get a default when left null.
 */
public final class CoreComponentBuilder {
    public ContextHolder contextHolder;
    public ServiceModule applicationModule;
    public ActivityModule featureModule;
    public AppModule apiModule;
    public SourcePair sourcePair;
    public ClientModule viewModule;
    public ProviderModule navigationModule;
    public PremiumSkuValidator coreModule;
}
