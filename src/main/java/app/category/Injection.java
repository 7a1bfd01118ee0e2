package app.category;

import java.util.Objects;

import app.di.CoreModule;
import app.di3.CoreComponentImpl;
import app.homefeed2.HomeFeedSource;

/**
 * Field injection for the home feed source: sets its injected fields from the core component
 * that AppBootstrap published in CoreModule.
 */
public final class Injection {
    public static final Injection component = new Injection();

    private Injection() {
    }

    /** Throws NullPointerException when called before AppBootstrap has run. */
    public final void inject(HomeFeedSource target) {
        CoreComponentImpl core = Objects.requireNonNull(CoreModule.component, "The core component is not built yet");
        core.injectHomeFeedSource(target);
    }
}
