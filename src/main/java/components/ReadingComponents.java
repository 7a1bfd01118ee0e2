package components;

import app.di.CoreModule;

/**
 * The components the reading screens inject from: the core component AppBootstrap publishes
 * (CoreModule.component), from which the flows' feeds get their members.
 */
public final class ReadingComponents {
    private ReadingComponents() {
    }

    public static final class Holder {
        private Holder() {
        }

        /**
         * Makes sure the reading components exist before a screen builds its feeds; they are made
         * when the app starts (AppBootstrap), so a screen attached before that fails here, at
         * once, rather than later in a feed's injection.
         */
        public static void ensureInitialized() {
            if (CoreModule.component == null) {
                throw new IllegalStateException("The reading components are built when the app starts; AppBootstrap has not run");
            }
        }
    }
}
