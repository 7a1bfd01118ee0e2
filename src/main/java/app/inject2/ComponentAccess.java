/*
 * Holds one ComponentAccess in a static field. getComponent returns it, or throws
 * UninitializedPropertyAccessException when nothing has assigned ComponentSingleton.component yet.
 */
package app.inject2;

import kotlin.jvm.internal.Intrinsics;

public interface ComponentAccess {
    public static final int VERSION = 0;

    final class ComponentSingleton {

        public static ComponentAccess component;

        public static final ComponentSingleton INSTANCE = new ComponentSingleton();

        public final ComponentAccess getComponent() {
            ComponentAccess component = ComponentSingleton.component;
            if (component == null) {
                Intrinsics.throwUninitializedPropertyAccessException("component");
                throw null;
            }
            return component;
        }
    }
}
