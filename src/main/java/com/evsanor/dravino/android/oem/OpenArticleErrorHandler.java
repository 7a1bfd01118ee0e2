/*
 * Error callback used by loadArticle: it logs the throwable at error level through Timber with the
 * message "openArticle" and returns Unit; one shared INSTANCE serves every call.
 */
package com.evsanor.dravino.android.oem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

public final class OpenArticleErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {

    public static final OpenArticleErrorHandler INSTANCE = new OpenArticleErrorHandler();

    public OpenArticleErrorHandler() {
        super(1);
    }

    @Override
    public final Unit invoke(Throwable th) {
        Throwable error = th;
        Timber.Forest.e(error, "openArticle");
        return Unit.INSTANCE;
    }
}
