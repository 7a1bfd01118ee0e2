package app.state3;

import app.access.Ref;
import io.reactivex.subjects.BehaviorSubject;

public final class AppState {
    public static final AppState.Defaults defaults = new AppState.Defaults();
    /**
     * Non-final so the shared instance can be replaced; each new AppState builds its own three
     * subjects.
     */
    public static AppState instance = new AppState();
    public final BehaviorSubject<Boolean> loading;
    public final BehaviorSubject<Boolean> ready;
    public final BehaviorSubject<Ref<Throwable>> errors;

    public AppState() {
        this.loading = BehaviorSubject.create();
        this.ready = BehaviorSubject.create();
        this.errors = BehaviorSubject.create();
    }

    public static final class Defaults {
    }
}
