package app.di4;

import kotlin.jvm.internal.Intrinsics;

public interface AppComponent {
    /**
     * Set by a method call rather than a literal, so BASE_VALUE is not a compile-time constant.
     */
    int BASE_VALUE = initialValue();

    static int initialValue() {
        return 0;
    }

    /** Same value as BASE_VALUE, under the name the fragments read it by. */
    int FLAGS = BASE_VALUE;

    /** The outer (core) component this component was built on. */
    app.di.AppComponent getCoreComponent();

    /** The factory the screens create their view models with. */
    javax.inject.Provider<androidx.lifecycle.ViewModelProvider.Factory> getViewModelFactoryProvider();

    /** Shortcuts to the component that ComponentHolder keeps. */
    final class Holder {
        public static final ComponentHolder instance = ComponentHolder.INSTANCE;

        private Holder() {
        }

        /** Throws, like ComponentHolder.getComponent, while no component is stored. */
        public static AppComponent get() {
            return ComponentHolder.INSTANCE.getComponent();
        }
    }


    public final class ComponentHolder {
        public static AppComponent component;

        public static final ComponentHolder INSTANCE = new ComponentHolder();
        /** The same holder under the name the payment options screen reads. */
        public static final ComponentHolder instance = INSTANCE;

        /**
         * Throws when component has not been assigned yet. Callers must store it first.
         */
        public final AppComponent getComponent() {
            AppComponent current = component;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("component");
                throw null;
            }

            return current;
        }
    }
}
