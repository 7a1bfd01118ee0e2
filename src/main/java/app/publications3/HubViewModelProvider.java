package app.publications3;

public final class HubViewModelProvider implements sp.d_2 {

    public static final class SingletonHolder {
        public static final HubViewModelProvider instance = new HubViewModelProvider();
    }

    /**
     * Returns a new ServiceAwareViewModel on every call, despite the singleton holder.
     */
    @Override
    public final Object get() {
        return new ServiceAwareViewModel();
    }
}
