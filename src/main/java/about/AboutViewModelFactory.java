package about;

import dagger.internal.Factory;

/**
 * Supplies the about screen's view model. It takes no inputs (the view model reads the app
 * container), so one shared factory instance serves.
 */
public final class AboutViewModelFactory implements Factory<AboutViewModel> {
    public static final class InstanceHolder {
        public static final AboutViewModelFactory INSTANCE = new AboutViewModelFactory();
    }

    @Override
    public final AboutViewModel get() {
        return new AboutViewModel();
    }
}
