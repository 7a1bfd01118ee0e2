package app.state3;

import app.access.Ref;
import app.util.Holder;

public final class AppState {
    public static final AppState.Defaults defaults = new AppState.Defaults();
    /**
     * Non-final so the shared instance can be replaced; each new AppState builds its own three
     * Refs.
     */
    public static AppState instance = new AppState();
    public final Ref<Boolean> loading;
    public final Ref<Boolean> ready;
    public final Ref<Holder<Throwable>> errors;

    public AppState() {
        this.loading = new Ref<>();
        this.ready = new Ref<>();
        this.errors = new Ref<>();
    }

    public static final class Defaults {
    }
}
