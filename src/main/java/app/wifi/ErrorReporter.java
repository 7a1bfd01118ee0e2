/*
 * Adapts a Timber.Tree into a one-argument Kotlin function. Each invoke casts its argument to
 * Throwable, logs it through the tree's d method at debug level, and returns Unit.
 */
package app.wifi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

public final class ErrorReporter extends FunctionReferenceImpl implements Function1 {
    public ErrorReporter(Object obj) {
        // The receiver must be a Timber.Tree, because invoke casts it.
        super(1, obj, Timber.Tree.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        ((Timber.Tree) this.receiver).d(th);
        return Unit.INSTANCE;
    }
}
