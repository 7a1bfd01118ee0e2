package app.automedia;

import fr.Unit;
import sr.Function1;
import tr.Lambda;

public final class ErrorLogger2 extends Lambda implements Function1 {
    public static final ErrorLogger2 instance = new ErrorLogger2();

    public ErrorLogger2() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Throwable th = (Throwable) o;
        qw.a_2.a.d(th);
        return Unit.INSTANCE;
    }
}
