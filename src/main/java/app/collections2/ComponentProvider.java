/*
 * Singleton supplier for CollectionsViewModel's lazy repository field. Each invoke asks the app
 * component for its bookmark service.
 */
package app.collections2;

import app.di.AppContainerKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ComponentProvider extends Lambda implements Function0 {
    public static final ComponentProvider INSTANCE = new ComponentProvider();

    public ComponentProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppContainerKt.getComponent().getBookmarkService();
    }
}
