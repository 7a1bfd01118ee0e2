/*
 * Error callback for the provider service fetch in ProviderViewModel. Whatever the failure, it
 * sends OnServiceChanged with a null provider, so collectors of the event see the service reset.
 */
package app.authorization.collect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorDialogHandler extends Lambda implements Function1 {
    public final ProviderViewModel viewModel;

    public ErrorDialogHandler(ProviderViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable e = (Throwable) obj;
        this.viewModel.sendEvent(new ProviderEvent.OnServiceChanged(null));
        return Unit.INSTANCE;
    }
}
