/*
 * One-argument function that ignores its argument and returns Unit; ArticleTranslationController
 * wraps its INSTANCE as the profile-change subscription's error callback.
 */
package app.translation;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class IgnoreThirdErrorHandler extends Lambda implements Function1 {
    public final static IgnoreThirdErrorHandler INSTANCE
        = new IgnoreThirdErrorHandler();

    public IgnoreThirdErrorHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        return Unit.INSTANCE;
    }
}
