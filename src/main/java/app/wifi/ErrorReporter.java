package app.wifi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Wraps method e of the receiver as a one-argument function. Each throwable passed in goes to the
 * receiver's d.
 */
public final class ErrorReporter extends FunctionReferenceImpl implements Function1 {
    public ErrorReporter(Object obj) {
        // The receiver must be a qw.a_2.b_2, because invoke casts it.
        super(1, obj, qw.a_2.b_2.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        ((qw.a_2.b_2) this.receiver).d(th);
        return Unit.INSTANCE;
    }
}
