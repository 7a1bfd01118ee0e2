/*
 * One-argument function that ignores its argument and returns Unit; ArticleTranslationController
 * wraps its INSTANCE as the ServicePair subscription's error callback.
 */
package app.translation;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class IgnoreSecondErrorHandler extends Lambda implements Function1 {
    public final static IgnoreSecondErrorHandler INSTANCE
        = new IgnoreSecondErrorHandler();

    public IgnoreSecondErrorHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        return Unit.INSTANCE;
    }
}
