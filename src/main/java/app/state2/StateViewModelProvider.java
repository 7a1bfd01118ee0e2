/*
 * Dagger factory returning a new StateViewModel on each get(), which subscribes to AppState at
 * once; Holder keeps one shared factory.
 */
package app.state2;

public final class StateViewModelProvider implements dagger.internal.Factory {

    @Override
    public final Object get() {
        StateViewModel stateviewmodel = new StateViewModel();
        return stateviewmodel;
    }

    public static final class Holder {

        public static final StateViewModelProvider INSTANCE = new StateViewModelProvider();
    }
}
