/*
 * Error consumer for requestAuthKey: forwards the throwable to the app container's pushHelper
 * report and returns Unit. The one shared instance holds no state, and it needs an existing
 * AppContainer.
 */
package auth;

import app.di.AppContainer;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LogErrorAction extends Lambda implements Function1 {
    public static final LogErrorAction instance = new LogErrorAction();

    public LogErrorAction() {
        super(1);
    }

    @Override // sr.Function1
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(th, "throwable");
        AppContainer.getExistingInstance().pushHelper.report(th);
        return Unit.INSTANCE;
    }
}
