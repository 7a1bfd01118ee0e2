package app.di2;

import kotlin.jvm.internal.Intrinsics;

public interface AppComponent {
    static int createDefaultValue() {
        return 0;
    }

    /**
     * get() never returns null. If instance is unset, it calls Intrinsics.throwUninitializedPropertyAccessException, and if that returns,
     * throw null raises a NullPointerException.
     */
    final class ComponentHolder {

        public static AppComponent instance;
        public final static ComponentHolder INSTANCE = new ComponentHolder();

        public final AppComponent get() {
            AppComponent appComponent = instance;
            if (appComponent == null) {
                Intrinsics.throwUninitializedPropertyAccessException("component");
                throw null;
            }
            return appComponent;
        }
    }

    /**
     * Interface field, so implicitly public static final. It is set once from createDefaultValue()
     * to 0.
     */
    int defaultValue = createDefaultValue();
}
