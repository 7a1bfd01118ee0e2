package fragments;

import dagger.internal.Factory;

/**
 * Makes a new ReaderFragmentProvider on each get(); it needs no dependencies, so one shared
 * instance (Holder.INSTANCE) serves every component.
 */
public final class FragmentProviders implements Factory<ReaderFragmentProvider> {

    @Override
    public ReaderFragmentProvider get() {
        return new ReaderFragmentProvider();
    }

    public static final class Holder {
        public static final FragmentProviders INSTANCE = new FragmentProviders();
    }
}
