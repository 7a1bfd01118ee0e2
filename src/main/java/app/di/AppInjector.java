package app.di;

import java.util.Objects;

import app.di3.CoreComponentImpl;
import app.externalauth.AuthDialog;

/**
 * Field injection for the external sign-in dialog: inject sets the dialog's injected fields from
 * the core component that AppBootstrap published in CoreModule (as Injector does for other
 * framework-created objects).
 */
public final class AppInjector {
    public static final AppInjector component = new AppInjector();

    private AppInjector() {
    }

    /** Throws NullPointerException when called before AppBootstrap has run. */
    private static CoreComponentImpl core() {
        return Objects.requireNonNull(CoreModule.component, "The core component is not built yet");
    }

    public final void inject(AuthDialog target) {
        core().injectAuthDialog(target);
    }
}
