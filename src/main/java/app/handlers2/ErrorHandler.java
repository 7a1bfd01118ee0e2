package app.handlers2;

import app.reader.actions.SmartPopupWindow;
import iq.e_2;
import qw.a_2;

public final class ErrorHandler implements e_2 {

    public static final ErrorHandler defaultInstance = new ErrorHandler(0);
    public static final ErrorHandler alternateInstance = new ErrorHandler(1);
    public final int $id$;

    public ErrorHandler(int i) {
        this.$id$ = i;
    }

    @Override
    public final void accept(Object obj) {
        // Both ids end the same way: the argument must be a Throwable, and it goes to a_2.a. Any
        // other type fails the cast.
        switch ($id$) {
            case 0:
                Throwable e = (Throwable) obj;
                a_2.a(e);
                return;
            default:
                Throwable e2 = (Throwable) obj;
                int defaultFlag = SmartPopupWindow.DEFAULT_FLAG;
                a_2.a(e2);
                return;
        }
    }
}
