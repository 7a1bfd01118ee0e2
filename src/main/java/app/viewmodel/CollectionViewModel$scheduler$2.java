package app.viewmodel;

import app.di.AppContainer;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Stateless supplier handed to LazyKt.lazy. It reads the scheduler from AppContainer only when
 * invoked.
 */
public final class CollectionViewModel$scheduler$2 extends Lambda implements Function0 {
    public static final CollectionViewModel$scheduler$2 INSTANCE = new CollectionViewModel$scheduler$2();

    public CollectionViewModel$scheduler$2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppContainer.getExistingInstance().getBookmarkService();
    }
}
