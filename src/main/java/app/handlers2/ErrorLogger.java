package app.handlers2;

import iq.e_2;
import qw.a_2;

public final class ErrorLogger implements e_2 {

    public static final ErrorLogger defaultInstance = new ErrorLogger(0);
    public static final ErrorLogger alternateInstance = new ErrorLogger(1);
    public final int $id$;

    public ErrorLogger(int i) {
        this.$id$ = i;
    }

    @Override
    public final void accept(Object obj) {
        // Every id falls through to default, so both shared instances cast the argument to
        // Throwable and pass it to a_2.a.
        switch ($id$) {
            default:
                Throwable e = (Throwable) obj;
                a_2.a(e);
                return;
        }
    }
}
