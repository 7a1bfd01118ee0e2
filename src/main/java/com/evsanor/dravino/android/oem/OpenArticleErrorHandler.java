package com.evsanor.dravino.android.oem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Error callback of Main.loadArticle. It logs the failure tagged "openArticle" and shows the user
 * nothing.
 */
public final class OpenArticleErrorHandler extends Lambda implements Function1<Throwable, Unit> {

    public static final OpenArticleErrorHandler INSTANCE = new OpenArticleErrorHandler();

    public OpenArticleErrorHandler() {
        super(1);
    }

    @Override
    public final Unit invoke(Throwable th) {
        Throwable error = th;
        qw.a_2.a.e(error, "openArticle");
        return Unit.INSTANCE;
    }
}
