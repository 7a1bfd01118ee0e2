/*
 * On a ServicePair event, marks the login splash as shown whenever the view model says it should
 * be shown. The pair itself is not read.
 */
package app.startup;

import com.evsanor.dravino.android.oem.SplashViewModel;

import app.events.ServicePair;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReloadHandler extends Lambda implements Function1 {
    public final SplashViewModel viewModel;

    public ReloadHandler(SplashViewModel splashViewModel) {
        super(1);
        this.viewModel = splashViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        ServicePair servicePair = (ServicePair) obj;
        // The check runs on every event, so repeated events mark the splash again whenever
        // shouldShowLoginSplash stays true.
        if (this.viewModel.shouldShowLoginSplash()) {
            SplashViewModel.markLoginSplashShown(this.viewModel);
        }
        return Unit.INSTANCE;
    }
}
