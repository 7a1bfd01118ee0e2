/*
 * Success callback for the provider service fetch in ProviderViewModel. It ignores the fetched
 * value and sends OnServiceChanged carrying the provider that was chosen when the fetch started.
 */
package app.authorization.collect;

import app.externalauth.AuthProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ServiceSelectHandler extends Lambda implements Function1 {
    public final ProviderViewModel viewModel;
    public final AuthProvider provider;

    public ServiceSelectHandler(ProviderViewModel viewModel, AuthProvider authProvider) {
        super(1);
        this.viewModel = viewModel;
        this.provider = authProvider;
    }

    @Override
    public final Object invoke(Object obj) {
        this.viewModel.sendEvent(new ProviderEvent.OnServiceChanged(this.provider));
        return Unit.INSTANCE;
    }
}
