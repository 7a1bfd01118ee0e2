package app.handlers2;

import com.evsanor.dravino.android.NewspaperView;
import fr.n_2;
import iq.e_2;
import qw.a_2;

public final class ErrorLogConsumer implements e_2 {

    public static final ErrorLogConsumer defaultInstance = new ErrorLogConsumer(0);
    public static final ErrorLogConsumer alternateInstance = new ErrorLogConsumer(1);
    public final int $id$;

    public ErrorLogConsumer(int i) {
        this.$id$ = i;
    }

    @Override
    public final void accept(Object obj) {
        // Id 0 accepts an n_2 and ignores it. Other ids require a Throwable and pass it to
        // a_2.a.b, not a_2.a.
        switch ($id$) {
            case 0:
                n_2 it = (n_2) obj;
                String articleId = NewspaperView.lastArticleId;
                return;
            default:
                Throwable t = (Throwable) obj;
                a_2.a.b(t);
                return;
        }
    }
}
